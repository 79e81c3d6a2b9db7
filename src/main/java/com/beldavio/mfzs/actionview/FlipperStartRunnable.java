/*
 * Advances the panel's flipper by one view, then starts automatic flipping, so the next view
 * appears at once instead of after the first interval.
 */
package com.beldavio.mfzs.actionview;

final class FlipperStartRunnable implements Runnable {

    final ActionsPanel panel;

    FlipperStartRunnable(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.flipper.showNext();
        panel.flipper.startFlipping();
    }
}
