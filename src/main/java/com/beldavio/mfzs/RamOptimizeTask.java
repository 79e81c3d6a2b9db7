package com.beldavio.mfzs;

import android.content.Context;
import android.os.AsyncTask;

import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ToastUtils;

final class RamOptimizeTask extends AsyncTask<Object, Void, Long> {
	final ActionExecutor executor;
	private Context context = null;
	private String packageName = "";

	public RamOptimizeTask(ActionExecutor paramActionExecutor, Context paramContext, String paramString) {
		this.executor = paramActionExecutor;
		this.context = paramContext;
		this.packageName = paramString;
	}

	/**
	 * Makes the whole run last at least about 3000 ms. Example: 180 ms wait plus a 1000 ms
	 * optimize gives 1180 ms elapsed, so it sleeps 1820 ms more. A remainder of 100 ms or less
	 * means no extra sleep. Returns null on any exception.
	 */
	private Long optimizeMemory() {
		Long localLong = null;
		try {
			long l = System.currentTimeMillis();
			Thread.sleep(180L);
			localLong = AppUtils.optimizeMemory(this.context, this.packageName);
			long l2 = 3000L;
			long l3 = System.currentTimeMillis() - l;
			long sub = l2 - l3;
			if (sub > 100L)
				Thread.sleep(sub);
			return localLong;
		} catch (Exception localException) {
			localException.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Long doInBackground(Object... paramArrayOfObject) {
		return optimizeMemory();
	}

	@Override
	protected final void onPostExecute(Long paramLong) {
		// A null result shows no result toast, but the host is still closed, so host must be
		// non-null.
		if (paramLong != null) {
			String str = AppUtils.getOptimizeToastText(this.context, paramLong);
			ToastUtils.showIconToast(this.context, 0, R.drawable.bg_popup_icon, str, str);
		}
		this.executor.host.close();
	}

	@Override
	protected final void onPreExecute() {

		String tips = this.context.getString(R.string.toast_optimizing);
		ToastUtils.showIconToast(this.context, 0, R.drawable.bg_popup_icon, tips, tips);

	}
}
