package com.beldavio.mfzs.task;

import android.content.Context;
import android.text.TextUtils;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The daily sync: sends the packages installed on this phone (m=app); the listener gets the body,
 * which holds the games among them, the hot games and the remote settings.
 */
public final class InstalledPackagesTask extends SingleRunTask {
	/** Set from creation until the task ends, so only one runs at a time. */
	private static final AtomicBoolean running = new AtomicBoolean();

	private final Context context;

	private InstalledPackagesTask(Context context, TaskListener callback) {
		super(running, callback);
		this.context = context;
	}

	/** A new task, or null while another one runs. */
	public static InstalledPackagesTask createIfIdle(Context context, TaskListener callback) {
		return running.compareAndSet(false, true) ? new InstalledPackagesTask(context, callback) : null;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			String packages = TextUtils.join(",", AppUtils.getInstalledPackageMap(context).keySet());
			result = ApiClient.getInstance(context).getAppInfo(packages);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
			return false;
		}
	}
}
