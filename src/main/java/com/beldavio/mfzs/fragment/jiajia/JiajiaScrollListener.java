package com.beldavio.mfzs.fragment.jiajia;

import android.widget.AbsListView;

/** Loads the next page once the last row shows. */
final class JiajiaScrollListener implements AbsListView.OnScrollListener {
    final JiajiaListFragment fragment;

    JiajiaScrollListener(JiajiaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            fragment.loadMore();
        }
    }
}
