/*
 * Delayed step of ShowFloatingKeyListener: closes all panels through the owner listener's panel.
 */
package com.beldavio.mfzs.actionview;

final class ShowFloatingKeyDismissRunnable implements Runnable {

    final ShowFloatingKeyListener owner;

    ShowFloatingKeyDismissRunnable(ShowFloatingKeyListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.panel.closeAll();
    }
}
