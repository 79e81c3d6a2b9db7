/*
 * Full-height, bottom-anchored editor for a signature text, built from the modify_sign layout. On
 * creation the field gets focus and a SignTextWatcher created with this dialog, and the counter
 * view starts at 0. Saving closes the dialog and passes the trimmed text to the InputCallback, if
 * one is set, while back only closes it.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.util.StringUtil;

public class ModifySignDialog extends Dialog implements View.OnClickListener {

	public InputCallback listener;

	private ImageButton backButton;

	private TextView saveView;

	private EditText signEdit;

	TextView wordCountView;
	private static String defaultSign = null;
	static int maxLength = 30;

	public ModifySignDialog(Context context) {
		super(context, R.style.IphoneDialog);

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

		setContentView(R.layout.modify_sign);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		saveView = (TextView) findViewById(R.id.tv_save);
		wordCountView = (TextView) findViewById(R.id.txtWatch);
		signEdit = (EditText) findViewById(R.id.editFeed);

		backButton.setOnClickListener(this);
		saveView.setOnClickListener(this);
		wordCountView.setText(String.valueOf(0));
		signEdit.requestFocus();
		signEdit.addTextChangedListener(new SignTextWatcher(this));
	}

	/**
	 * Installs a single length filter in place of any filters already on the field.
	 */
	public void setMaxLength(int length) {
		signEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				length) });
	}

	public void setListener(InputCallback listener) {
		this.listener = listener;
	}

	/**
	 * A sign that StringUtil.isEmpty judges empty is ignored, and the field keeps its current
	 * text.
	 */
	public void setSign(String sign) {
		if (!StringUtil.isEmpty(sign)) {
			signEdit.setText(sign);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			dismiss();
			break;

		case R.id.tv_save:
			// The dialog is dismissed before the listener runs, and the text is still read from
			// the field afterwards.
			dismiss();

			if (listener != null) {
				// Trimmed, so text made only of spaces is reported as an empty string.
				String input = signEdit.getText().toString().trim();

				listener.onInput(input);
			}
			break;
		}
	}

}
