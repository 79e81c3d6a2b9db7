package com.beldavio.mfzs.task;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.api.ApiClient;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores afresh the server's entry of one installed game (m=app_single), after a push said it
 * changed. params: the game's PackageInfo and its package name.
 */
public final class UpdateSingleAppTask extends SingleRunTask {
	/** Set from creation until the task ends, so only one runs at a time. */
	private static final AtomicBoolean running = new AtomicBoolean();

	private final Context context;

	private UpdateSingleAppTask(Context context) {
		super(running, null);
		this.context = context;
	}

	/** A new task, or null while another one runs. */
	public static UpdateSingleAppTask createIfNoneRunning(Context context) {
		return running.compareAndSet(false, true) ? new UpdateSingleAppTask(context) : null;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			String installed = ((PackageInfo) params[0]).packageName;
			HashMap<String, String> only = new HashMap<String, String>();
			only.put(installed, installed);
			CustomActionManager.handleAttentionJsonWithParams(
					ApiClient.getInstance(context).getSingleApp((String) params[1]), only);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
			return false;
		}
	}
}
