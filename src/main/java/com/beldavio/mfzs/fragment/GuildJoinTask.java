package com.beldavio.mfzs.fragment;

import android.content.Context;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Joins a guild (m=group_join), says how it went and reloads the user's guild list.
 */
final class GuildJoinTask extends CallbackTask {

    final Context context;
    final GroupInfo guild;

    GuildJoinTask(Context context, GroupInfo guild) {
        super(null);
        this.context = context.getApplicationContext();
        this.guild = guild;
    }

    @Override
    protected final Boolean doWork(Object... params) {
        try {
            result = ApiClient.getInstance(context).joinGroup(guild);
            return "1".equals(((JSONObject) result).optString("result"));
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Object finished) {
        if ((Boolean) finished) {
            ToastUtils.show(context, R.string.guild_join_done);
            if (MenuGuildFragment.instance != null && MenuGuildFragment.instance.pullRefreshListView != null) {
                MenuGuildFragment.instance.a();
            }
        } else {
            // the server's reason when it gave one
            JSONObject data = result != null ? ((JSONObject) result).optJSONObject("data") : null;
            JSONObject failure = data != null ? data.optJSONObject("error") : null;
            if (failure != null && failure.optString("msg").length() > 0) {
                ToastUtils.show(context, failure.optString("msg"));
            } else {
                ToastUtils.show(context, R.string.guild_join_failed);
            }
        }
    }
}
