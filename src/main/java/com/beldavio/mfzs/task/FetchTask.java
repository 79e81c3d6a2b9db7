/*
 * Loads user details for the ID passed as the first parameter. The details go to the listener's
 * onSucceed, or the caught exception goes to onFailed.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

/**
 * 加载用户信息任务
 */
public final class FetchTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public FetchTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		if (dataStore == null) {
			dataStore = ApiClient.getInstance(context);
		}

		// The cast sits outside the try, so a non-String or missing parameter throws out of
		// doInBackground instead of reaching onFailed.
		String userId = (String) params[0];

		boolean isLoaded = true;

		try {
			result = dataStore.getUserDetail(userId);
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			isLoaded = false;
		}

		return isLoaded;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
