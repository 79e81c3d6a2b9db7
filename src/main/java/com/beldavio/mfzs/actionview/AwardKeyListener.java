/*
 * Key handler for the award panel's hidden edit box. Back on key-down closes the panel. Returning
 * false leaves every key, Back included, unconsumed.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class AwardKeyListener implements View.OnKeyListener {
  final AwardActionView owner;

  AwardKeyListener(AwardActionView awardActionView) {
    owner = awardActionView;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    //空白编辑框只响应back事件，其他事件一律忽略
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        owner.close();
      }
    }
    return false;
  }
}
