/*
 * Loads a topic by the ID given as the first parameter and delivers it to the listener. The ID is
 * converted with toString, so both numbers and strings work.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

public final class LoadByIdTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public LoadByIdTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isLoaded = true;

		try {
			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			// A missing parameter throws inside the try, so it is reported as a failure.
			String id = params[0].toString();

			result = dataStore.getTopic(id);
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
