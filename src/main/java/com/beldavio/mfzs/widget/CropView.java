package com.beldavio.mfzs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.BitmapUtils;
import com.selritra.core.AppContext;
import com.selritra.core.event.MessageCenter;
import com.selritra.ui.view.BaseView;
import com.selritra.util.image.BitmapUtil;
import com.selritra.util.image.ImageDecodeOptions;

import java.io.File;

/**
 * CropDialog's content: the picture (viewParam.data, a file Uri) in a square frame. OK saves the
 * square shown and reports its path as MessageCenter 4102; leaving any other way reports null.
 */
public class CropView extends BaseView implements View.OnClickListener {

	/** Side of the saved square, in pixels. */
	private static final int SIDE = 480;

	private Dialog dialog;
	private ImageView imageView;
	private Bitmap bitmap;
	private boolean reported;

	/** type: the crop's kind; 0, a square, is the only one callers ask for. */
	public CropView(Context context, int type) {
		super(context);
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.crop_view, this);
		imageView = (ImageView) findViewById(R.id.iv_crop);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public void updateView() {
		ImageDecodeOptions size = new ImageDecodeOptions();
		size.setWidth(SIDE);
		size.setHeight(SIDE);
		bitmap = BitmapUtil.decode(((Uri) viewParam.data).getPath(), size, Bitmap.Config.ARGB_8888);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok && bitmap != null) {
			report(save());
		}
		dialog.dismiss();
	}

	/** The centred square, as the frame shows it; null when it cannot be written. */
	private String save() {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side), Math.min(side, SIDE), Math.min(side, SIDE), true);
		String path = AppContext.imageDir + "crop_" + System.currentTimeMillis() + ".jpg";
		return BitmapUtils.save(square, new File(path)) ? path : null;
	}

	private void report(String path) {
		reported = true;
		MessageCenter.getInstance().sendMessage(4102, 0, 0, path);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelled, backed out or touched outside: the picker's caller still gets its answer
		if (!reported) {
			report(null);
		}
	}
}
