/*
 * Incoming voice message row. bind shows the duration in seconds and widens the balloon with it,
 * then registers the cell with the shared VoicePlayer under message.content. The player's
 * onLoading, onPlaying and onStopped callbacks drive the progress bar and the frame animation, and
 * tapping the balloon asks VoicePlayer to play that same content path. Width bounds come from the
 * screen size in onFinishInflate, so inflation must precede bind.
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
import com.selritra.util.StringUtil;

/**
 * 左则返回语音消息cell
 *
 */
public class ChatLeftVoiceCell extends ChatBaseCell implements View.OnClickListener, VoicePlayListener {

    private TextView durationView;
    private ImageView voiceAnimView;
    private View contentLayout;
    private ProgressBar loadingBar;
    private View balloonView;

    private AnimationDrawable voiceAnimation;

    private int maxWidth = 0;
    private int minWidth = 0;

    public ChatLeftVoiceCell(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void bind(final Object data, int position, BaseAdapter adapter) {
        super.bind(data, position, adapter);
        durationView.setText(message.duration + "''");

        LayoutParams p = (LayoutParams) contentLayout.getLayoutParams();
        // Width grows linearly from minWidth at 0 seconds to maxWidth at 60 and is then clamped.
        // With density 2 and a 720 px screen, min is 136 and max 434, so 30 s gives 30*298/60+136
        // = 285 px and 90 s clamps to 434.
        p.width = message.duration * (maxWidth - minWidth) / 60 + minWidth;
        p.width = Math.min(maxWidth,p.width);
        p.width = Math.max(minWidth,p.width);
        contentLayout.setLayoutParams(p);

        // Hands the content key and this listener to VoicePlayer; the three callbacks below are
        // how playback state comes back to the row.
        VoicePlayer.getInstance().register(message.content, this);
    }

    @Override
    public void onLoading(String path) {
        loadingBar.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.GONE);
    }

    @Override
    public void onPlaying(String path) {
        voiceAnimation.start();

        loadingBar.setVisibility(View.GONE);
        durationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopped(String path) {
        // Stopping alone leaves the current frame showing; selecting frame 0 resets the icon to
        // its first frame.
        voiceAnimation.stop();
        voiceAnimation.selectDrawable(0);

        loadingBar.setVisibility(View.GONE);
        durationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Empty content is never passed to the player.
        if (!StringUtil.isEmpty(message.content)) {
        	AppLogger.log("content", "content:" + message.content);
            VoicePlayer.getInstance().play(message.content, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        durationView = (TextView) findViewById(R.id.tv_chat_content);
        voiceAnimView = (ImageView) findViewById(R.id.iv_voice_anim);
        contentLayout = findViewById(R.id.rl_text);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        balloonView = findViewById(R.id.rl_balloon);
        balloonView.setOnClickListener(this);

        voiceAnimation = (AnimationDrawable) voiceAnimView.getBackground();
        
        // Read from AppContext rather than this view's context. max is the screen width less about
        // 142.67dp, and min is 68dp.
        maxWidth = (int) (AppContext.context.getResources().getDisplayMetrics().widthPixels 
        		- AppContext.context.getResources().getDisplayMetrics().density*142.6667);
        minWidth = (int) (AppContext.context.getResources().getDisplayMetrics().density * 68);
    }
}
