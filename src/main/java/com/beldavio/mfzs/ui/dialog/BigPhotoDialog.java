/*
 * Shows a MatchListView in a full-height window anchored to the bottom left, which back or an
 * outside touch can cancel. The view is created once and is given the dialog so it can close it.
 * Each updateViewParam call passes new parameters and runs the view's init, data and update steps
 * again, in that order.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.widget.MatchListView;
import com.selritra.ui.view.manager.ViewParam;

public class BigPhotoDialog extends Dialog {

	private MatchListView photoView;

	public BigPhotoDialog(Context context) {
		super(context, R.style.DialogWithOutAnimation);

		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable());
		window.setAttributes(params);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		// Built from the owner activity, which the constructor sets above only when the given
		// context is an Activity.
		photoView = new MatchListView(getOwnerActivity());
		photoView.setDialog(this);
		setContentView(photoView);
	}

	public void updateViewParam(ViewParam param) {
		photoView.setViewParam(param);
		photoView.initView();
		photoView.initData();
		photoView.updateView();
	}
}
