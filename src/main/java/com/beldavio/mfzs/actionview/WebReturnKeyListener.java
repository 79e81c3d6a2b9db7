/*
 * Back key handler for web panels opened from other screens. On key-down Back, the checks run in
 * this order. If opened from the menu, it forwards the key to MainActivity. If opened from the
 * detail dialog, it closes that dialog. Otherwise it goes back in page history or closes the
 * panel.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

import com.beldavio.mfzs.activity.MainActivity;
import com.beldavio.mfzs.utils.AppUtils;

final class WebReturnKeyListener implements View.OnKeyListener {
  final MFWebActionView owner;

  WebReturnKeyListener(MFWebActionView actionView) {
    owner = actionView;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          AppUtils.logDebugDefault(("shouldReturnToSys = " + owner.shouldReturnToSys));
          if (owner.fromMenu && MainActivity.instance != null) MainActivity.instance.onKeyDown(keyCode, event);
          else if (owner.fromDetail && AppDetailDialog.instance != null) AppDetailDialog.instance.close();
          else if (!owner.shouldCloseOnBack() &&
              owner.webView.canGoBack() &&
              !owner.disableGoBack)
            owner.webView.goBack();
          else
            owner.close();
          // Back is consumed here, unlike in WebBackKeyListener.
          return true;
        default:
          return false;
      }
    }
    return false;
  }
}
