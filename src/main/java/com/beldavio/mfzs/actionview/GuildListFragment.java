package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating guilds panel (ActionExecutor mid 5): the user's guilds of the panel's game, whose rows
 * open the guild's chat.
 */
public final class GuildListFragment extends BaseActionView {

	/** The panel on screen, so the service can take it away with the others. */
	public static GuildListFragment instance4;

	ListView listView;
	final List guilds = new ArrayList();

	public GuildListFragment(Context context) {
		super(context);
	}

	public final void setData(ActionsPanel host) {
		parentView = host;
		if (host != null) {
			info = host.info;
		}
		rootView = inflateLayout(R.layout.actionview_list_panel);
		((TextView) rootView.findViewById(R.id.header_center)).setText(R.string.guilds_title);
		rootView.findViewById(R.id.header_left).setOnClickListener(new PanelBackListener(this));
		rootView.findViewById(R.id.layout_request).setVisibility(View.GONE);
		rootView.findViewById(R.id.layout_weibo).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.layoutNodata)).setText(R.string.guild_none);
		listView = (ListView) rootView.findViewById(R.id.list_items);
		listView.setEmptyView(rootView.findViewById(R.id.layoutNodata));
		listView.setOnItemClickListener(new ChatTargetClickListener(this, guilds));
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

	final void showGuilds(List list) {
		guilds.clear();
		guilds.addAll(list);
		ArrayList names = new ArrayList();
		for (Object guild : list) {
			names.add(((GroupInfo) guild).name);
		}
		listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, names));
	}
}
