package com.selritra.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtil {

	private BitmapUtil() {
	}

	/**
	 * Decodes the file at the largest power-of-two reduction that still covers the wanted size,
	 * e.g. a 2000×2000 photo wanted at 225×225 is read at 1/8 (250×250). Null when it is no picture.
	 */
	public static Bitmap decode(String path, ImageDecodeOptions options, Bitmap.Config config) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		if (options != null && options.width > 0 && options.height > 0) {
			while (opts.outWidth / (sample * 2) >= options.width
					&& opts.outHeight / (sample * 2) >= options.height) {
				sample *= 2;
			}
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		opts.inPreferredConfig = config;
		return BitmapFactory.decodeFile(path, opts);
	}
}
