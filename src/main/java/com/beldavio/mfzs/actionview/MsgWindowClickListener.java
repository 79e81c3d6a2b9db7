/*
 * Taps on the window background close the reply box and restore the floating window.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class MsgWindowClickListener implements View.OnClickListener {
  final MsgActionView owner;

  MsgWindowClickListener(MsgActionView actionView) {
    owner = actionView;
  }

  @Override
  public final void onClick(View v) {
    owner.closeAll();
  }
}
