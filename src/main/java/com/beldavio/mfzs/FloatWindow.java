package com.beldavio.mfzs;

import android.view.View;

/**
 * The floating icon's view (FloatingViewNew's window body), for screens that act on it while it
 * shows.
 */
public final class FloatWindow {
	public static View floatView;
}
