package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;

/**
 * Loads a page (params[0]) of a user list screen.
 */
final class RankPageTask extends CallbackTask {
	final RankActivity activity;

	RankPageTask(RankActivity activity, TaskListener callback) {
		super(callback);
		this.activity = activity;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			result = activity.fetchPage((Integer) params[0]);
			return true;
		} catch (Exception ex) {
			error = ex;
			return false;
		}
	}
}
