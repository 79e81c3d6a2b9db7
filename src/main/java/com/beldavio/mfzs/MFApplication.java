package com.beldavio.mfzs;

import android.app.Application;

import com.beldavio.mfzs.window.manager.MFWindowManager;
import com.selritra.core.AppContext;
import com.selritra.crash.CrashHandler;
import com.selritra.ui.view.manager.ViewParam;

public class MFApplication extends Application implements ViewHost{
	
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
		// AppContext.context must be set before init, which runs next.
		AppContext.context = MFApplication.this;
		AppContext.getInstance().init();
		CrashHandler crash = CrashHandler.getInstance();  
        // 注册crash  
        crash.init(this);
        // Uncaught exceptions on any thread without its own handler go to the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(crash);
	}
}
