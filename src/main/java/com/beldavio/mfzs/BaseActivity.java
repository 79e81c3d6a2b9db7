/*
 * Base for activities that host a stack of views held by an MFViewManager. Subclasses supply the
 * manager through getViewManager, and the open, back and lifecycle calls here are passed to it or
 * to its top view, each skipped when the manager is null. It also records the most recently
 * resumed instance in a static field. Two reflective helpers switch the window into and out of
 * translucent mode, which SwipeBackActivity uses around its closing animation.
 */
package com.beldavio.mfzs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.selritra.log.AppLogger;
import com.selritra.ui.view.BaseView;
import com.selritra.ui.view.manager.MFViewManager;
import com.selritra.ui.view.manager.ViewParam;

import java.lang.reflect.Method;

public abstract class BaseActivity extends FragmentActivity implements ViewHost {

	/**
	 * Assigned only in onResume, to whichever instance resumed last, and never cleared here, so it
	 * can still point at an activity that has since paused or been destroyed.
	 */
	public static BaseActivity currentActivity = null;
	private static Handler handler = new Handler();
	
	/**
	 * May return null, for example before a subclass builds its manager in onCreate; every caller
	 * in this class checks for that.
	 */
	public abstract MFViewManager getViewManager();

    @Override
    public void hideViewManager() {
        if (getViewManager() != null) {
            getViewManager().goBackUnchecked();
        }
    }

    @Override
    public void showView(final Class viewClazz, final ViewParam param) {
        if (getViewManager() != null) {
            getViewManager().open(viewClazz, param);
        }
    }
	
	public void restoreFromTranslucent() {
    	try {
            // Calls a hidden Activity method by reflection; any failure, such as the method not
            // existing on this platform version, is swallowed and the window stays as it was.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(this);
        } catch (Throwable ignored) {
        }
    }

    public void makeTranslucent() {
    	try {
            // The listener parameter type is a nested class of Activity, so it is found by
            // scanning for a simple name containing TranslucentConversionListener; if none
            // matches, the method lookup below fails and the error is only printed.
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {

                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null listener is wrapped in an array so reflection sees one null argument rather
            // than a null argument list.
            method.invoke(this, new Object[]{null});
    	} catch(Throwable e) {
    		e.printStackTrace();
    	}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		AppLogger.log("cccmax", "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the top view gets the pause and resume callbacks; views lower in the stack are not
		// told.
		if (this.getViewManager() != null) {
			BaseView view = this.getViewManager().getTopView();
			if (view != null) {
				view.onPause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = BaseActivity.this;
		if (this.getViewManager() != null) {
			BaseView view = this.getViewManager().getTopView();
			if (view != null) {
				view.onResume();
			}
		}
	}
}
