/*
 * Reload button handler: reloads the current page in the owner's WebView.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
  final MFWebActionView owner;

  ReloadClickListener2(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onClick(View v) {
    owner.webView.reload();
  }
}
