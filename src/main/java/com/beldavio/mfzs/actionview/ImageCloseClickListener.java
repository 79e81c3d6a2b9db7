package com.beldavio.mfzs.actionview;

import android.view.View;

final class ImageCloseClickListener implements View.OnClickListener {
    final ImageViewerDialog dialog;

    ImageCloseClickListener(ImageViewerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.hide();
    }
}
