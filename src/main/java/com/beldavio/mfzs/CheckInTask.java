package com.beldavio.mfzs;

import android.os.AsyncTask;

import com.beldavio.mfzs.api.ApiClient;

/**
 * Mser's heartbeat: tells the server (m=checkin) that this device runs the app, then lets Mser
 * start another one.
 */
final class CheckInTask extends AsyncTask<Object, Void, String> {
	final Mser service;

	CheckInTask(Mser service) {
		this.service = service;
	}

	@Override
	protected final String doInBackground(Object... params) {
		try {
			return ApiClient.getInstance(service).checkIn();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(String result) {
		service.saveHeartBeatTime();
		service.clearHeartbeatTask();
	}
}
