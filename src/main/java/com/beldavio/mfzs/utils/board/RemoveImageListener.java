/*
 * Removes one chosen image when its close button is clicked: drops its uri from imageUrls,
 * detaches its thumbnail and removes its row once the row is empty.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class RemoveImageListener implements View.OnClickListener {
    final NewTopicPanel panel;

    final String imageUrl;
    final View imageItem;
    final LinearLayout imageRow;

    RemoveImageListener(NewTopicPanel panel, String imageUrl, View imageItem,
                        LinearLayout imageRow) {
        this.panel = panel;
        this.imageUrl = imageUrl;
        this.imageItem = imageItem;
        this.imageRow = imageRow;
    }

    @Override
    public final void onClick(View v) {
        try {
            panel.imageUrls.remove(imageUrl);
            ((ViewGroup) imageItem.getParent()).removeView(imageItem);
            // Other rows do not shift to fill the gap; a row of 3 that loses one image stays at 2.
            if (imageRow.getChildCount() <= 0) {
                panel.imagesContainer.removeView(imageRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
