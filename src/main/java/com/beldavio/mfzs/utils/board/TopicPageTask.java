package com.beldavio.mfzs.utils.board;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;

/**
 * Loads a page of a game's topics: params appId, pkg, page.
 */
final class TopicPageTask extends CallbackTask {
	final Context context;

	TopicPageTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			result = ApiClient.getInstance(context).getTopicList((String) params[0], (String) params[1], (Integer) params[2]);
			return true;
		} catch (Exception ex) {
			error = ex;
			return false;
		}
	}
}
