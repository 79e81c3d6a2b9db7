/*
 * Loads one page of board members in the background and hands it to a PageCallback. The request
 * sends the two stored keys plus a refresh time. onPostExecute copies the header fields from the
 * result's first element into the board, shows the list, reports the page and clears the board's
 * loading flag. Clearing that flag lets the next loadMore start another page.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.BoardRank;
import com.beldavio.mfzs.model.TaggedList;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressAsyncTask;
import com.beldavio.mfzs.utils.BuildPropStore;

final class LoadMembersTask extends ProgressAsyncTask {
	protected LoadMembersTask(ChangbaBoardFragment board, PageCallback listener, int page) {
		this.board = board;
		this.listener = listener;
		this.page = page;
	}

	final ChangbaBoardFragment board;
	PageCallback listener;
	int page = 0;

	@SuppressWarnings("rawtypes")
	private TaggedList loadInBackground() {
		TaggedList result = null;
		String firstKey = BuildPropStore.getFirstKey();
		String secondKey = BuildPropStore.getSecondKey();
		try {
			// Page 0, or a board without topInfo, sends a null refresh time. Later pages send the
			// time saved from the last response.
			String refreshTime =(board.topInfo != null) ? (page > 0 ? board.topInfo.refreshTime : null) : null;
			result = ApiClient.getInstance(board.context).getChangbaMirror(refreshTime, page, firstKey, secondKey);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the cache entry under the first key is cleared and the error is recorded,
			// and null is returned as the page.
			BuildPropStore.putCache(firstKey, null);
			setException(e);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInBackground();
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onPostExecute(Object result) {
		TaggedList items = (TaggedList) result;
		try {
			if (items != null) {
				BoardRank boardRank = (BoardRank) items.getFirst();
				if (boardRank != null) {
					// 是否第一页
					if (page == 0) {
						ChangbaBoardFragment.updateMe(board, boardRank);
					}
					// The refresh time is stored after every page, so the next page's request
					// carries it.
					board.topInfo.refreshTime = boardRank.refreshTime;
					// 是否消息置顶
					board.pendingBring = boardRank.lessFollow;
					// 提示文字
					board.hintText = boardRank.noFollowWord;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 显示列表，隐藏加载中
		board.refreshList.setVisibility(View.VISIBLE);
		board.listView.setVisibility(View.VISIBLE);
		board.boardView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
		board.boardView.findViewById(R.id.layout_loading).setVisibility(View.GONE);

		if (succeeded) {
			listener.onPageLoaded(page, items);
		} else {
			listener.onPageLoaded(page, null);
			board.adapter.markLoadFailed();
			// A failed page reports null, marks the footer as failed and steps board.page back.
			// Because loadMore increments before loading, the retry asks for the same page again:
			// after page 2 fails, page drops to 1 and the retry raises it back to 2.
			board.page--;
		}
		board.loading.set(false);
		// 刷新完成
		board.refreshList.onRefreshComplete();
		board.adapter.notifyDataChanged();
	}
}
