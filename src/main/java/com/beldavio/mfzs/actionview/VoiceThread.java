package com.beldavio.mfzs.actionview;

/** Counts a recording's seconds onto the screen; at 60 s the recording ends by itself. */
final class VoiceThread extends Thread {
    final ChatActionView owner;
    private volatile boolean cancelled;

    VoiceThread(ChatActionView owner) {
        this.owner = owner;
        owner.voiceSeconds = 0;
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        while (!cancelled) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (cancelled) {
                return;
            }
            owner.voiceSeconds++;
            owner.sendDuration(owner.voiceSeconds);
            if (owner.voiceSeconds >= 60) {
                owner.stopRecordingMessage();
                return;
            }
        }
    }
}
