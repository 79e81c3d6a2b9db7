package com.selritra.service.api;

import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.TaskListener;
import com.selritra.core.AppContext;

/** The floating screens' server calls, made through the app's com.beldavio.mfzs.api.ApiClient. */
public class ApiClient {

	private static ApiClient instance;

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * Accepts the friend request of userId (m=friends, act=1) in the background; the listener gets
	 * the server's "success@msg" reply.
	 */
	public void addFriend(String userId, TaskListener listener) {
		TaskExecutor.executeTask(new QueryTask2(AppContext.context, listener), userId, "1");
	}
}
