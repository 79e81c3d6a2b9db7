package com.beldavio.mfzs.task;

import android.os.AsyncTask;

/**
 * Starts background tasks side by side on AsyncTask's thread pool, so a slow request does not hold
 * up the others.
 */
public final class TaskExecutor {
	private TaskExecutor() {
	}

	public static void executeTask(AsyncTask task, Object... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
