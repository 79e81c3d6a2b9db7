package com.beldavio.mfzs.utils.board;

/** 按秒计时，最长60秒后停止录音 */
final class CountdownThread2 extends Thread {
	CountdownThread2(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;
	volatile boolean running = false;

	public void stopCountdown() {
		running = false;
	}

	@Override
	public void run() {
		running = true;
		board.voiceSeconds = 0;
		board.showDuration(board.voiceSeconds);
		while (running) {
			try {
				// This check runs before the sleep. The stop fires once the count reaches 60, and
				// the value is held at 60.
				if (board.voiceSeconds >= 60) {
					board.voiceSeconds = 60;
					board.stopRecord();
					running = false;
				}
				Thread.sleep(1000);
				// This is re-checked after sleeping, so a stop during the wait adds no extra
				// second.
				if (running) {
					board.voiceSeconds++;
					board.showDuration(board.voiceSeconds);
				}
			} catch (InterruptedException e) {
				// An interrupt ends the loop.
				running = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
