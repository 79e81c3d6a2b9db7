package com.selritra.util;

import android.graphics.Bitmap;

import com.beldavio.mfzs.utils.BitmapUtils;
import com.selritra.util.image.BitmapUtil;
import com.selritra.util.image.ImageDecodeOptions;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageUtil {

	/** Photos are halved in size while both sides stay at least this large. */
	private static final int MIN_SIDE = 640;

	private ImageUtil() {
	}

	/**
	 * Readies a camera photo for sending, in place: turned upright from its EXIF orientation and
	 * reduced by halves down to MIN_SIDE, saved as JPEG. A file that cannot be read is left as it is.
	 */
	public static void processImage(String path) {
		try {
			int degrees = BitmapUtils.readRotation(new File(path));
			ImageDecodeOptions size = new ImageDecodeOptions();
			size.setWidth(MIN_SIDE);
			size.setHeight(MIN_SIDE);
			Bitmap bitmap = BitmapUtil.decode(path, size, Bitmap.Config.ARGB_8888);
			if (bitmap == null) {
				return;
			}
			bitmap = BitmapUtils.rotate(bitmap, degrees);
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
