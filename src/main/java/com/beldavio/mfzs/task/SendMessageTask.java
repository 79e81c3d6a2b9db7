/*
 * Calls ApiClient.getPosts with a Topic, a receiver number, a text and a fourth string, and hands
 * the response to the listener.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.Topic;

public final class SendMessageTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public SendMessageTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isSaved = true;

		try {
			// 获取请求接口
			if (dataStore == null) {
				dataStore = ApiClient.getInstance(context);
			}

			Topic topic = (Topic) params[0];
			// The receiver must be the text of an integer; anything else throws
			// NumberFormatException, which is caught and reported through onFailed.
			int receiver = Integer.parseInt(params[1].toString());
			String text = params[2].toString();
			// This local shadows the context field for the rest of the block.
			String context = params[3].toString();

			result = dataStore.getPosts(topic, receiver, text, context);
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			isSaved = false;
		}

		return isSaved;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
