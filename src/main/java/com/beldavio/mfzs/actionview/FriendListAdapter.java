/*
 * Pages the group list owned by FriendListActionView. loadMore asks FriendListFetchTask for the
 * next page. onPageLoaded, which the task calls on success, merges the page into the owner's
 * items, records whether more pages exist and resets the pull list. The adapter shares page,
 * isFetching and items with its owner.
 */
package com.beldavio.mfzs.actionview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.TaskCallback;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;

import java.util.ArrayList;

final class FriendListAdapter extends TaskCallback implements FriendListPageCallback {

	FriendListActionView owner;

	protected FriendListAdapter() {
		super(null);
	}

	@Override
	protected final View createLoadingView(ViewGroup viewGroup) {
		// The footer row shown while the next page loads, with its image spinning.
		View footerView = LayoutInflater.from(owner.context).inflate( R.layout.item_loading, null);

		View loadingView = footerView.findViewById(R.id.pull_to_refresh_image);
		loadingView.setVisibility(View.VISIBLE);
		AppUtils.startRotateAnimation(loadingView);
		return footerView;
	}

	@Override
	protected final boolean loadMore() {
		boolean success = false;

		LogUtils.debug(BaseActionView.TAG,  String.format("loadMore() isFectching= %s",
				owner.isFetching));

		// Returns false without fetching while another fetch is running. page is raised before the
		// task starts, and FriendListFetchTask lowers it again if the fetch fails.
		if (!owner.isFetching.get()) {
			owner.isFetching.set(true);
			owner.page++;
			TaskExecutor.executeTask(new FriendListFetchTask(owner, this, owner.info, owner.page));
			success = true;
		}
		return success;
	}

	@Override
	public final void onPageLoaded(int page, ArrayList items) {
		if (items == null) {

		} else {
			// Page 0 replaces the list and later pages append. Example: page 0 with 10 items, then
			// page 1 with 4, gives 14 items and no more pages.
			if (page == 0) {
				owner.items.clear();
				owner.items.addAll(items);
			} else {
				owner.items.addAll(items);
			}
			// The last-page threshold is the constant 10, not owner.pageSize. An empty first page
			// also adds the empty header to the pull list.
			if (items.size() < 10) {
				owner.adapter.setHasMore(false);
				if(page == 0 && items.size() == 0){
					if (owner.pullListView != null) {
						owner.pullListView.a(owner.emptyHeader);
					}
				}
			} else {
				owner.adapter.setHasMore(true);
			}
		}
		// Runs whether or not items was null.
		if (owner.pullListView != null) {
			owner.pullListView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		}
	}

	@Override
	protected final boolean handleError(View view, Exception e) {
        return super.handleError(view, e);
	}

	@Override
	protected final void onReset() {
	}

	@Override
	public final View getView(int position, View converterView, ViewGroup parent) {
        return super.getView(position, converterView, parent);
	}
}
