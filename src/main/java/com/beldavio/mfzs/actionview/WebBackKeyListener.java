/*
 * Back key handler for a web panel. On key-down Back, the page steps back in history. The panel
 * closes instead if it should close on Back, has no history, or has going back disabled. Returning
 * false leaves the key unconsumed.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class WebBackKeyListener implements View.OnKeyListener {
  final MFWebActionView owner;

  WebBackKeyListener(MFWebActionView actionView) {
    owner = actionView;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          // Go backward or close window
          if (!owner.shouldCloseOnBack() &&
              owner.webView.canGoBack() &&
              !owner.disableGoBack)
            owner.webView.goBack();
            else
              owner.close();
          break;
        default:
          break;
      }
    }
    return false;
  }
}
