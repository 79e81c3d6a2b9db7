package com.selritra.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/** ImageLoader's decoded pictures, keyed by URL and size, up to 4 MB; the least used go first. */
final class BitmapCache extends LruCache<String, Bitmap> {

	BitmapCache() {
		super(4 * 1024 * 1024);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
