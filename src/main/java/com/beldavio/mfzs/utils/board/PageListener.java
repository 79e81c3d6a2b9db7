package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.task.TaskListener;

import java.util.ArrayList;

/**
 * Hands a page task's result to its list: the page, or null when it failed.
 */
public final class PageListener extends TaskListener {
	final PageCallback list;
	final int page;

	public PageListener(PageCallback list, int page) {
		this.list = list;
		this.page = page;
	}

	@Override
	public void onSucceed(Object result) {
		list.onPageLoaded(page, (ArrayList) result);
	}

	@Override
	public void onFailed(Throwable t) {
		list.onPageLoaded(page, null);
	}
}
