/*
 * Click handler whose only action is to call connectChat on the floating view it was built with.
 */
package com.beldavio.mfzs;

import android.view.View;

final class FloatingViewAltClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		floatingView.connectChat();
	}

	FloatingViewAltClickListener(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;

	
}
