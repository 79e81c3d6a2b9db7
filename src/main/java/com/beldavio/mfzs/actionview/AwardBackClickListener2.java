/*
 * Header left button handler: closes the award panel and re-shows its parent panel if one is set.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class AwardBackClickListener2 implements View.OnClickListener {
  final AwardActionView owner;

  AwardBackClickListener2(AwardActionView actionView) {
    owner = actionView;
  }

  @Override
  public final void onClick(View v) {
    owner.close();
  }
}
