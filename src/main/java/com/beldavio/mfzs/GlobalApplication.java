package com.beldavio.mfzs;

import android.app.Application;
import android.os.Handler;

import com.baidu.location.e;
import com.beldavio.mfzs.window.manager.MFWindowManager;
import com.selritra.core.AppContext;
import com.selritra.ui.view.manager.ViewParam;

public class GlobalApplication extends Application implements ViewHost{

	public static GlobalApplication instance;
	public static final String simpleName = GlobalApplication.class.getSimpleName();
	/** Receives the login result once; set by Navigator.openSelectLogin, cleared by clearHandler. */
	public static Handler mainHandler;
	/** The location client; CustomActionManager configures and starts it. */
	public e locationClient;

	/** Drops the pending login-result handler after it has been served. */
	public static void clearHandler() {
		mainHandler = null;
	}
	
	@Override
	public void hideViewManager() {
		MFWindowManager.getInstance().popTopView();
	}
	
	@Override
	public void showView(Class viewClazz, ViewParam param) {
		MFWindowManager.getInstance().showView(viewClazz, param);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// AppContext.context must be set before init, which runs next.
		AppContext.context = GlobalApplication.this;
		AppContext.getInstance().init();
		CrashHandler crash = CrashHandler.getInstance();  
        // 注册crash  
        crash.init(this);
        // Uncaught exceptions on any thread without its own handler go to the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(crash);
		AppConfig.initDeviceId(this);
		try {
			// The installed version, against which UpdateCheckTask compares a release.
			AppConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		locationClient = new e(this);
		locationClient.a(new LocationReporter(this));
	}
}
