/*
 * Clears the app cache through CacheManager on a background thread. It reports true unless
 * clearCache throws, in which case the exception is kept in error; no listener is attached, so
 * nothing is notified.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.utils.CacheManager;

/**
 * 清除缓存任务
 */
public final class CleanCacheTask extends CallbackTask {
	private Context context;

	public CleanCacheTask(Context context) {
		super(null);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {

			CacheManager.getInstance(context).clearCache();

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
