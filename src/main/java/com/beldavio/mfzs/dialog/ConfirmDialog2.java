package com.beldavio.mfzs.dialog;

import android.content.Context;
import android.view.View;

import com.beldavio.mfzs.R;

/**
 * A question the user must answer with one of its two buttons (a forced update: download or quit);
 * back and touches outside do not close it.
 */
public class ConfirmDialog2 extends ConfirmDialog {
    public ConfirmDialog2(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setPositiveButton(R.string.download, listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        setNegativeButton(R.string.update_quit, listener);
    }
}
