/*
 * Wraps a ProgressDialog, with setLoadingText as a named way to set its message.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context ctx) {
		super(ctx);
	}

	public void setLoadingText(String loadingText) {
		setMessage(loadingText);
	}

}
