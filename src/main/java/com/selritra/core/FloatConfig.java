package com.selritra.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The floating bubble's settings: whether it is on, and where it was left on screen. */
public final class FloatConfig {

	private static final String PREFS = "float_config";

	public static boolean floatEnabled = true;
	public static int bubbleX;
	public static int bubbleY;

	private FloatConfig() {
	}

	public static void load() {
		SharedPreferences pref = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		floatEnabled = pref.getBoolean("float_enabled", true);
		bubbleX = pref.getInt("bubble_x", 0);
		bubbleY = pref.getInt("bubble_y", 0);
	}

	public static void save() {
		AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean("float_enabled", floatEnabled)
				.putInt("bubble_x", bubbleX)
				.putInt("bubble_y", bubbleY)
				.apply();
	}
}
