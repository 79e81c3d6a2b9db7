/*
 * Drives the load-more row under a topic's replies. onPreExecute takes a new id from the panel's
 * shared instanceCount and shows the loading row. onSucceed and onFailed act only if no newer load
 * has started since, so a stale result cannot overwrite a later one. A successful page is appended
 * and advances replyPage, and a page of fewer than 10 replies ends paging.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.LogUtils;

import java.util.List;

final class LoadMoreCallback2 extends TaskListener {
	LoadMoreCallback2(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	public int loadId = 0;

	@Override
	public void onPreExecute() {
		TopicDetailPanel.instanceCount++;
		loadId = TopicDetailPanel.instanceCount;
		LogUtils.log(tag, "InnerId:" + loadId);
		// 添加加载更多
		board.repliesContainer.removeView(board.loadMoreView);
		Animation loadAni = AnimationUtils.loadAnimation(board.context, R.anim.wave);
		board.loadingView.setVisibility(View.VISIBLE);
		board.loadingView.setAnimation(loadAni);
		loadAni.start();
		board.loadMoreText.setText(R.string.loading);
		board.loading = true;
		board.repliesContainer.addView(board.loadMoreView);
	}

	@Override
	public void onSucceed(Object result) {
		LogUtils.log(tag, "onSucceed");
		if (loadId == TopicDetailPanel.instanceCount) {
			board.repliesContainer.removeView(board.loadMoreView);
			board.loadingView.setVisibility(View.GONE);
			board.loadingView.clearAnimation();
			// 添加加载更多
			board.loadMoreText.setText(R.string.loading);
			board.loading = false;
			@SuppressWarnings("unchecked")
			List<Conversation> items = (List<Conversation>) result;
			// The replies are appended before the row is added back, so the row ends up after
			// them.
			board.appendReplies(items);
			// 翻页成功
			board.replyPage++;
			board.repliesContainer.addView(board.loadMoreView);
			// 是否无更多内容
			if (items == null || items.size() < 10) {
				// 禁用加载更多
				board.hasMoreReplies = false;
				// 提示没有更多了
				board.loadingView.setVisibility(View.GONE);
				board.loadingView.clearAnimation();
				board.loadMoreText.setText(R.string.click_no_more);
				// For example, a page of 7 replies turns paging off, shows the no-more text and
				// swaps in a no-op click handler, while exactly 10 keeps paging on.
				board.loadMoreView.setOnClickListener(new EmptyClickListener(this));
			}
		}
	}

	@Override
	public void onFailed(Throwable error) {
		LogUtils.log(tag, "onFailed");
		if (loadId == TopicDetailPanel.instanceCount) {
			board.loadingView.setVisibility(View.GONE);
			board.loadingView.clearAnimation();
			// On failure the row stays in place with the error text. replyPage is left unchanged,
			// so the next load asks for the same page.
			board.loadMoreText.setText(R.string.click_load_more_error);
			board.loading = false;
		}
	}

}
