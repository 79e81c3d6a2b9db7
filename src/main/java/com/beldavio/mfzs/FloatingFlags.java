package com.beldavio.mfzs;

final class FloatingFlags
{

	public boolean enabled;
	final FloatingViewNew floatingView;

	FloatingFlags(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
		// Each new instance starts enabled.
		enabled = true;
	}
}
