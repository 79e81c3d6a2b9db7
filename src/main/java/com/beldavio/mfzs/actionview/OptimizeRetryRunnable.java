package com.beldavio.mfzs.actionview;

/**
 * Tries the memory optimisation again once the panel is ready.
 */
final class OptimizeRetryRunnable implements Runnable {
    final ActionsPanel panel;

    OptimizeRetryRunnable(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        ActionsPanel.optimizeMemory(panel);
    }
}
