package com.beldavio.mfzs.activity;

import android.view.View;

/**
 * Closes the rank screen.
 */
final class RankBackClickListener implements View.OnClickListener {

	final RankActivity activity;
	public RankBackClickListener(RankActivity activity2) {
		 activity = activity2;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}


}
