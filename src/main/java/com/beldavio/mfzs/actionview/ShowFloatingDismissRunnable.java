/*
 * Delayed step of ShowFloatingClickListener: closes all panels through the owner listener's panel.
 */
package com.beldavio.mfzs.actionview;

final class ShowFloatingDismissRunnable implements Runnable {

    final ShowFloatingClickListener owner;

    ShowFloatingDismissRunnable(ShowFloatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.panel.closeAll();
    }
}
