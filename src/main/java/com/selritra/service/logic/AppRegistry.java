package com.selritra.service.logic;

import com.beldavio.mfzs.utils.AppUtils;
import com.selritra.core.AppContext;
import com.selritra.core.event.EventBus;
import com.selritra.service.model.AppInfo;
import com.selritra.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The known games (the app's stored game list) that are installed on this device. Changes are
 * posted on EventBus as event 12291, so the game lists redraw.
 */
public class AppRegistry {

	public static final int EVENT_CHANGED = 12291;

	private static AppRegistry instance;

	public final List<AppInfo> apps = new ArrayList<AppInfo>();

	public static synchronized AppRegistry getInstance() {
		if (instance == null) {
			instance = new AppRegistry();
		}
		return instance;
	}

	/** The installed game with this id, or null. */
	public AppInfo findApp(String id) {
		for (AppInfo app : apps) {
			if (app.id != null && app.id.equals(id)) {
				return app;
			}
		}
		return null;
	}

	public AppInfo findByPackage(String packageName) {
		for (AppInfo app : apps) {
			if (app.packageName != null && app.packageName.equals(packageName)) {
				return app;
			}
		}
		return null;
	}

	/** Builds the list anew from the stored games and what is installed now. */
	public void reload() {
		apps.clear();
		List stored = AppUtils.getValidStoredApps();
		if (stored != null) {
			for (Object o : stored) {
				com.beldavio.mfzs.model.AppInfo known = (com.beldavio.mfzs.model.AppInfo) o;
				if (PackageUtil.isInstalled(AppContext.context, known.pkg)) {
					AppInfo app = new AppInfo();
					app.id = known.appId;
					app.name = known.name;
					app.packageName = known.pkg;
					app.iconUrl = known.logo;
					apps.add(app);
				}
			}
		}
		refresh();
	}

	/** Tells the game lists that the games or their functions changed. */
	public void refresh() {
		EventBus.getInstance().post(EVENT_CHANGED, 0, 0, null);
	}
}
