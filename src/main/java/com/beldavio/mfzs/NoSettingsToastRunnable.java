/*
 * Runnable that shows the short toast "There are no settings." with the floating player as its
 * context.
 */
package com.beldavio.mfzs;

import android.widget.Toast;

// post a toast message
final class NoSettingsToastRunnable implements Runnable {
	
	NoSettingsToastRunnable(FloatingPlayer floatingPlayer) {
		player = floatingPlayer;
	}

	@Override
	public final void run() {
		Toast.makeText(player, "There are no settings.", Toast.LENGTH_SHORT).show();
	}

	final FloatingPlayer player;

}
