/*
 * Alert dialog showing a message and one action button from the dialog_result layout. The
 * constructor only stores the text and listener, and onCreate applies them when the dialog is
 * first shown. The button does not dismiss the dialog unless the listener does.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public class ResultDialog extends AlertDialog {

	private Context context;

	private TextView resultText;

	private String message;

	private String buttonText;

	private Button actionButton;

	private View.OnClickListener actionListener;

	public ResultDialog(Context context, String message, String actionText,
			View.OnClickListener actionListener) {
		super(context);

		this.context = context;

		this.message = message;
		this.buttonText = actionText;
		this.actionListener = actionListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_result);

		resultText = (TextView) findViewById(R.id.tv_result);
		actionButton = (Button) findViewById(R.id.btn_action);

		resultText.setText(message);
		actionButton.setText(buttonText);
		// The listener may be null, which leaves the button with no click action.
		actionButton.setOnClickListener(actionListener);
	}
}
