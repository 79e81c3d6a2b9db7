package com.beldavio.mfzs.utils.audio;

import android.media.MediaRecorder;

import com.beldavio.mfzs.utils.LogUtils;

import java.io.File;

/**
 * Records a voice clip from the microphone into an AMR file under AudioStorage; record() starts,
 * stop(seconds) ends it and hands the file to the callback.
 */
public final class AudioRecorder {
    private FileCallback callback;
    private MediaRecorder recorder;
    private File file;

    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    public synchronized void record() {
        file = new File(AudioStorage.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtils.logError(e);
            recorder.release();
            recorder = null;
            file.delete();
            file = null;
        }
    }

    /**
     * Ends the recording. A clip under a second holds nothing, so it is dropped (null); otherwise
     * the callback gets the file, which is also returned.
     */
    public synchronized File stop(int seconds) {
        File clip = file;
        file = null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded
                seconds = 0;
            }
            recorder.release();
            recorder = null;
        }
        if (clip == null || seconds < 1) {
            if (clip != null) {
                clip.delete();
            }
            return null;
        }
        if (callback != null) {
            callback.onFileReady(clip);
        }
        return clip;
    }
}
