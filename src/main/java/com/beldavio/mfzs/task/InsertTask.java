/*
 * Performs a third-party login with the UserAccount passed first and gives the ApiClient response
 * to the listener. Any exception, including a wrong parameter type caught by the cast inside the
 * try, arrives at onFailed.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.UserAccount;

public final class InsertTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public InsertTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isLoaded = true;

		try {
			// 获取请求接口
			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			UserAccount userAccount = (UserAccount) params[0];

			result = dataStore.loginThirdParty(userAccount);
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
