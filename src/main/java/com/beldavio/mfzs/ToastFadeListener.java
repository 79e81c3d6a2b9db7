/*
 * Listens to FloatToast's fade-out. When the fade ends, it clears the animation and removes the
 * toast view from the window manager. Any exception is ignored, such as the one thrown when the
 * view was never added.
 */
package com.beldavio.mfzs;

import android.view.animation.Animation;

final class ToastFadeListener implements Animation.AnimationListener {
    final FloatToast toast;

    ToastFadeListener(FloatToast toast) {
        this.toast = toast;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.toast.messageView.clearAnimation();
            this.toast.windowManager.removeView(this.toast.toastView);
            return;
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
