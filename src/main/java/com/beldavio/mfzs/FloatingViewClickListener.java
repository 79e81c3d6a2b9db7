/*
 * Click handler that reconnects the chat by calling connectChat on its stored floating view.
 */
package com.beldavio.mfzs;

import android.view.View;

final class FloatingViewClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		floatingView.connectChat();
	}

	FloatingViewClickListener(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;

	
}
