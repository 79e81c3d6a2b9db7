/*
 * A ListView that asks for more data when a scroll settles or flings with the last row visible. A
 * footer showing a loading indicator is added by enableLoadMore and removed by disableLoadMore.
 * Only one request is made at a time: loadingState stays in the loading state until the caller
 * calls finishLoading.
 */
package com.selritra.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.cell.FooterCell;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	private FooterCell footerCell;
	private int loadingState = LOADING_STATE_FINISH;

	private static final int LOADING_STATE_FINISH = 0;
	private static final int LOADING_STATE_ING = 1;

	private GetMoreListener getMoreListener;
	/**
	 * Set only by the enable and disable calls, and only when the footer count lets them act.
	 */
	private boolean canLoadMore ;

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		canLoadMore = false;
		init();
	}

	private void init() {
		super.setOnScrollListener(this);
		// The footer is created once here but is only attached by enableLoadMore.
		footerCell = (FooterCell) inflate(getContext(), R.layout.footer_getmore, null);
	}

	private void showFooterLoading() {
		if (getFooterViewsCount() > 0)
			footerCell.showLoading();
	}

	public void enableLoadMore() {
		// Any footer already attached, not just this one, stops both adding and enabling.
		if (getFooterViewsCount() <= 0) {
			canLoadMore = true;
			addFooterView(footerCell, null, false);
		}

	}

	public void disableLoadMore() {
		if (getFooterViewsCount() > 0) {
			canLoadMore = false;
			try {
				removeFooterView(footerCell);
			} catch (Throwable e) {
				// ignored
			}
		}

	}

	public void finishLoading() {
		if (getFooterViewsCount() > 0)
			footerCell.hideLoading();
		loadingState = LOADING_STATE_FINISH;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// do nothing
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
		case OnScrollListener.SCROLL_STATE_FLING:
			// getCount includes header and footer views, e.g. 10 rows plus the footer give 11, so
			// the last visible position must be 10.
			if (getLastVisiblePosition() == (getCount() - 1)) {
				// Without finishLoading after each request, no further request is ever made.
				if (loadingState != LOADING_STATE_ING && canLoadMore) {
					loadingState = LOADING_STATE_ING;
					showFooterLoading();
					if (getMoreListener != null) {
						getMoreListener.onGetMore();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	public void setOnGetMoreListener(GetMoreListener getMoreListener) {
		this.getMoreListener = getMoreListener;
	}
}
