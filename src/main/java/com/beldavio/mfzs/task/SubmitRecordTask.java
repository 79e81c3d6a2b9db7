package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.Conversation;

/**
 * Sends a post or a reply (params[0], a Conversation) with its photos and voice. A post whose
 * photos did not all go up comes back unsent, through onFailedWithData, to be sent again.
 */
public final class SubmitRecordTask extends CallbackTask {
	private final Context context;

	public SubmitRecordTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			Conversation post = ApiClient.getInstance(context).sendPost((Conversation) params[0]);
			result = post;
			return post.sent;
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		}
	}
}
