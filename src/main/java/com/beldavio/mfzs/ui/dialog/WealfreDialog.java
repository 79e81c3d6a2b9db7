/*
 * Hosts a WelfareView in a full-height window anchored to the bottom left, which back or an
 * outside touch can cancel. The view is built from the dialog's own context and is given this
 * dialog. Each updateViewParam call passes new parameters and reruns the view's init, data and
 * update steps, in that order.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.WelfareView;
import com.selritra.ui.view.manager.ViewParam;

public class WealfreDialog extends Dialog {

	WelfareView welfareView;

	public WealfreDialog(Context context) {
		super(context, R.style.DialogWithOutAnimation);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable());
		window.setAttributes(params);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		welfareView = new WelfareView(getContext());
		welfareView.setDialog(this);
		setContentView(welfareView);
	}

	public void updateViewParam(ViewParam param) {
		welfareView.setViewParam(param);
		welfareView.initView();
		welfareView.initData();
		welfareView.updateView();

	}

}
