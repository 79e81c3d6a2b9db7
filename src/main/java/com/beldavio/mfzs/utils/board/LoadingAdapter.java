/*
 * Wraps a MemberAdapter in a paging TaskCallback for the board's member list. loadMore starts a
 * LoadMembersTask for the next page unless one is already running, guarded by the board's shared
 * loading flag that the task clears when it ends. The task reports back through onPageLoaded,
 * which replaces or extends board.items, decides whether more pages exist and picks the empty or
 * error view for the first page. createLoadingView supplies the spinning footer shown while a page
 * loads.
 */
package com.beldavio.mfzs.utils.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.TaskCallback;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;

final class LoadingAdapter extends TaskCallback implements PageCallback {
	LoadingAdapter(ChangbaBoardFragment board, ArrayList list) {
		super(new MemberAdapter(board, board.context, list));
		this.board = board;
		// 设置动画
		loadingAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		loadingAnimation.setInterpolator(ChangbaBoardFragment.interpolator);
		loadingAnimation.setDuration(1200);
		loadingAnimation.setRepeatMode(Animation.RESTART);
		loadingAnimation.setRepeatCount(Animation.INFINITE);
	}

	final ChangbaBoardFragment board;
	private RotateAnimation loadingAnimation = null;

	@Override
	protected View createLoadingView(ViewGroup parent) {
		View view = LayoutInflater.from(board.context).inflate(R.layout.item_loading, null);
		View loadingImage = view.findViewById(R.id.pull_to_refresh_image);
		loadingImage.setVisibility(View.VISIBLE);
		// Every loading view shares this one animation instance.
		loadingImage.startAnimation(loadingAnimation);
		return view;
	}

	@Override
	public void onPageLoaded(int pageNo, ArrayList data) {
		if (data != null) {
			if (pageNo == 0) {
				// Page 0 replaces the list, so reloading the first page does not duplicate
				// entries; later pages append.
				board.items.clear();
				board.items.addAll(data);
			} else {
				board.items.addAll(data);
			}
			// 消息置顶
			if (NotifierProvider.getUnreadCountType23() > 0) {
				board.bringTop(false);
			}
			// 检查更多
			if (data.size() < 10) {
				// A page under 10 entries is taken as the last one: 7 items stops paging, while 10
				// keeps it on.
				board.adapter.setHasMore(false);
				// 是否提示空
				if (pageNo == 0 && data.size() == 0) {
					// An empty first page shows the empty view, and a null first page, which means
					// a failed load, shows the error view instead.
					if (board.refreshList != null) {
						board.refreshList.setEmptyView(board.emptyView);
					}
				}
			} else {
				// 还有更多内容
				board.adapter.setHasMore(true);
			}
		} else {
			if (pageNo == 0 && board.refreshList != null) {
				board.refreshList.setEmptyView(board.errorView);
			}
		}
		if (board.refreshList != null) {
			// Whatever the outcome, pulling is set to start only.
			board.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	protected void onReset() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

	@Override
	protected boolean handleError(View footView, Exception error) {
		return super.handleError(footView, error);
	}

	@Override
	protected boolean loadMore() {
		boolean result = false;
		if (!board.loading.get()) {
			// The flag is set before page is incremented and the task is queued, so a second call
			// before the task ends returns false without advancing page.
			board.loading.set(true);
			// 执行加载
			board.page++;
			// 放到线程池里面执行
			TaskExecutor.executeTask(new LoadMembersTask(board, this, board.page));
			result = true;
		}
		return result;
	}
}
