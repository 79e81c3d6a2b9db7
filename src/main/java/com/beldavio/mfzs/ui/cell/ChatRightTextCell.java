/*
 * Outgoing text message row. bind shows message.content with emoji tokens turned into spans, then
 * shows the send state from message.sendStatus as a spinner or an error icon. A long press on the
 * balloon reports the text to the BalloonLongClickListener, using the failed-message callback when
 * the send failed.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.util.EmojiUtil;

/**
 * 右则表情
 *
 */
public class ChatRightTextCell extends ChatBaseCell implements View.OnLongClickListener {

    private TextView contentView;

    private ProgressBar sendingBar;
    private ImageView errorIcon;
    private RelativeLayout balloonLayout;

    public ChatRightTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 clears both indicators, 1 shows the spinner and 2 shows the error icon; other values keep
     * what the reused row showed.
     */
    private void setSendStatus(int status) {
        switch (status) {
            case 0:
                sendingBar.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 1:
                sendingBar.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 2:
                sendingBar.setVisibility(View.GONE);
                errorIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bind(final Object data, int position, BaseAdapter adapter) {
        super.bind(data, position, adapter);
        // Plain text is set first, so something shows even if span building throws one of the
        // caught exceptions.
        contentView.setText(message.content);
        try {
			SpannableString spanText = EmojiUtil.getEmojiSpan(getContext(), message.content, "\\[e\\]emoji_\\d+\\[/e\\]");
			contentView.setText(spanText);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
        // Runs after the text step, and because those exceptions are caught, the send state is
        // still shown when the emoji step fails.
        setSendStatus(message.sendStatus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) findViewById(R.id.tv_chat_content);
        sendingBar = (ProgressBar) findViewById(R.id.pb_waiting);
        errorIcon = (ImageView) findViewById(R.id.iv_net_error);
        balloonLayout = (RelativeLayout) findViewById(R.id.rl_balloon);
        balloonLayout.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_balloon:
                // sendStatus 2, the state that shows the error icon, routes to
                // onFailedBalloonLongClick with code 3. Otherwise code 2 marks an outgoing
                // balloon, against 1 in the incoming cell. Returning false leaves the press
                // unconsumed.
                if (message.sendStatus == 2) {
                    balloonLongClickListener.onFailedBalloonLongClick(v,
                            3, message.content);
                } else {
                    balloonLongClickListener.onBalloonLongClick(v, 2, message.content);
                }
                break;
        }
        return false;
    }

}
