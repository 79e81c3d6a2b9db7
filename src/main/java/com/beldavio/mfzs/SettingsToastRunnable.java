package com.beldavio.mfzs;

import android.widget.Toast;

final class SettingsToastRunnable
	implements Runnable
{

	final FloatingViewNew floatingView;

	SettingsToastRunnable(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
	}

	public final void run()
	{
		// Duration 0 is Toast.LENGTH_SHORT. The message is fixed.
		Toast.makeText(floatingView, "There are no settings.", Toast.LENGTH_SHORT).show();
	}
}
