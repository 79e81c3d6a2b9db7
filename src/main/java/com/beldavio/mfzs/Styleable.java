package com.beldavio.mfzs;

/**
 * Attribute arrays of the selritra widgets (res/values/attrs_selritra.xml, pinned in public.xml):
 * tab_button is StyleableIds.tabAttrs (0 tabTitle, 2 tabIcon), indicator is indicatorDrawable,
 * indicatorSpacing.
 */
public final class Styleable {

	public static final int[] tab_button = StyleableIds.tabAttrs;

	public static final int[] indicator = { R.attr.indicatorDrawable, R.attr.indicatorSpacing };

	private Styleable() {
	}
}
