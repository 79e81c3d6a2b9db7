/*
 * Forward button handler: moves the owner's WebView one step forward in its history, if there is
 * one.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class GoForwardClickListener implements View.OnClickListener {
  final MFWebActionView owner;

  GoForwardClickListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onClick(View v) {
    owner.webView.goForward();
  }
}
