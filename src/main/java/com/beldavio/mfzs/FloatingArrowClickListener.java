package com.beldavio.mfzs;

import android.view.View;

import com.beldavio.mfzs.actionview.ActionsPanel;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.Analytics;

final class FloatingArrowClickListener
	implements android.view.View.OnClickListener
{

	final FloatingViewNew floatingView;

	FloatingArrowClickListener(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView ;
	}

	/**
	 * Logs the click, opens the actions panel for FloatingViewNew.lastApp, and marks the floating
	 * view as shown.
	 */
	public final void onClick(View view)
	{
		com.beldavio.mfzs.utils.Analytics.onEvent(floatingView, "FloatingViewNew_Click_arrow");        
		// show the apps panel:
		com.beldavio.mfzs.actionview.ActionsPanel.show(GlobalApplication.instance, FloatingViewNew.lastApp);
		AppInfo current = FloatingViewNew.lastApp;
        FloatingViewNew.setFloatingShown(true);
	}
}
