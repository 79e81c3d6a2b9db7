package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2
  implements View.OnKeyListener
{
  final RequestFriendsPage page;

  BackKeyListener2(RequestFriendsPage page)
  {
    this.page = page;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Only the key-down of back counts, so hide() runs once per press.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
      this.page.hide();
    // Returning false lets other handlers still see the event.
    return false;
  }
}
