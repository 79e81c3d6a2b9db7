/*
 * Header back handler: logs the back analytics event with the owner's appContext, then closes the
 * panel and re-shows any parent.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class WalkBackClickListener implements View.OnClickListener {
  final MFWebActionView owner;

  WalkBackClickListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onClick(View v) {
    Analytics.onEvent(owner.appContext,
                "WalkActivity_Click_header_back");

    owner.close();
  }
}
