/*
 * Delayed step of CloseFloatingNoTrackClickListener: reaches the panel through its owner listener
 * and closes all panels.
 */
package com.beldavio.mfzs.actionview;

final class CloseFloatingNoTrackDismissRunnable implements Runnable {

    final CloseFloatingNoTrackClickListener owner;

    CloseFloatingNoTrackDismissRunnable(CloseFloatingNoTrackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.panel.closeAll();
    }
}
