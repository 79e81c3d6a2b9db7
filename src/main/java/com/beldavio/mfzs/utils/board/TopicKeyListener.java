/*
 * Handles keys for the title and content fields: back leaves image or voice mode first and closes
 * the panel from any other mode, and enter in the title moves focus to the content.
 */
package com.beldavio.mfzs.utils.board;

import android.view.KeyEvent;
import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class TopicKeyListener implements View.OnKeyListener {
    final NewTopicPanel panel;

    TopicKeyListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = true;

        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panel.inputMode == MessageType.Image
                    || panel.inputMode == MessageType.Voice) {
                panel.setInputMode(MessageType.Text);
            } else {
                panel.onClose();
            }
        } else if (v == panel.titleEdit && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Consuming enter here keeps it from reaching the title field.
            panel.contentEdit.requestFocus();
        } else {
            // Key-up events, back's included, and all other keys return false so the field handles
            // them itself.
            ret = false;
        }

        return ret;
    }
}
