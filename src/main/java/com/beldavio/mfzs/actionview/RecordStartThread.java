package com.beldavio.mfzs.actionview;

/** Starts the microphone off the touch-handling thread. */
final class RecordStartThread extends Thread {
    final ChatActionView owner;

    RecordStartThread(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.recorder.record();
        } finally {
            owner.recording = false;
        }
    }
}
