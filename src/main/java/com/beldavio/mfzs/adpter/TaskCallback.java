package com.beldavio.mfzs.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Shows the wrapped adapter's rows and, while more pages may come, a loading row after them. When
 * the loading row comes into view, loadMore is asked for the next page; the page's result comes
 * back through setHasMore or markLoadFailed, then notifyDataChanged.
 */
public abstract class TaskCallback extends BaseAdapter {
	private final ListAdapter adapter;
	private View loadingView;
	/** A loading row follows the items. */
	private boolean hasMore;
	/** loadMore started a page that has not come back yet. */
	private boolean loading;

	protected TaskCallback(ListAdapter adapter) {
		this.adapter = adapter;
	}

	protected abstract View createLoadingView(ViewGroup parent);

	/**
	 * Starts loading the next page; false when none was started (one is already under way).
	 */
	protected abstract boolean loadMore();

	/**
	 * Told by resetState, before the first page is loaded again.
	 */
	protected abstract void onReset();

	/**
	 * Told when loadMore threw; true lets the loading row ask again when it is shown next.
	 */
	protected boolean handleError(View footView, Exception error) {
		return false;
	}

	/**
	 * Back to the start: no loading row until a first page says there is more.
	 */
	public void resetState() {
		hasMore = false;
		loading = false;
		onReset();
		notifyDataSetChanged();
	}

	/**
	 * Makes a new loading row, so its animation starts again, when it is shown next.
	 */
	public void startAnimation() {
		loadingView = null;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		notifyDataSetChanged();
	}

	/**
	 * A page failed: the loading row goes, so it does not ask again at once; a refresh starts over.
	 */
	public void markLoadFailed() {
		hasMore = false;
	}

	/**
	 * A page came back (or failed): the rows are shown again and the next page may be asked for.
	 */
	public void notifyDataChanged() {
		loading = false;
		notifyDataSetChanged();
	}

	private boolean isLoadingRow(int position) {
		return hasMore && position == adapter.getCount();
	}

	@Override
	public int getCount() {
		return adapter.getCount() + (hasMore ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return isLoadingRow(position) ? null : adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return isLoadingRow(position) ? -1 : adapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return isLoadingRow(position) ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !isLoadingRow(position) && adapter.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!isLoadingRow(position)) {
			return adapter.getView(position, convertView, parent);
		}
		if (loadingView == null) {
			loadingView = createLoadingView(parent);
		}
		if (!loading) {
			try {
				loading = loadMore();
			} catch (Exception e) {
				loading = !handleError(loadingView, e);
			}
		}
		return loadingView;
	}
}
