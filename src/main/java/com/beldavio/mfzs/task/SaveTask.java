/*
 * Reads details for the AppInfo passed first through ApiClient.getAppDetail. The details go to the
 * listener's onSucceed, or the caught exception goes to onFailed.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.AppInfo;

public final class SaveTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public SaveTask(Context context, TaskListener callback) {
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

			// A wrong parameter type throws ClassCastException inside the try, so it is reported
			// as a failure instead of ending the task with an uncaught exception.
			AppInfo appInfo = (AppInfo) params[0];

			// 读取应用程序数据
			result = dataStore.getAppDetail(appInfo);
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
