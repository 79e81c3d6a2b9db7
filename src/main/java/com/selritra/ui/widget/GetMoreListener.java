package com.selritra.ui.widget;

/** Asked by LoadListView for the next page once its end is reached; call finishLoading when done. */
public interface GetMoreListener {
	void onGetMore();
}
