package com.beldavio.mfzs.window.manager;

/**
 * The view stack of the floating panel (OverlaysLayout), starting with the float menu; kept apart
 * from MFWindowManager's stack so each has its own container and back handling.
 */
public class MFFloatManager extends MFWindowManager {

	private static MFFloatManager instance;

	private MFFloatManager() {
	}

	public static synchronized MFFloatManager getInstance() {
		if (instance == null) {
			instance = new MFFloatManager();
		}
		return instance;
	}
}
