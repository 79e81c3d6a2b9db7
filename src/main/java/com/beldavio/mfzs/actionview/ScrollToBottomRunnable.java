/*
 * Selects the last adapter row (count minus one) in the list; an empty adapter gives index -1.
 */
package com.beldavio.mfzs.actionview;

final class ScrollToBottomRunnable implements Runnable {
    final ChatActionView fragment;

    ScrollToBottomRunnable(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.setSelection(fragment.listView.getAdapter().getCount() - 1);
    }
}
