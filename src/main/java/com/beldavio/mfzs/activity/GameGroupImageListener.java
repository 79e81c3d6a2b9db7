/*
 * Receives a bitmap through a(String, View, Bitmap) and sets it as the held ImageView's
 * background, built with the activity's resources. Every other callback does nothing.
 */
package com.beldavio.mfzs.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

final class GameGroupImageListener implements com.c.a.b.a.e {

	final ImageView imageView;
	final GameGroupActivity activity;

	GameGroupImageListener(GameGroupActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void a(String s, View v, Bitmap bitmap) {

		// A null bitmap leaves the current background untouched.
		if (bitmap != null) {
			imageView.setBackgroundDrawable(new BitmapDrawable(activity
					.getResources(), bitmap));
		}

	}

	@Override
	public final void a() {

	}

	@Override
	public final void a(View v) {

	}

	@Override
	public final void b() {

	}

}
