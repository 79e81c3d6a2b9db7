package com.selritra.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.selritra.util.image.BitmapUtil;
import com.selritra.util.image.ImageDecodeOptions;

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
			int degrees;
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				degrees = 0;
			}
			ImageDecodeOptions size = new ImageDecodeOptions();
			size.setWidth(MIN_SIDE);
			size.setHeight(MIN_SIDE);
			Bitmap bitmap = BitmapUtil.decode(path, size, Bitmap.Config.ARGB_8888);
			if (bitmap == null) {
				return;
			}
			if (degrees != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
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
