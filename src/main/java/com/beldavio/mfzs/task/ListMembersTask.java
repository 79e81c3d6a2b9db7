/*
 * Dispatches on a mode string to one of three ApiClient group-invite calls and hands the response
 * to the listener. The parameters are the mode, a user and a third string that is passed through
 * unchanged.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.RequestException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public final class ListMembersTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	public ListMembersTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		if (dataStore == null) {
			dataStore = ApiClient.getInstance(context);
		}

		try {
			String mode = (String) params[0];
			String user = (String) params[1];
			String itemsHex = (String) params[2];

			// A mode that matches none of the branches calls nothing, leaves result null and still
			// reports success, so the listener gets onSucceed(null).
			if (mode.equals("ls_group")) {
				result = dataStore.getGroupInvites(mode, user, itemsHex);
			} else if (mode.equals("invite_groups") || mode.equals("invite_users")) {
				result = dataStore.inviteToGroup(mode, user, itemsHex);
			} else if (mode.equals("ls_friend")) {
				result = dataStore.getGroupInviteList(mode, user, itemsHex);
			}

			return true;
		} catch (RequestException ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		} catch (JSONException ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		} catch (ConnectTimeoutException ex) {
			ex.printStackTrace();
			error = ex;
			return false;
		}

	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
