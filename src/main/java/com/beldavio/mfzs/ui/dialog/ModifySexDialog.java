/*
 * Full-height, bottom-anchored picker for a sex value, built from the modify_sex layout. The male
 * and female buttons hold the choice through their selected state, which is kept mutually
 * exclusive. Each button and its surrounding row select the same option. Next closes the dialog
 * and reports the choice to SexSelectListener as 1 or 2, while back only closes it.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.beldavio.mfzs.R;

public class ModifySexDialog extends Dialog implements View.OnClickListener {

	public SexSelectListener listener;

	private Button maleButton;

	private Button femaleButton;

	private ImageButton backButton;

	private Button nextButton;

	private View maleContent;
	private View femaleContent;

	public ModifySexDialog(Context context) {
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

		setContentView(R.layout.modify_sex);

		maleContent = findViewById(R.id.male_content);
		femaleContent = findViewById(R.id.female_content);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		nextButton = (Button) findViewById(R.id.btn_next);

		maleButton = (Button) findViewById(R.id.btn_male);
		femaleButton = (Button) findViewById(R.id.btn_female);

		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		
		maleContent.setOnClickListener(this);
		femaleContent.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Presets the choice: 1 selects male, while 2 and any other value select female, so for
	 * example 0 shows female.
	 */
	public void selectSex(int sex) {
        switch (sex) {
		case 1:
			maleButton.setSelected(true);
			femaleButton.setSelected(false);
			break;

		case 2:
		default:
			maleButton.setSelected(false);
			femaleButton.setSelected(true);
			break;
		}
	}

	public void setListener(SexSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			dismiss();
			break;

		case R.id.btn_next:
			dismiss();

			if (listener != null) {
				// Only the female button is checked here. If neither button is selected, for
				// example before selectSex is called, 1 is reported.
				if (femaleButton.isSelected()) {
					listener.onSexSelected(2);
				} else {
					listener.onSexSelected(1);
				}
			}
			break;

		// Tapping the row or the button itself gives the same result, and repeated taps leave the
		// state unchanged.
		case R.id.male_content:
		case R.id.btn_male:
			maleButton.setSelected(true);
			femaleButton.setSelected(false);
			break;

		case R.id.female_content:
		case R.id.btn_female:
			maleButton.setSelected(false);
			femaleButton.setSelected(true);
			break;
		}
	}
}
