/*
 * Header back handler: logs the same analytics event as the other back handlers, using
 * owner.context, then closes the panel.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class HeaderBackClickListener implements View.OnClickListener {
  final MFWebActionView owner;

  HeaderBackClickListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onClick(View v) {
    Analytics.onEvent(owner.context,
                "WalkActivity_Click_header_back");

    owner.close();
  }
}
