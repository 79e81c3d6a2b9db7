/*
 * Installed by inflateLayout on the hidden edit box. Back on key-down only hides the panel and
 * does not re-show a parent. Returning false leaves the key unconsumed.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class BaseKeyListener implements View.OnKeyListener {
  final BaseActionView owner;

  BaseKeyListener(BaseActionView actionView) {
    owner = actionView;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    //空白编辑框只响应back事件，其他事件一律忽略
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        owner.hide();
      }
    }
    return false;
  }
}
