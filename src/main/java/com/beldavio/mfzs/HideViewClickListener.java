/*
 * Click handler that sets its image view to GONE, so the image is hidden and no longer takes any
 * layout space.
 */
package com.beldavio.mfzs;

import android.view.View;
import android.widget.ImageView;

final class HideViewClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		imageView.setVisibility(View.GONE);
	}

	HideViewClickListener(FloatingViewNew floatingView, ImageView imageView1) {
		floatingView1 = floatingView;
		imageView = imageView1;
	}

	final FloatingViewNew floatingView1;
	final ImageView imageView;

	
}
