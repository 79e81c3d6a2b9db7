package com.beldavio.mfzs;

import android.view.animation.Animation;

final class ToastFadeListener implements Animation.AnimationListener {
    final FloatToast toast;

    ToastFadeListener(FloatToast paramFloatToast) {
        this.toast = paramFloatToast;
    }

    @Override
    public final void onAnimationEnd(Animation paramAnimation) {
        try {
            this.toast.messageView.clearAnimation();
            this.toast.windowManager.removeView(this.toast.toastView);
            return;
        } catch (Exception localException) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
    }
}
