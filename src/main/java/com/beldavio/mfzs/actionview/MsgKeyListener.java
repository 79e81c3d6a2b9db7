/*
 * Back on key-down in the reply input closes the whole box and restores the floating window,
 * instead of just hiding it. The key is left unconsumed.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class MsgKeyListener implements View.OnKeyListener {
  final MsgActionView owner;

  MsgKeyListener(MsgActionView actionView) {
    owner = actionView;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    //空白编辑框只响应back事件，其他事件一律忽略
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        owner.closeAll();
      }
    }
    return false;
  }
}
