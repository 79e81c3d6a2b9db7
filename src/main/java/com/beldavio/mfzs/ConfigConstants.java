package com.beldavio.mfzs;

/**
 * Fixed names the push receiver compares against.
 */
public final class ConfigConstants {
	/** This app's own package: while it is in front, chat notices come without sound or not at all. */
	public static final String PACKAGE_NAME_WANYOU = "com.beldavio.mfzs";

	private ConfigConstants() {
	}
}
