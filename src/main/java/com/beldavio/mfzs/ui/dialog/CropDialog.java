/*
 * Hosts a CropView of the given type in a full-height, bottom-left window that back or an outside
 * touch can cancel. The view is initialised once here, and updateViewParam only passes new
 * parameters and refreshes it.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.widget.CropView;
import com.selritra.ui.view.manager.ViewParam;

public class CropDialog extends Dialog {

	CropView cropView;

	public CropDialog(Context context,int type) {
		super(context, R.style.DialogWithOutAnimation);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable());
		window.setAttributes(params);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		cropView = new CropView(getContext(),type);
		cropView.setDialog(this);
		// initView runs only in the constructor, so later parameter changes go through updateView
		// alone.
		cropView.initView();
		setContentView(cropView);
	}

	public void updateViewParam(ViewParam param) {
		cropView.setViewParam(param);
		cropView.updateView();
	}
}
