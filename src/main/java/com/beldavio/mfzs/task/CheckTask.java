/*
 * Sends the hash given as the first parameter through ApiClient.loveApp and makes that call's
 * Boolean the task outcome. With no listener attached, the outcome is computed but never
 * delivered.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

public final class CheckTask extends CallbackTask {
	private Context context;

	public CheckTask(Context context) {
		super(null);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isSaved = true;

		try {
			String hash = params[0].toString();

			isSaved = ApiClient.getInstance(context).loveApp(hash);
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
