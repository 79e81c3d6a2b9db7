/*
 * Counts recording seconds on a background thread, writing them into the panel's shared seconds
 * field and posting each value through updateDuration; each run starts again from 0.
 */
package com.beldavio.mfzs.utils.board;

final class DurationTimerThread extends Thread {
    final NewTopicPanel panel;

    DurationTimerThread(NewTopicPanel panel) {
        this.panel = panel;
    }

    volatile boolean running = false;

    /**
     * Clears the flag only; a sleep in progress still finishes before the loop sees it, so callers
     * also interrupt the thread.
     */
    public final void requestStop() {
        running = false;
    }

    @Override
    public final void run() {
        running = true;
        panel.seconds = 0;
        panel.updateDuration(panel.seconds);// 设置时间初始时长

        while (running) {
            try {
                // After 60 ticks seconds is 60. It is held at 60 and a stop is requested,
                // and the display never exceeds 60.
                if (panel.seconds >= 60) {
                    panel.seconds = 60;

                    // 停止录音
                    panel.stopRecord();
                    running = false;
                }

                // An interrupt during this sleep ends the loop through the catch below, and no
                // increment follows; after the cap the thread still sleeps once before exiting.
                Thread.sleep(1000);
                if (running) {
                    panel.seconds++;
                    panel.updateDuration(panel.seconds);// 设置时间
                }
            } catch (InterruptedException e) {
                running = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
