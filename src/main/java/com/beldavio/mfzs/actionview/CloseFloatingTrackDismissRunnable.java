/*
 * Delayed step of CloseFloatingTrackClickListener: reaches the panel through its owner listener
 * and closes all panels.
 */
package com.beldavio.mfzs.actionview;

final class CloseFloatingTrackDismissRunnable implements Runnable {

    final CloseFloatingTrackClickListener owner;

    CloseFloatingTrackDismissRunnable(CloseFloatingTrackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.panel.closeAll();
    }
}
