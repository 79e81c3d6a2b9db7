/*
 * Outgoing voice message row. bind shows the duration, scales the balloon width with it, registers
 * the cell with VoicePlayer under message.content and shows the send state. Tapping plays
 * message.localPath instead, after checking that the file exists, and shows a toast otherwise. The
 * player's onPlaying and onStopped callbacks run the frame animation, and onLoading does nothing
 * here.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.core.VoicePlayListener;
import com.beldavio.mfzs.chat.core.VoicePlayer;
import com.selritra.core.AppContext;
import com.selritra.log.AppLogger;
import com.selritra.util.ToastUtil;

import java.io.File;

/**
 * 右则语音消息的cell
 *
 */
public class ChatRightVoiceCell extends ChatBaseCell implements View.OnClickListener, VoicePlayListener {

    private TextView durationView;
    private ImageView voiceAnimView;
    private View contentLayout;

    private View balloonView;

    private ProgressBar sendingBar;
    private ImageView errorIcon;

    private AnimationDrawable voiceAnimation;

    private int maxWidth = 0;
    private int minWidth = 0;

    public ChatRightVoiceCell(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Status 0 hides both indicators, 1 shows the spinner and 2 the error icon; other values leave
     * them unchanged.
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

        durationView.setText(message.duration + "''");

        LayoutParams p = (LayoutParams) contentLayout.getLayoutParams();
        // Same linear width as the incoming cell, from minWidth at 0 s to maxWidth at 60 s, then
        // clamped. With min 136 and max 434, 15 s gives 15*298/60+136 = 74+136 = 210 px.
        p.width = message.duration * (maxWidth - minWidth) / 60 + minWidth;
        p.width = Math.min(maxWidth, p.width);
        p.width = Math.max(minWidth, p.width);
        contentLayout.setLayoutParams(p);
        // Registration uses message.content, while onClick plays message.localPath.
        VoicePlayer.getInstance().register(message.content, this);

        setSendStatus(message.sendStatus);
    }

    /**
     * Left empty, so loading brings no visible change in this row.
     */
    @Override
    public void onLoading(String path) {

    }

    @Override
    public void onPlaying(String path) {
        voiceAnimation.start();
    }

    @Override
    public void onStopped(String path) {
        // Stops, then selects frame 0 so the icon returns to its first frame.
        voiceAnimation.stop();
        voiceAnimation.selectDrawable(0);
    }


    @Override
    public void onClick(View v) {
    	AppLogger.log("play", "path:" + message.content);
        // The local file must exist; otherwise a toast reports it missing and nothing is played.
        File file = new File(message.localPath);
        if (!file.exists()) {
            ToastUtil.show("文件不存在");
        } else {
            VoicePlayer.getInstance().play(message.localPath, this);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        durationView = (TextView) findViewById(R.id.tv_chat_content);
        voiceAnimView = (ImageView) findViewById(R.id.iv_voice_anim);
        contentLayout = findViewById(R.id.rl_text);
        sendingBar = (ProgressBar) findViewById(R.id.pb_waiting);
        errorIcon = (ImageView) findViewById(R.id.iv_net_error);

        balloonView = findViewById(R.id.rl_balloon);
        balloonView.setOnClickListener(this);

        voiceAnimation = (AnimationDrawable) voiceAnimView.getBackground();
        
        // Same bounds as the incoming cell: screen width minus about 142.67dp for the maximum, and
        // 68dp for the minimum.
        maxWidth = (int) (AppContext.context.getResources().getDisplayMetrics().widthPixels
        		- AppContext.context.getResources().getDisplayMetrics().density*142.6667);
        minWidth = (int) (AppContext.context.getResources().getDisplayMetrics().density * 68);
    }
}
