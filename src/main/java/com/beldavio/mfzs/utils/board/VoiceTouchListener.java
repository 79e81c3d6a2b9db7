/*
 * Drives press-to-record on the speak button: pressing starts the animations, the duration timer
 * and a RecorderThread, and releasing or cancelling calls finishRecording. Recording needs
 * external storage and a non-empty title.
 */
package com.beldavio.mfzs.utils.board;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.CameraUtils;
import com.beldavio.mfzs.utils.Navigator;

final class VoiceTouchListener implements View.OnTouchListener {
    final NewTopicPanel panel;

    VoiceTouchListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.logDebug(NewTopicPanel.TAG, "TopicDetail_Click_butnspeak");
                Analytics.onEvent(panel.context,
                        "TopicDetail_Click_butnspeak");
                if (CameraUtils.isSdcardAvailable()) {
                    // The title is checked untrimmed here, unlike checkTopicValid, so a title of
                    // spaces starts recording. Returning false for the down event means the view
                    // gets no more events of this gesture, so no up event calls finishRecording.
                    if (TextUtils.isEmpty(panel.titleEdit.getText().toString())) {
	                    Navigator
	                            .showToastResource(R.string.send_topic_title_empty_v);
	                    return ret;
                    } else {
                        // 设置动画
                        panel.leftVoiceAnim.setImageResource(R.anim.recorder_left);
                        // These resources must load as AnimationDrawable for the casts below to
                        // succeed.
                        panel.rightVoiceAnim.setImageResource(R.anim.recorder_right);
                        ((AnimationDrawable) panel.leftVoiceAnim.getDrawable()).start();
                        ((AnimationDrawable) panel.rightVoiceAnim.getDrawable()).start();

                        panel.speakButton.setBackgroundResource(R.drawable.ico_luntan_voice_recording_p);

                        // 开始录音
                        panel.recording = true;
                        // recording is set before any thread starts, so finishRecording waits for
                        // RecorderThread even on a very quick release.
                        panel.updateDuration(0);
                        // A timer left from an earlier press is stopped and interrupted before a
                        // new one resets seconds to 0.
                        if (panel.durationThread != null) {
                            panel.durationThread.requestStop();
                            panel.durationThread.interrupt();
                        }
                        panel.durationThread = new DurationTimerThread(panel);
                        panel.durationThread.start();

                        // 录音线程
                        RecorderThread recordThread = new RecorderThread(panel);
                        recordThread.start();
                    }
                } else {
                    // 外部存储不可用，不允许录音
                    Navigator.showToastResource(R.string.sdcard_not_available_record);
                    return ret;
                }

                ret = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release finishes the recording only when storage is available; otherwise it
                // returns false without calling finishRecording.
                if (CameraUtils.isSdcardAvailable()) {
                    // 录音结束动作
                    panel.finishRecording();
                    ret = true;
                } else {
                    // 外部存储不可用，不允许录音
                    return ret;
                }
                break;
            default:
                // Moves and other actions are consumed so the gesture keeps coming to this
                // listener.
                ret = true;
                break;
        }

        return ret;
    }
}
