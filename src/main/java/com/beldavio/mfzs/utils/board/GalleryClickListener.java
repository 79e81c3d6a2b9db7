/*
 * Opens the gallery picker over the new-topic panel, passing mode 0 where the camera listener
 * passes 1, unless ten images are already chosen.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;

final class GalleryClickListener implements View.OnClickListener {
    final NewTopicPanel panel;

    GalleryClickListener(NewTopicPanel panel) {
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
            // 打开图库
            Navigator.openTransparent(panel.context,
                    panel, 0);
            // Lets the panel's listener know through onImagePickRequest that a picker now covers
            // the panel.
            panel.onPickerOpened();
        }
    }

}
