/*
 * Runnable posted by FloatToast that starts the toast's fade-out when its delay ends.
 */
package com.beldavio.mfzs;

final class ToastDismisser implements Runnable {
    final FloatToast toast;

    ToastDismisser(FloatToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.fadeOut();
    }
}
