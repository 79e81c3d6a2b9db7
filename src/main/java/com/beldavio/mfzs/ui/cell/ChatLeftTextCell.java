/*
 * Incoming text message row. After the base cell fills the header, bind shows message.content with
 * emoji tokens turned into spans. A long press on the balloon reports the text to the
 * BalloonLongClickListener with code 1.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.util.EmojiUtil;

/**
 * 左则表情
 *
 */
public class ChatLeftTextCell extends ChatBaseCell implements View.OnLongClickListener {

    private TextView contentView;

    private RelativeLayout balloonLayout;

    public ChatLeftTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(final Object data, int position, BaseAdapter adapter) {
        super.bind(data, position, adapter);
        // Plain text is set first, so the row still shows the message if building the emoji span
        // throws one of the caught exceptions.
        contentView.setText(message.content);
        try {
			// The pattern matches tokens such as [e]emoji_12[/e]; matches are handed to EmojiUtil
			// to build the span that replaces the plain text.
			SpannableString spanText = EmojiUtil.getEmojiSpan(getContext(), message.content, "\\[e\\]emoji_\\d+\\[/e\\]");
			contentView.setText(spanText);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) findViewById(R.id.tv_chat_content);
        balloonLayout = (RelativeLayout) findViewById(R.id.rl_balloon);
        balloonLayout.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_balloon:
                // Code 1 marks the incoming text balloon. Returning false leaves the long press
                // unconsumed.
                balloonLongClickListener.onBalloonLongClick(v, 1, message.content);
                break;
        }
        return false;
    }

}
