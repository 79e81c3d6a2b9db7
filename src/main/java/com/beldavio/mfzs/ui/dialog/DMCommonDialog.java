/*
 * Base for centred, wrap-content dialogs with an optional title and up to two buttons whose clicks
 * go to DialogClickListener callbacks. Subclasses must fill the protected view fields from their
 * layout before any button or title method is used. Two static fields, shared by every instance
 * and subclass, track whether such a dialog is showing. show sets them and returns early while the
 * flag is set, and dismiss and hide clear it.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public class DMCommonDialog extends Dialog implements
		android.view.View.OnClickListener {
	protected Button firstButton;
	protected DialogClickListener firstListener;
	protected Button secondButton;
	protected DialogClickListener secondListener;
	protected View buttonsLayout;
	protected View titleLayout;
	protected TextView titleText;
	static boolean shown = false;
	static Class lastShownClass;

	public DMCommonDialog(Context context) {
		super(context, R.style.CommonDialog);
		setCanceledOnTouchOutside(true);
		// -2 is WRAP_CONTENT, so the window sizes itself to its content.
		getWindow().getAttributes().width = -2;
		getWindow().getAttributes().height = -2;
		getWindow().getAttributes().y = 0;
		getWindow().setGravity(Gravity.CENTER_VERTICAL);
		getWindow().setAttributes(getWindow().getAttributes());
		if ((context instanceof Activity)) {
			setOwnerActivity((Activity) context);
		}
	}

	public void hideTitle(String title) {
		this.titleText.setVisibility(View.GONE);
	}

	/**
	 * Adding either button also turns off cancel-on-outside-touch, so a dialog with buttons closes
	 * only through back or through code.
	 */
	public void setSecondButton(String text,
			DialogClickListener listener) {
		this.buttonsLayout.setVisibility(View.VISIBLE);
		this.secondButton.setText(text);
		this.secondButton.setVisibility(View.VISIBLE);
		this.secondListener = listener;
		this.secondButton.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
	}

	public void setFirstButton(String text,
			DialogClickListener listener) {
		this.buttonsLayout.setVisibility(View.VISIBLE);
		this.firstButton.setText(text);
		this.firstButton.setVisibility(View.VISIBLE);
		this.firstListener = listener;
		this.firstButton.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		try {
            // Cleared first, so a super.dismiss() that throws (its window gone) does not keep
            // later show() calls on any instance returning early.
            shown = false;
			super.dismiss();
			lastShownClass = getClass();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void hide() {
		super.hide();
        shown = false;
		lastShownClass = getClass();
	}

	@Override
	public void onClick(View view) {
        // Clicks are routed by view id. A listener receives the view and this dialog, and must
        // dismiss the dialog itself if that is wanted.
        switch (view.getId()) {
		case R.id.dialog_btn2:
			if (DMCommonDialog.this.secondListener != null) {
				secondListener.onClick(view, this);
			}
			break;
		case R.id.dialog_btn1:
			if (DMCommonDialog.this.firstListener != null) {
				firstListener.onClick(view, this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void show() {
		lastShownClass = getClass();
		// Skip showing while another common dialog is already visible
		if (shown && this.getClass() == lastShownClass)
			return;
		// If super.show throws, the error is printed and the shared flag stays false.
		try {
			super.show();
			lastShownClass = getClass();
            shown = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
