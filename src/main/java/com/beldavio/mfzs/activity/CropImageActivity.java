package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.BitmapUtils;

import java.io.File;

/**
 * Crops a photo for upload (Navigator.openCropImage): the photo is shown and, once confirmed, its
 * middle square (or the whole photo when the aspect ratio is free) is scaled to the upload size
 * and saved over the file. The result (request 207) gives back the file and the upload type.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {
	File photo;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("EXTRA_PHOTO_FILE");
		photo = path == null ? null : new File(path);
		bitmap = photo == null ? null : BitmapUtils.decodeScaled(photo, 2 * getIntent().getIntExtra("EXTRA_CROPIMAGE_UPLOADSIZE", 640));
		if (bitmap == null) {
			finish();
			return;
		}
		setContentView(R.layout.crop_image);
		((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
		findViewById(R.id.butn_ok).setOnClickListener(this);
		findViewById(R.id.butn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.butn_ok) {
			int size = getIntent().getIntExtra("EXTRA_CROPIMAGE_UPLOADSIZE", 640);
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			Bitmap cropped = bitmap;
			if (getIntent().getBooleanExtra("EXTRA_CROPIMAGE_MAINTAINASPECTRATIO", true)) {
				int side = Math.min(w, h);
				cropped = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
				w = h = side;
			}
			float scale = Math.min(1f, (float) size / Math.max(w, h));
			BitmapUtils.save(Bitmap.createScaledBitmap(cropped, Math.round(w * scale), Math.round(h * scale), true), photo);
			setResult(Activity.RESULT_OK, getIntent());
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}
}
