package com.beldavio.mfzs.actionview;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the signed-in user's groups as a pull-to-refresh list, paged through FriendListFetchTask
 * and FriendListAdapter. page and isFetching are shared with the adapter and the task. Refresh and
 * load-more set isFetching and skip while it is set, and the task clears it when it finishes. show
 * reloads from page 0 behind a loading image.
 */
public final class FriendListActionView extends BaseActionView implements com.handmark.pulltorefresh.library.m {

	PullToRefreshListView pullListView;
	ArrayList items;
	ListView listView;
	FriendListAdapter adapter;
	int page;
	int pageSize;
	AtomicBoolean isFetching;
	View emptyHeader;

	static final Interpolator linearInterpolator = new LinearInterpolator();

	protected FriendListActionView() {
		super(null);
	}

	@Override
	public final void show() {
		try {
			super.show();
			// When signed out no fetch starts; the refresh header is hidden instead.
			if (AccountUtils.isLoggedIn()) {
				AppUtils.showLoading(rootView.findViewById(R.id.imgLoading));
				adapter.resetState();
				page = 0;
				TaskExecutor.executeTask(new FriendListFetchTask(this,
						adapter, info, page));
			} else {
				rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a(PullToRefreshBase pullToRefreshBase) {
		LogUtils.debug(TAG,String.format(
				"onRefresh() isFectching= %s", isFetching));
		if (!isFetching.get()) {
			isFetching.set(true);
			emptyHeader.setVisibility(View.GONE);
			adapter.resetState();
			page = 0;
			TaskExecutor.executeTask(new FriendListFetchTask(this, adapter,info, page));
		}
	}
}
