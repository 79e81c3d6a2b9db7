/*
 * Delayed step of CloseFloatingClickListener: reaches the panel through its owner listener and
 * closes all panels.
 */
package com.beldavio.mfzs.actionview;

final class CloseFloatingDismissRunnable implements Runnable {

    final CloseFloatingClickListener owner;

    CloseFloatingDismissRunnable(CloseFloatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.panel.closeAll();
    }
}
