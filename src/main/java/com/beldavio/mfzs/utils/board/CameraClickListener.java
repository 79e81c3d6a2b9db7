/*
 * Opens the camera picker over the new-topic panel with the panel as callback, or shows a limit
 * toast once ten images are chosen. With 9 chosen the picker still opens.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;

final class CameraClickListener implements View.OnClickListener {
    final NewTopicPanel panel;

    CameraClickListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (panel.imageUrls != null
                && panel.imageUrls.size() >= 10) {
            Navigator.sendToastBroadcast(panel.context
                    .getString(R.string.send_topic_max_image,
                            10));
        } else {
            // 打开照相机
            Navigator.openTransparent(panel.context,
                    panel, 1);
            // Tells the panel's listener through onImagePickRequest that a picker now covers the
            // panel.
            panel.onPickerOpened();
        }

    }
}
