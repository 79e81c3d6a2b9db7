/*
 * Full-height, bottom-anchored text entry dialog built from the modify_nick_name layout, with
 * back, next and clear buttons all handled by onClick. The hint comes from the ChatSession
 * singleton when it supplies one, and a TextWatcher created with this dialog is attached to the
 * field. Pressing next closes the dialog and passes the raw field text to the InputCallback, if
 * one is set.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.beldavio.mfzs.R;
import com.selritra.service.logic.ChatSession;

public class InputDialog extends Dialog implements View.OnClickListener {

	private InputCallback callback;

	private EditText inputView;
	private Button backButton;

	private Button nextButton;

	/**
	 * Created during field initialisation, before the constructor body has looked up any view.
	 */
	private TextWatcher textWatcher = new InputTextWatcher(this);

	View clearButton;

	public InputDialog(Context context) {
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

		setContentView(R.layout.modify_nick_name);
		inputView = (EditText) findViewById(R.id.input);
		backButton = (Button) findViewById(R.id.btn_back);
		nextButton = (Button) findViewById(R.id.btn_next);
		clearButton = findViewById(R.id.del_input);
		if (ChatSession.getInstance().getNickNameHint() != null) {
			inputView.setHint(ChatSession.getInstance().getNickNameHint());
		}
		clearButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		inputView.addTextChangedListener(textWatcher);
		// The clear button starts hidden, and no code in this class shows it again.
		clearButton.setVisibility(View.GONE);
	}

	/**
	 * Replaces any filters already on the field with a single length limit.
	 */
	public void setMaxLength(int length) {
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				length) });
	}

	public void setCallback(InputCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			dismiss();
			break;

		case R.id.btn_next:
			// The text is read after dismiss and is not trimmed, so it may be empty or only
			// whitespace.
			dismiss();

			if (callback != null) {
				callback.onInput(inputView.getText().toString());
			}

			break;

		case R.id.del_input:
			inputView.setText("");
			break;
		}
	}
}
