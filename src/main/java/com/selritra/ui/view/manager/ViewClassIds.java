package com.selritra.ui.view.manager;

/**
 * How far back the view stack looks for an older copy of a page class before dropping it: with 2,
 * a page may stand once more below the new copy, and a third copy drops the oldest of them.
 */
final class ViewClassIds {

	private ViewClassIds() {
	}

	static int getId(Class viewClass) {
		return 2;
	}
}
