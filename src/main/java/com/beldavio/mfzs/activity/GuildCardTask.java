package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Makes the card's new guild (m=group_save) or leaves the guild (m=group_quit).
 */
final class GuildCardTask extends CallbackTask {

	final GuildCardActivity activity;
	final boolean create;

	GuildCardTask(GuildCardActivity activity, boolean create) {
		super(null);
		this.activity = activity;
		this.create = create;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			ApiClient api = ApiClient.getInstance(activity);
			// a failure comes back as data.error, with the server's reason
			JSONObject data = create ? api.saveGroup(activity.guild) : api.quitGroup(activity.guild).optJSONObject("data");
			JSONObject failure = data != null ? data.optJSONObject("error") : null;
			if (failure != null) {
				error = new Exception(failure.optString("msg"));
				return false;
			}
			result = create ? GroupInfo.parse(data) : activity.guild;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
			return false;
		}
	}

	@Override
	protected final void onPostExecute(Object finished) {
		if ((Boolean) finished) {
			activity.onDone((GroupInfo) result, activity.getString(create ? R.string.guild_created : R.string.guild_quit_done));
		} else {
			ToastUtils.show(activity, LogUtils.getErrorMessage(activity, error, R.string.loadingFail));
		}
	}
}
