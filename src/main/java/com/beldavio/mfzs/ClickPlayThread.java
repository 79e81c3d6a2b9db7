package com.beldavio.mfzs;

import com.beldavio.mfzs.utils.RootChecker;

import java.io.OutputStream;
import java.util.List;

/**
 * Plays recorded taps back through the root shell ("input tap x y"), each after its pause.
 */
final class ClickPlayThread extends Thread {
	/** The play-back running, if any. */
	private static ClickPlayThread current;
	final List<long[]> clicks;

	private ClickPlayThread(List<long[]> clicks) {
		this.clicks = clicks;
	}

	static synchronized void play(List<long[]> clicks) {
		stopAll();
		current = new ClickPlayThread(clicks);
		current.start();
	}

	static synchronized void stopAll() {
		if (current != null) {
			current.interrupt();
			current = null;
		}
	}

	@Override
	public final void run() {
		Process shell = RootChecker.openRootShell();
		if (shell == null) {
			return;
		}
		try {
			OutputStream out = shell.getOutputStream();
			for (long[] click : clicks) {
				Thread.sleep(click[2]);
				out.write(("input tap " + click[0] + " " + click[1] + "\n").getBytes());
				out.flush();
			}
			out.close();
		} catch (Exception e) {
			// interrupted by restartClicker, or the shell went away
			e.printStackTrace();
		}
	}
}
