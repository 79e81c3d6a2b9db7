package com.beldavio.mfzs.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.beldavio.mfzs.task.TaskExecutor;

/**
 * Plays a sound from the web: Mp3PlayTask fetches it into the cache (once) and starts mediaPlayer.
 * notifyLoading/notifyPlaying tell subclasses how far it got (from the task's thread).
 */
public class MusicPlayer {
    public static final String TAG = "MusicPlayer";
    final Context context;
    final String url;
    MediaPlayer mediaPlayer;
    private Mp3PlayTask task;

    public MusicPlayer(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void play() {
        task = new Mp3PlayTask(this, context);
        TaskExecutor.executeTask(task);
    }

    /** Stops the sound, or the download before it. */
    public void stopPlaying() {
        if (task != null) {
            Mp3PlayTask running = task;
            task = null;
            running.cancel2();
            return;
        }
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // released already (played to its end)
            }
            player.release();
        }
        notifyStopped();
    }

    void notifyLoading() {
    }

    void notifyPlaying() {
    }

    void notifyStopped() {
    }
}
