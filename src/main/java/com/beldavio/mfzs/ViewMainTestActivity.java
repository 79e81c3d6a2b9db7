/*
 * Debug screen like TestActivity but on plain BaseActivity, without the slide-to-close layout; it
 * opens a MainTestView labelled with a random number from 0 to 99.
 */
package com.beldavio.mfzs;

import android.os.Bundle;
import android.view.ViewGroup;

import com.beldavio.mfzs.ui.MainTestView;
import com.selritra.ui.view.manager.MFViewManager;
import com.selritra.ui.view.manager.ViewParam;

import java.util.Random;

public class ViewMainTestActivity extends BaseActivity {

	private MFViewManager viewManager;

	@Override
	public MFViewManager getViewManager() {
		return viewManager;
	}

	@Override
	public void onBackPressed() {
		// Back first pops a view from the manager; the activity itself closes only when there is
		// no manager or nothing left to pop.
		if (viewManager == null || (!viewManager.goBack())) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test_view_activity_main);
		ViewGroup container = (ViewGroup) findViewById(R.id.container);
		viewManager = new MFViewManager(this);
		viewManager.setContainer(container);
		ViewParam param = new ViewParam();
		param.data = "测试" + new Random().nextInt(100);
		showView(MainTestView.class, param);
	}
}
