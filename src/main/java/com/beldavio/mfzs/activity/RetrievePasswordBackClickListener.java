/*
 * Finishes the RetrievePasswordActivity whenever the attached view is tapped, returning to the
 * previous screen.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class RetrievePasswordBackClickListener implements View.OnClickListener
{

	private final RetrievePasswordActivity activity;
	RetrievePasswordBackClickListener(RetrievePasswordActivity retrievepasswordactivity)
    {
        this.activity = retrievepasswordactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
