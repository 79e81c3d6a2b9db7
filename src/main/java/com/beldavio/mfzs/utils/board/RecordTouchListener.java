/*
 * Push-to-talk for the panel's voice input: pressing starts recording, and lifting or cancelling
 * finishes it. Each step requires the SD card to be available.
 */
package com.beldavio.mfzs.utils.board;

import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.CameraUtils;
import com.beldavio.mfzs.utils.Navigator;

final class RecordTouchListener implements View.OnTouchListener {
    final TopicDetailPanel host;

    RecordTouchListener(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean b = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                AppUtils.logDebug(TopicDetailPanel.TAG, "TopicDetail_Click_butnspeak");
                Analytics.recordEvent(this.host.context, "TopicDetail_Click_butnspeak");
                // Without an SD card a toast is shown and false is returned. Android then stops
                // sending the rest of this gesture here, so no finish call follows.
                if (!CameraUtils.isSdCardAvailable()) {
                    Navigator.showToastResource(R.string.sdcard_not_available_record);
                    return b;
                }

                this.host.startRecording();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // If the card became unavailable during the press, finishRecording is skipped and
                // false is returned.
                if (CameraUtils.isSdCardAvailable()) {
                    this.host.finishRecording();
                    break;
                }

                return b;
            }

        }

        // Moves and any other actions reach here and are consumed.
        return true;
    }

}
