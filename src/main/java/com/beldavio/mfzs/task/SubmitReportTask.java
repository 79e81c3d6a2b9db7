package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.Topic;

/**
 * Publishes a new topic (params[0]) with its images or voice. A topic whose images did not all go
 * up comes back unsent, through onFailedWithData, as the draft to send again.
 */
public final class SubmitReportTask extends CallbackTask {
	private final Context context;

	public SubmitReportTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			Topic topic = ApiClient.getInstance(context).publishTopic((Topic) params[0]);
			result = topic;
			return topic.sent;
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		}
	}
}
