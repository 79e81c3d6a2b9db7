package com.beldavio.mfzs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * Mser's polling alarm: shows the floating icon while a supported game, switched on in the settings, is in
 * front and hides every floating view once another app (or the launcher) takes its place.
 */
public final class CheckerServiceReceiver extends BroadcastReceiver {
	/** The package the floating icon is shown over; null while it is hidden. */
	static String shownPackage;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String pkg = AppUtils.getForegroundPackage(context);
		if (context.getPackageName().equals(pkg)) {
			// this app's own screens (login, pictures...) come and go over the game
			return;
		}
		if (shownPackage != null && !shownPackage.equals(pkg)) {
			shownPackage = null;
			Mser.stopAllViews();
		}
		AppInfo app = AppUtils.getAppInfo(context, pkg);
		if (app != null && app.isEnabled() && app.isToggleOn()) {
			if (shownPackage == null) {
				shownPackage = pkg;
				// the icon's window reads the new game from the foreground
				FloatingViewNew.lastApp = null;
			}
			// does nothing while the icon is shown or a panel has taken its place
			FloatingViewNew.showFloating(true);
		}
	}
}
