/*
 * Runs the RAM action in the background. onPreExecute shows an optimizing toast, doInBackground
 * calls AppUtils.optimizeMemory for the package, and onPostExecute shows the freed-memory toast
 * and closes the executor's host.
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.os.AsyncTask;

import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ToastUtils;

final class RamOptimizeTask extends AsyncTask<Object, Void, Long> {
	final ActionExecutor executor;
	private Context context = null;
	private String packageName = "";

	public RamOptimizeTask(ActionExecutor executor, Context context, String packageName) {
		this.executor = executor;
		this.context = context;
		this.packageName = packageName;
	}

	/**
	 * Pads the work so the whole call lasts at least about three seconds. For example, if the 180
	 * ms pause plus the optimizing takes 1200 ms, it sleeps 1800 ms more. A remainder of 100 ms or
	 * less is skipped, and any exception yields null.
	 */
	private Long optimizeMemory() {
		Long freedMemory = null;
		try {
			long startTime = System.currentTimeMillis();
			Thread.sleep(180L);
			freedMemory = AppUtils.optimizeMemory(this.context, this.packageName);
			long minDuration = 3000L;
			long elapsed = System.currentTimeMillis() - startTime;
			long sub = minDuration - elapsed;
			if (sub > 100L)
				Thread.sleep(sub);
			return freedMemory;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Long doInBackground(Object... params) {
		return optimizeMemory();
	}

	@Override
	protected final void onPostExecute(Long freedMemory) {
		if (freedMemory != null) {
			String text = AppUtils.getOptimizeToastText(this.context, freedMemory);
			ToastUtils.showIconToast(this.context, 0, R.drawable.bg_popup_icon, text, text);
		}
		// The host closes whether or not a result came back.
		this.executor.host.close();
	}

	@Override
	protected final void onPreExecute() {

		String tips = this.context.getString(R.string.toast_optimizing);
		ToastUtils.showIconToast(this.context, 0, R.drawable.bg_popup_icon, tips, tips);

	}
}
