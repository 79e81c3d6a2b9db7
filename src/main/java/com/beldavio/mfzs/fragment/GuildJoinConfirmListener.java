package com.beldavio.mfzs.fragment;

import android.content.Context;
import android.view.View;

import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.TaskExecutor;

/**
 * "OK" on the join dialog: asks the server to join the guild.
 */
final class GuildJoinConfirmListener implements View.OnClickListener {

    final Context context;
    final GroupInfo guild;

    GuildJoinConfirmListener(Context context, GroupInfo guild) {
        this.context = context;
        this.guild = guild;
    }

    @Override
    public final void onClick(View v) {
        TaskExecutor.executeTask(new GuildJoinTask(context, guild));
    }
}
