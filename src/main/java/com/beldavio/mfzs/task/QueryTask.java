/*
 * Sends a friend invitation for the user passed first through ApiClient.inviteFriend and delivers
 * the response to the listener.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.RequestException;

public final class QueryTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public QueryTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		if (dataStore == null) {
			dataStore = ApiClient.getInstance(context);
		}

		// Only RequestException is turned into onFailed; other exceptions, such as a
		// ClassCastException from the cast, propagate out of doInBackground.
		try {
			String user = (String) params[0];

			result = dataStore.inviteFriend(user);

			return true;
		} catch (RequestException ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		}

	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
