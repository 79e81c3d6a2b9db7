package com.beldavio.mfzs.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.beldavio.mfzs.utils.LogUtils;

import java.io.File;

/**
 * Plays a voice clip (a file here, or a URL fetched first) while its icon blinks; one clip at a
 * time: a new one stops the one playing.
 */
public final class AudioPlayer extends MusicPlayer implements MediaPlayer.OnCompletionListener {
    private static AudioPlayer current;
    private ImageView animView;
    private boolean playing;

    /** duration: the clip's length in seconds, as the callers know it (the player finds it itself). */
    public AudioPlayer(Context context, ImageView animView, String path, int duration) {
        super(context, path);
        this.animView = animView;
    }

    @Override
    public void play() {
        stopAll();
        current = this;
        if (url == null || !new File(url).isFile()) {
            super.play();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            mediaPlayer.start();
            notifyPlaying();
        } catch (Exception e) {
            LogUtils.logError(e);
            stopPlaying();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        stopPlaying();
    }

    /** Stops whatever clip plays. */
    public static void stopAll() {
        AudioPlayer player = current;
        current = null;
        if (player != null) {
            player.stopPlaying();
        }
    }

    public String getPath() {
        return url;
    }

    /** Moves the blinking onto another view showing the same clip (a list row rebound). */
    public void setAnimView(ImageView view) {
        boolean on = playing;
        setBlinking(false);
        animView = view;
        setBlinking(on);
    }

    @Override
    void notifyPlaying() {
        setBlinking(true);
    }

    @Override
    void notifyStopped() {
        setBlinking(false);
    }

    private void setBlinking(final boolean on) {
        playing = on;
        final View view = animView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (on) {
                Animation blink = new AlphaAnimation(1f, 0.2f);
                blink.setDuration(500);
                blink.setRepeatMode(Animation.REVERSE);
                blink.setRepeatCount(Animation.INFINITE);
                view.startAnimation(blink);
            } else {
                view.clearAnimation();
            }
        });
    }
}
