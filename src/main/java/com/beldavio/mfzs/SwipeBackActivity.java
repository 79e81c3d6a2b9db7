/*
 * Adds a slide-to-close behaviour on top of BaseActivity. After creation it clears the window
 * backgrounds and creates a HorizontalAnimLayout that reports back to this activity, with swiping
 * off. Back first lets the view manager pop a view; if nothing is popped, the window is made
 * translucent and the layout animates closed. The layout's dismiss callback finishes the activity,
 * and its finished callback restores opacity and hides the top view.
 */
package com.beldavio.mfzs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;

import com.selritra.ui.view.BaseView;
import com.selritra.ui.view.manager.HorizontalAnimLayout;
import com.selritra.ui.view.manager.SwipeDismissListener;
import com.selritra.ui.view.manager.SwipeFinishedListener;

/**
 * Activity可拖动返回基类
 *
 */
public abstract class SwipeBackActivity extends BaseActivity implements
		SwipeDismissListener, SwipeFinishedListener {

	protected HorizontalAnimLayout animLayout;

	public Handler handler2 = new SwipeBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().getDecorView().setBackgroundDrawable(null);
		animLayout = new HorizontalAnimLayout(this);
		animLayout.setOnDismissListener(this);
		animLayout.setSwipeFinishedListener(this);
		// With swiping off, the layout closes only through close() from onBackPressed unless a
		// subclass turns it on.
		animLayout.setSwipeEnabled(false);
	}

	@Override
	public void onSwipeDismiss() {
		finish();
	}

	@Override
	public void onSwipeFinished() {
		restoreFromTranslucent();
		BaseView view = this.getViewManager().getTopView();
		if (view != null) {
			view.onHide();
		}
	}

	@Override
	public void onBackPressed() {
		if (getViewManager() == null) {
			if (animLayout != null) {
				// makeTranslucent runs before close() so the window is already translucent while
				// the closing animation plays.
				makeTranslucent();
				
				animLayout.close();
			} else {
				super.onBackPressed();
			}
		} else {
			if (! getViewManager().goBack()) {
				if (animLayout != null) {
					makeTranslucent();
					animLayout.close();
				} else {
					super.onBackPressed();
				}
			}
		}
	}

}
