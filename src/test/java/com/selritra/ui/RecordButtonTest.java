package com.selritra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;

import com.beldavio.mfzs.config.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class RecordButtonTest {

    @Test
    public void recordsWhileHeldAndHandsTheFileOn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordButton button = new RecordButton(activity, null);
        button.setSavePath(StoragePaths.voiceDir);
        final String[] got = new String[1];
        final int[] seconds = new int[1];
        button.setOnFinishedRecordListener(new OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String path, int duration) {
                got[0] = path;
                seconds[0] = duration;
            }
        });

        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        MediaRecorder recorder = button.recorder;
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadow.getOutputFormat());
        String path = shadow.getOutputPath();
        assertTrue(path, path.startsWith(StoragePaths.voiceDir) && path.endsWith(".amr"));
        assertNull(got[0]);

        // held past the two-second minimum, released away from the recording window
        Thread.sleep(2100);
        button.onTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(path, got[0]);
        assertTrue(seconds[0] >= 2);
    }
}
