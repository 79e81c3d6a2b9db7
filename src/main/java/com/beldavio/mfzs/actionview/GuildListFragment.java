package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.TaskExecutor;

/**
 * The floating guilds panel (ActionExecutor mid 5): the user's guilds of the panel's game, whose rows
 * open the guild's chat.
 */
public final class GuildListFragment extends ChatTargetListPanel {

	/** The panel on screen, so the service can take it away with the others. */
	public static GuildListFragment instance4;

	public GuildListFragment(Context context) {
		super(context);
	}

	public final void setData(ActionsPanel host) {
		createList(host, R.string.guilds_title);
		rootView.findViewById(R.id.layout_request).setVisibility(View.GONE);
		rootView.findViewById(R.id.layout_weibo).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.layoutNodata)).setText(R.string.guild_none);
	}

	@Override
	public final void show() {
		super.show();
		instance4 = this;
		TaskExecutor.executeTask(new GuildListLoadTask(this));
	}

	@Override
	public final void hide() {
		super.hide();
		if (instance4 == this) {
			instance4 = null;
		}
	}

	@Override
	final String nameOf(Object guild) {
		return ((GroupInfo) guild).name;
	}
}
