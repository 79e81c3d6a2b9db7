package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.TaskCallback;

/**
 * A paged list's rows with a loading row after them while more pages may come; the loading row
 * asks the list for its next page (loadPage).
 */
public final class PageAdapter extends TaskCallback {
	final Context context;
	final Runnable loadPage;

	public PageAdapter(Context context, ListAdapter rows, Runnable loadPage) {
		super(rows);
		this.context = context;
		this.loadPage = loadPage;
	}

	@Override
	protected View createLoadingView(ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.load_more, null);
	}

	@Override
	protected boolean loadMore() {
		loadPage.run();
		return true;
	}

	@Override
	protected void onReset() {
	}
}
