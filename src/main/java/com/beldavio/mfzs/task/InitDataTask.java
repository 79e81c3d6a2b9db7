/*
 * Registers the device token for a user when a user ID is passed, or unregisters it when the task
 * runs with no parameters. The ApiClient response is stored in result either way.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

public final class InitDataTask extends CallbackTask {
	private Context context;

	public InitDataTask(Context context) {
		super(null);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			// 如果params>0，则需要注册客户端推送，否则注销推送设备
			if (params != null && params.length > 0) {
				String userId = (String) params[0];

				// For example, execute("42") registers for user 42, while execute() with no
				// arguments takes the unregister branch.
				result = ApiClient.getInstance(context).registerDeviceToken(userId);
			} else {
				// 注销推送设备
				result = ApiClient.getInstance(context).unregisterDeviceToken();
			}

			return true;
		} catch (Exception ex) {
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
