package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating list panel (actionview_list_panel) of friends or guilds, one name a row, whose rows
 * open that friend's or guild's chat: FriendListFragment and GuildListFragment.
 */
abstract class ChatTargetListPanel extends BaseActionView {

	ListView listView;
	/** The friends or guilds shown, in the list's order. */
	final List targets = new ArrayList();

	ChatTargetListPanel(Context context) {
		super(context);
	}

	/** Builds the panel over host, titled titleRes, with its back button and list. */
	final void createList(ActionsPanel host, int titleRes) {
		parentView = host;
		if (host != null) {
			info = host.info;
		}
		rootView = inflateLayout(R.layout.actionview_list_panel);
		((TextView) rootView.findViewById(R.id.header_center)).setText(titleRes);
		rootView.findViewById(R.id.header_left).setOnClickListener(new PanelBackListener(this));
		listView = (ListView) rootView.findViewById(R.id.list_items);
		listView.setEmptyView(rootView.findViewById(R.id.layoutNodata));
		listView.setOnItemClickListener(new ChatTargetClickListener(this, targets));
	}

	/** The row's text for a friend or guild. */
	abstract String nameOf(Object target);

	final void showTargets(List list) {
		targets.clear();
		targets.addAll(list);
		ArrayList names = new ArrayList();
		for (Object target : list) {
			names.add(nameOf(target));
		}
		listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, names));
	}
}
