package com.beldavio.mfzs.chat.core;

import com.beldavio.mfzs.utils.NotifierItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The reminders the user has been told about, so each is told once while it stands. */
final class SessionManager {

	private Set<String> known = new HashSet<String>();

	/** The reminders among these that were not there on the last call. */
	List<NotifierItem> update(List<NotifierItem> reminders) {
		Set<String> now = new HashSet<String>();
		List<NotifierItem> fresh = new ArrayList<NotifierItem>();
		for (NotifierItem item : reminders) {
			String key = item.type + "/" + item.friendId + "/" + item.guildId + "/" + item.appId;
			now.add(key);
			if (!known.contains(key)) {
				fresh.add(item);
			}
		}
		known = now;
		return fresh;
	}
}
