package com.selritra.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskExecutor;
import com.selritra.util.StringUtil;

/**
 * Shows pictures from http(s) URLs or local paths in ImageViews: from memory when seen before,
 * otherwise loaded in the background (web pictures kept in the cache dir) while the placeholder
 * shows. A view reused for another picture meanwhile does not get the old one.
 */
public class ImageLoader {

	private static ImageLoader instance;

	/** Decoded pictures by URL and size. */
	final BitmapCache cache = new BitmapCache();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void display(ImageRequest request, ImageView view) {
		view.setTag(R.id.image_request, request);
		if (StringUtil.isEmpty(request.url)) {
			setImage(view, request.defaultImage);
			return;
		}
		Bitmap bitmap = cache.get(cacheKey(request));
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		setImage(view, request.placeholder != 0 ? request.placeholder : request.defaultImage);
		TaskExecutor.executeTask(new ImageLoadTask(request, new ImageShowListener(this, request, view)));
	}

	/** As display; the chat cells call it so. */
	public void load(ImageRequest request, ImageView view) {
		display(request, view);
	}

	/** As display; the gift and tool cells call it so. */
	public void displayImage(ImageRequest request, ImageView view) {
		display(request, view);
	}

	static String cacheKey(ImageRequest request) {
		return request.url + "@" + request.size.width + "x" + request.size.height;
	}

	static void setImage(ImageView view, int resId) {
		if (resId != 0) {
			view.setImageResource(resId);
		} else {
			view.setImageDrawable(null);
		}
	}
}
