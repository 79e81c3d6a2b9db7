package com.beldavio.mfzs.ui.dialog;

import android.app.Dialog;
import android.view.View;

/** A DMCommonDialog button's action; the dialog stays open unless the action dismisses it. */
public interface DialogClickListener {
	void onClick(View v, Dialog dialog);
}
