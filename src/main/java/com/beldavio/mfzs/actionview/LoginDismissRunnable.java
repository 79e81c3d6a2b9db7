/*
 * Delayed step of LoginOrProfileClickListener's logged-out branch: closes all panels through the
 * owner's panel.
 */
package com.beldavio.mfzs.actionview;

final class LoginDismissRunnable implements Runnable {

    final LoginOrProfileClickListener owner;

    LoginDismissRunnable(LoginOrProfileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.panel.closeAll();
    }
}
