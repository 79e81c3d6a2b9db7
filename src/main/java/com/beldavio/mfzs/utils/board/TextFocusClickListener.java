/*
 * Switches the panel to text mode when the title field is clicked; repeated clicks change nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class TextFocusClickListener implements View.OnClickListener {
    final NewTopicPanel panel;

    TextFocusClickListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.setInputMode(MessageType.Text);
    }
}
