package com.beldavio.mfzs.activity;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * The unread counts changed (NotifierProvider): the main screen refreshes its badges.
 */
final class UnreadObserver extends ContentObserver {

	final MainActivity activity;

	UnreadObserver(MainActivity activity) {
		super(new Handler(Looper.getMainLooper()));
		this.activity = activity;
	}

	@Override
	public final void onChange(boolean selfChange) {
		activity.refreshBadges();
	}
}
