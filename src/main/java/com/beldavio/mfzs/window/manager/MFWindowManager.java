package com.beldavio.mfzs.window.manager;

import android.view.ViewGroup;

import com.selritra.core.AppContext;
import com.selritra.ui.view.BaseView;
import com.selritra.ui.view.manager.MFViewManager;
import com.selritra.ui.view.manager.ViewParam;

/**
 * The application-wide view stack of the floating windows: pages opened from anywhere in the app
 * (GlobalApplication.showView) go here, built on the application context.
 */
public class MFWindowManager {

	private static MFWindowManager instance;

	private ViewGroup container;
	private MFViewManager viewManager = new MFViewManager(AppContext.context);

	MFWindowManager() {
	}

	public static synchronized MFWindowManager getInstance() {
		if (instance == null) {
			instance = new MFWindowManager();
		}
		return instance;
	}

	/** The window view the pages are shown in; set before the first showView. */
	public void setContainer(ViewGroup container) {
		this.container = container;
		viewManager.setContainer(container);
	}

	public void showView(Class viewClass, ViewParam param) {
		viewManager.open(viewClass, param);
	}

	public void popTopView() {
		viewManager.popView();
	}

	public BaseView getCurrentView() {
		return viewManager.getTopView();
	}

	/** True when back was taken by the stack; false at its bottom page or when empty. */
	public boolean handleBack() {
		return viewManager.goBack();
	}

	/** Drops every page and forgets the container, as when the window is taken down. */
	public void release() {
		if (container != null) {
			container.removeAllViews();
		}
		container = null;
		viewManager = new MFViewManager(AppContext.context);
	}
}
