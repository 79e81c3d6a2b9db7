/*
 * Runs the panel's recorder.record on its own thread and clears the panel's recording flag when it
 * returns, even after an exception.
 */
package com.beldavio.mfzs.utils.board;

final class RecordThread2 extends Thread {
    final TopicDetailPanel host;

    RecordThread2(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            this.host.recorder.record();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            host.recording = false;
        }
    }
}
