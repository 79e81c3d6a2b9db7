/*
 * Runs the panel's recorder.record() off the UI thread and clears recording when it returns or
 * throws, which is the moment finishRecording waits for.
 */
package com.beldavio.mfzs.utils.board;

final class RecorderThread extends Thread {
    final NewTopicPanel panel;

    RecorderThread(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        try {
            panel.recorder.record();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            panel.recording = false;
        }
    }
}
