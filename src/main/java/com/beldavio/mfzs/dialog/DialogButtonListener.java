package com.beldavio.mfzs.dialog;

import android.view.View;

/**
 * Runs a dialog button's own listener, if any, then closes the dialog.
 */
final class DialogButtonListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final View.OnClickListener listener;

    DialogButtonListener(ConfirmDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }
}
