package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.AdapterView;

import com.beldavio.mfzs.GlobalApplication;

import java.util.List;

/**
 * A row of the floating friends or guilds list: that friend's or guild's chat opens in place of the
 * list.
 */
final class ChatTargetClickListener implements AdapterView.OnItemClickListener {

	final BaseActionView panel;
	final List targets;

	ChatTargetClickListener(BaseActionView panel, List targets) {
		this.panel = panel;
		this.targets = targets;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		openChat(panel, targets.get(position));
	}

	/** The chat with the friend or guild opens in place of the panel. */
	static void openChat(BaseActionView panel, Object target) {
		ChatActionView chat = new ChatActionView(GlobalApplication.instance, null);
		chat.setTarget(target, ChatMode.normal);
		chat.createView(false, (ActionsPanel) panel.parentView, null);
		chat.initHandler();
		chat.isActive = true;
		panel.hide();
		chat.show();
	}
}
