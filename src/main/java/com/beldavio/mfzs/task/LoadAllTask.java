/*
 * Fetches search keywords from ApiClient on a background thread and passes them to the listener's
 * onSucceed. A thrown exception is stored and delivered through onFailed instead.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

public final class LoadAllTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public LoadAllTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		if (dataStore == null) {
			dataStore = ApiClient.getInstance(context);
		}

		boolean isLoaded = true;

		try {
			result = dataStore.getSearchKeywords();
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
