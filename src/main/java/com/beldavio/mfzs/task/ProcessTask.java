/*
 * Fetches replies for the Conversation passed first, addressed to the receiver passed second, and
 * delivers them to the listener.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.Conversation;

/**
 * 加载私信详情任务
 */
public final class ProcessTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public ProcessTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isLoaded = true;

		try {
			// 获取请求接口
			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			Conversation group = (Conversation) params[0];
			// The receiver is parsed from its string form, so 7 and "7" both give 7. Text that is
			// not an integer throws NumberFormatException, which is caught and reported through
			// onFailed.
			int receiver = Integer.parseInt(params[1].toString());

			result = dataStore.getReplies(group, receiver);
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			isLoaded = false;
		}
		return isLoaded;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
