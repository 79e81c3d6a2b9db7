/*
 * Wraps ActionsPanel.closeAll in a Runnable; it behaves the same as CloseRunnable.
 */
package com.beldavio.mfzs.actionview;

final class DismissRunnable implements Runnable {

    final ActionsPanel panel;

    DismissRunnable(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.closeAll();
    }
}
