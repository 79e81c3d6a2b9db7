/*
 * Switches the panel to text mode whenever the title or content field gains focus; losing focus
 * changes nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final NewTopicPanel panel;

    FocusChangeListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            panel.setInputMode(MessageType.Text);
        }
    }
}
