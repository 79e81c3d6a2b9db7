/*
 * Wraps ActionsPanel.closeAll in a Runnable so it can run later, for example through a Handler.
 */
package com.beldavio.mfzs.actionview;

final class CloseRunnable implements Runnable {

    final ActionsPanel panel;

    CloseRunnable(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.closeAll();
    }
}
