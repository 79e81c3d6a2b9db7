package com.beldavio.mfzs.actionview;

/** Starts the microphone off the touch-handling thread. */
final class RecordStartThread extends Thread {
    final ChatActionView owner;

    RecordStartThread(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.recorder.record();
    }
}
