/*
 * DMCommonDialog with a text body from the dialog_tip layout. The constructor fills the inherited
 * title, button and layout fields that the base button methods rely on. It also hides the body
 * until setContent gives it text.
 */
package com.beldavio.mfzs.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.util.StringUtil;

public class TipDialog extends DMCommonDialog {
	private TextView contentText;

	public TipDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_tip);

		this.titleLayout = findViewById(R.id.dialog_titles);
		this.contentText = ((TextView) findViewById(R.id.dialog_content));
		this.buttonsLayout = findViewById(R.id.dialog_buttons);
		this.titleText = ((TextView) findViewById(R.id.dialog_title));
		this.firstButton = ((Button) findViewById(R.id.dialog_btn1));
		this.secondButton = ((Button) findViewById(R.id.dialog_btn2));
		this.contentText.setVisibility(View.GONE);
	}

	/**
	 * Empty content hides the body instead of showing blank text.
	 */
	public void setContent(String content) {
		if (StringUtil.isEmpty(content)) {
			this.contentText.setVisibility(View.GONE);
		} else {
			this.contentText.setVisibility(View.VISIBLE);
			this.contentText.setText(content);
		}
	}
}
