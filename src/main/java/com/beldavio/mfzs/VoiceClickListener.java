package com.beldavio.mfzs;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class VoiceClickListener
	implements android.view.View.OnClickListener
{

	final FloatingViewNew floatingView;

	VoiceClickListener(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView ;
	}

	/**
	 * Logs the voice click and always hands off to Navigator.requireLogin.
	 */
	public final void onClick(View view)
	{
		Analytics.onEvent(floatingView, "FloatingViewNew_Click_butnVoice");
		Navigator.requireLogin(floatingView);
	}
}
