package com.beldavio.mfzs.utils;

import android.content.Context;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The end of a Weibo share (WeiboShareUtils): a toast.
 */
final class WeiboShareListener extends TaskListener {

	final Context context;

	WeiboShareListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onSucceed(Object result) {
		ToastUtils.show(context, R.string.weibo_invite_sent);
	}

	@Override
	public final void onFailed(Throwable t) {
		ToastUtils.show(context, R.string.weibo_invite_failed);
	}
}
