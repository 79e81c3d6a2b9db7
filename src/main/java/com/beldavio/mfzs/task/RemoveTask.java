/*
 * Submits the feedback text passed first through ApiClient.sendAdvice. That call's Boolean becomes
 * the task outcome, or false when anything throws; no listener is attached.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

public final class RemoveTask extends CallbackTask {
	private Context context;

	private ApiClient dataStore;

	public RemoveTask(Context context) {
		super(null);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isDeleted = true;

		try {
			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			String feedbackStr = (String) params[0];

			isDeleted = dataStore.sendAdvice(feedbackStr);
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			isDeleted = false;
		}

		return isDeleted;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
