/*
 * Refreshes the action view reached through its share interface owner.
 */
package com.beldavio.mfzs.actionview;

final class ShareRefreshRunnable implements Runnable {

	final WebActionView.ShareInterface owner;

	ShareRefreshRunnable(WebActionView.ShareInterface actionview$shareinterface) {
		owner = actionview$shareinterface;
	}

	@Override
	public final void run() {
		owner.actionView.refresh();
	}
}
