package com.beldavio.mfzs.plugin.task;

import com.beldavio.mfzs.plugin.save.SaveFixTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The game save tool as CcUtilView runs it: SaveFixTask in a mode (0 lives, 1 levels, 2 boosters).
 */
public final class PluginTask {
	/** Held while a save file is rewritten, so two taps never rewrite it at once. */
	public static final Object lock = new Object();
	private final TaskListener listener;

	public PluginTask(TaskListener listener) {
		this.listener = listener;
	}

	public final void execute(Integer mode) {
		TaskExecutor.executeTask(new SaveFixTask(listener), mode);
	}
}
