package com.beldavio.mfzs.utils.board;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;

/**
 * Loads a page of awards or news: params the game (or null), news (Boolean), page.
 */
final class AwardPageTask extends CallbackTask {
	final Context context;

	AwardPageTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			ApiClient api = ApiClient.getInstance(context);
			AppInfo app = (AppInfo) params[0];
			int page = (Integer) params[2];
			if ((Boolean) params[1]) {
				result = api.getGiftNews(page);
			} else if (app != null) {
				result = api.getAppGifts(app, page);
			} else {
				result = api.getGiftList(page);
			}
			return true;
		} catch (Exception ex) {
			error = ex;
			return false;
		}
	}
}
