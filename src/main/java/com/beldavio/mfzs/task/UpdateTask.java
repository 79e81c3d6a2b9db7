/*
 * Logs in through ApiClient.login with the UserAccount and the address string passed as the first
 * two parameters, and delivers the response to the listener.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.UserAccount;

public final class UpdateTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public UpdateTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isSaved = true;

		try {
			// 获取请求接口
			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			// Both casts sit inside the try, so a wrong or missing parameter is reported through
			// onFailed instead of escaping doInBackground.
			UserAccount userAccount = (UserAccount) params[0];
			String address = (String) params[1];
			result = dataStore.login(userAccount, address);
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			isSaved = false;
		}

		return isSaved;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
