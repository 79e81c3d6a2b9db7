/*
 * Calls ApiClient.getMirrorTop with 0 on a background thread and returns its Boolean. The client
 * is fetched lazily, and an exception leaves the value false and is stored in error.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

public final class DisableTask extends CallbackTask {
	private Context context;

	private ApiClient dataStore;

	public DisableTask(Context context) {
		super(null);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		Boolean mirror = false;
		try {

			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			mirror =  dataStore.getMirrorTop(0);
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
		}

		return mirror;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
