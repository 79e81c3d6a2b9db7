/*
 * Runnable that shows a short toast, with the floating player as context, made of
 * FloatingPlayer.getDescription() followed by a fixed demonstration sentence.
 */
package com.beldavio.mfzs;

import android.widget.Toast;

final class DemoToastRunnable2 implements Runnable{

	DemoToastRunnable2(FloatingPlayer floatingPlayer) {
		player = floatingPlayer;
	}

	@Override
	public final void run() {
		Toast.makeText(player, (new StringBuilder(String.valueOf(FloatingPlayer.getDescription()))).append(" is a demonstration of StandOut.").toString(), Toast.LENGTH_SHORT).show();
	}

	final FloatingPlayer player;

	
}
