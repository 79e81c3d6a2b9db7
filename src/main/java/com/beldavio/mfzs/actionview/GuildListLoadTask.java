package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.CallbackTask;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Loads the user's guilds of the floating guilds panel's game (m=group_my, one page of 50).
 */
final class GuildListLoadTask extends CallbackTask {

	final GuildListFragment panel;

	GuildListLoadTask(GuildListFragment panel) {
		super(null);
		this.panel = panel;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			JSONArray array = ApiClient.getInstance(panel.context).getMyGroups(panel.info, 0, 50);
			result = GroupInfo.parseAll(array);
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
			panel.showTargets((ArrayList) result);
		} else {
			panel.postStringResource(R.string.loadingFail);
		}
	}
}
