package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The guilds or friends to choose from, or (invite) the server's answer to the invitations, which
 * closes the screen when they were sent.
 */
final class GuildInviteTaskListener extends TaskListener {

	final GuildInviteActivity activity;
	final boolean invite;

	GuildInviteTaskListener(GuildInviteActivity activity, boolean invite) {
		this.activity = activity;
		this.invite = invite;
	}

	@Override
	public final void onSucceed(Object result) {
		if (!invite) {
			activity.showChoices((List) result);
			return;
		}
		try {
			JSONObject body = new JSONObject((String) result);
			JSONObject data = body.getJSONObject("data");
			boolean sent = "1".equals(body.optString("result"));
			ToastUtils.show(activity, sent ? data.optString("msg") : data.getJSONObject("error").optString("msg"));
			if (sent) {
				activity.finish();
			}
		} catch (Exception e) {
			onFailed(e);
		}
	}

	@Override
	public final void onFailed(Throwable t) {
		ToastUtils.show(activity, R.string.loadingFail);
	}
}
