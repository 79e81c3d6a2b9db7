/*
 * Refreshes the action view reached through its login interface owner.
 */
package com.beldavio.mfzs.actionview;

final class LoginRefreshRunnable implements Runnable {

	final WebActionView.LoginInterface owner;

	LoginRefreshRunnable(WebActionView.LoginInterface continterface) {
		owner = continterface;
	}

	@Override
	public final void run() {
		owner.actionView.refresh();
	}
}
