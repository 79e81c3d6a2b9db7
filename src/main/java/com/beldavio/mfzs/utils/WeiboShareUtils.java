package com.beldavio.mfzs.utils;

import android.content.Context;

import com.beldavio.mfzs.task.QueryTask;
import com.beldavio.mfzs.task.TaskExecutor;

/**
 * Shares to Weibo. The Weibo SDK is not rebuilt: this plain stand-in sends the app's own invitation
 * to the Weibo user (ApiClient.inviteFriend, m=invite) instead of posting on Weibo, and tells how it
 * went. type "1" is an invitation to the app.
 */
public final class WeiboShareUtils {

	private WeiboShareUtils() {
	}

	public static void share(Context context, String type, String uid, String title, String content, boolean withImage) {
		TaskExecutor.executeTask(new QueryTask(context, new WeiboShareListener(context)), uid);
	}
}
