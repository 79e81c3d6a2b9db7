/*
 * The empty handler still makes the panel consume taps, so those taps don't close the window.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class MsgPanelClickListener implements View.OnClickListener {
  final MsgActionView owner;

  MsgPanelClickListener(MsgActionView actionView) {
    owner = actionView;
  }

  @Override
  public final void onClick(View v) {
  }
}
