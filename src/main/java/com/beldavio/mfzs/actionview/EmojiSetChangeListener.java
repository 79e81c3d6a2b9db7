package com.beldavio.mfzs.actionview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/** Shows the pages of the emoji set picked (each set's button holds its pages as tag). */
final class EmojiSetChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ChatActionView owner;
    final ViewGroup faces;
    final RadioGroup group;

    EmojiSetChangeListener(ChatActionView owner, ViewGroup faces, RadioGroup group) {
        this.owner = owner;
        this.faces = faces;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View shown = (View) group.findViewById(checkedId).getTag();
        for (int i = 0; i < faces.getChildCount(); i++) {
            View set = faces.getChildAt(i);
            set.setVisibility(set == shown ? View.VISIBLE : View.GONE);
        }
    }
}
