package com.beldavio.mfzs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beldavio.mfzs.R;

/**
 * A question with up to two buttons, each closing the dialog after its listener (which may be
 * null) has run. Title, caption, message and a "don't ask again" style hint box show only once set;
 * isConfirmed tells whether the box was ticked.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView captionView;
    private final TextView messageView;
    private final CheckBox hintBox;
    private final Button positiveButton;
    private final Button negativeButton;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.confirm_title);
        captionView = (TextView) findViewById(R.id.confirm_caption);
        messageView = (TextView) findViewById(R.id.confirm_message);
        hintBox = (CheckBox) findViewById(R.id.confirm_hint);
        positiveButton = (Button) findViewById(R.id.confirm_positive);
        negativeButton = (Button) findViewById(R.id.confirm_negative);
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        showText(titleView, title);
    }

    public void setCaption(int textId) {
        showText(captionView, getContext().getText(textId));
    }

    public void setMessage(int textId) {
        showText(messageView, getContext().getText(textId));
    }

    public void setMessage(String text) {
        showText(messageView, text);
    }

    public void setHint(int textId) {
        showText(hintBox, getContext().getText(textId));
    }

    /**
     * The hint box, with a listener told each time it is ticked or cleared.
     */
    public void setHint(int textId, CompoundButton.OnCheckedChangeListener listener) {
        setHint(textId);
        hintBox.setOnCheckedChangeListener(listener);
    }

    public boolean isConfirmed() {
        return hintBox.isChecked();
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        showText(positiveButton, getContext().getText(textId));
        positiveButton.setOnClickListener(new DialogButtonListener(this, listener));
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        showText(negativeButton, getContext().getText(textId));
        negativeButton.setOnClickListener(new DialogButtonListener(this, listener));
    }
}
