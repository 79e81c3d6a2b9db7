package com.beldavio.mfzs;

import android.widget.Toast;

final class DemoToastRunnable
	implements Runnable
{

	final FloatingViewNew floatingView;

	DemoToastRunnable(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
	}

	public final void run()
	{
		// Duration 0 is Toast.LENGTH_SHORT. The text begins with FloatingViewNew.currentUid().
		Toast.makeText(floatingView, (new StringBuilder()).append(FloatingViewNew.currentUid()).append(" is a demonstration of StandOut.").toString(), Toast.LENGTH_SHORT).show();
	}
}
