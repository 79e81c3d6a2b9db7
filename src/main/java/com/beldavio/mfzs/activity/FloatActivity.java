/*
 * Hosts the floating menu: onCreate inflates the main layout, hands its container to a new
 * MFViewManager and shows FloatMenuView through it. getViewManager exposes that manager, and Back
 * asks it to go back first.
 */
package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.beldavio.mfzs.BaseActivity;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.floating.FloatMenuView;
import com.selritra.log.AppLogger;
import com.selritra.ui.view.manager.MFViewManager;
import com.selritra.ui.view.manager.ViewParam;

public class FloatActivity extends BaseActivity{

	private MFViewManager viewManager;
	@Override
	public MFViewManager getViewManager() {
		return viewManager;
	}

	@Override
	public void onBackPressed() {
		// viewManager is null only before onCreate runs; the empty branch means goBack consumed
		// the press, so the default Activity behaviour runs only when it returns false.
		if(viewManager != null && viewManager.goBack()){
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewGroup container = (ViewGroup) findViewById(R.id.container);
		viewManager = new MFViewManager(this);
		viewManager.setContainer(container);
		AppLogger.log("floatActivity", "oncreate");
		showView(FloatMenuView.class,new ViewParam());
	}
}
