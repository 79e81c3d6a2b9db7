package com.beldavio.mfzs.task;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A CallbackTask of which only one runs at a time: the subclass sets its running flag when it
 * creates one (compareAndSet), and the flag is cleared here when the task ends.
 */
public abstract class SingleRunTask extends CallbackTask {
	private final AtomicBoolean running;

	protected SingleRunTask(AtomicBoolean running, TaskListener callback) {
		super(callback);
		this.running = running;
	}

	@Override
	protected final void onPostExecute(Object finished) {
		running.set(false);
		super.onPostExecute(finished);
	}

	@Override
	protected final void onCancelled() {
		running.set(false);
		super.onCancelled();
	}
}
