/*
 * Runs a subclass's doWork on AsyncTask's background thread and turns its Boolean into one
 * TaskListener call on the UI thread. Subclasses put their payload in result and any caught
 * exception in error before returning, and a null listener silences every notification.
 */
package com.beldavio.mfzs.task;

import android.os.AsyncTask;

/**
 * 可以传递回调参数的自定义AsyncTask类
 */
public abstract class CallbackTask extends AsyncTask {
	protected Object result;
	protected Throwable error;

	private TaskListener callback;

	public CallbackTask(TaskListener callback) {
		this.callback = callback;
	}

	protected Boolean doWork(Object... params) {
		return false;
	}

	/**
	 * True yields onSucceed(result); on false, a non-null result is preferred over error, so a
	 * partial payload reaches onFailedWithData.
	 */
	protected void deliverResult(Boolean finished) {
		if (finished) {
			if (callback != null)
				callback.onSucceed(result);
		} else {
			// 如果有数据，忽略异常
			if (callback != null && result != null)
				callback.onFailedWithData(result);
			else if (callback != null) {
				callback.onFailed(error);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return doWork(params);
	}

	@Override
	protected void onCancelled() {
		// 停止异步请求
		try {
			// Interrupts the background thread if it is still running, then tells the listener the
			// task was cancelled.
			cancel(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (callback != null)
			callback.onCancelled();
	}

	@Override
	protected void onPostExecute(Object finished) {
		deliverResult((Boolean) finished);
	}

	@Override
	protected void onPreExecute() {
		if (callback != null)
			callback.onPreExecute();
	}
}
