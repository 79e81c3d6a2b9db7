package com.beldavio.mfzs.window;

import android.app.ActivityManager;
import android.content.pm.ResolveInfo;

import com.selritra.core.FloatConfig;

import java.util.List;
import java.util.TimerTask;

/**
 * Every 2 s, on the service's timer thread: tells ServiceHandler whether the home screen or an app
 * is in front, so the bubble hides over the launcher and shows again over a game.
 */
final class OverlaysTimerTask extends TimerTask {
	final OverlaysService owner;

	OverlaysTimerTask(OverlaysService owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Idle while the float is off, or while one of the app's own screens (the photo picker)
		// is over the game
		if (!FloatConfig.floatEnabled || OverlaysService.running) {
			return;
		}
		List<ActivityManager.RunningTaskInfo> tasks = owner.activityManager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return;
		}
		String top = tasks.get(0).topActivity.getPackageName();
		boolean home = false;
		synchronized (owner.homeActivities) {
			for (Object o : owner.homeActivities) {
				if (top.equals(((ResolveInfo) o).activityInfo.packageName)) {
					home = true;
				}
			}
		}
		OverlaysService.handler.sendEmptyMessage(home ? ServiceHandler.HOME : ServiceHandler.APP);
	}
}
