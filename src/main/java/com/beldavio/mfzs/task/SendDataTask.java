package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.UserAccount;

/**
 * Binds the third-party account in params[0] (authorized on its service) to the signed-in user
 * (m=authorize); the result is that account.
 */
public final class SendDataTask extends CallbackTask {
	private Context context;

	public SendDataTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			result = ApiClient.getInstance(context).authorize((UserAccount) params[0]);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		}
	}
}
