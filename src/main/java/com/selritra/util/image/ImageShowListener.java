package com.selritra.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;

/** Puts a loaded picture into its view, unless the view has since been given another request. */
final class ImageShowListener extends TaskListener {
	final ImageLoader loader;
	final ImageRequest request;
	final ImageView view;

	ImageShowListener(ImageLoader loader, ImageRequest request, ImageView view) {
		this.loader = loader;
		this.request = request;
		this.view = view;
	}

	@Override
	public void onSucceed(Object result) {
		Bitmap bitmap = (Bitmap) result;
		loader.cache.put(ImageLoader.cacheKey(request), bitmap);
		if (view.getTag(R.id.image_request) == request) {
			view.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onFailed(Throwable t) {
		if (view.getTag(R.id.image_request) == request) {
			ImageLoader.setImage(view, request.defaultImage);
		}
	}
}
