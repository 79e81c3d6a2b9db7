/*
 * Header right button handler: hides the award panel and restores the floating window through
 * closeAll.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class AwardCloseClickListener2 implements View.OnClickListener {
  final AwardActionView owner;

  AwardCloseClickListener2(AwardActionView actionView) {
    owner = actionView;
  }

  @Override
  public final void onClick(View v) {
    owner.closeAll();
  }
}
