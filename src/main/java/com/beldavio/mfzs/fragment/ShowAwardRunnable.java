package com.beldavio.mfzs.fragment;

/**
 * Fills the award board once it is attached again in group mode.
 */
final class ShowAwardRunnable implements Runnable {

    final MenuAwardFragment fragment;

    ShowAwardRunnable(MenuAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.awardHelper.refresh();
    }
}
