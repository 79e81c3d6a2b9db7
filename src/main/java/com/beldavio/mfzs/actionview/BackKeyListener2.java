package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2
  implements View.OnKeyListener
{
  final RequestFriendsPage page;

  BackKeyListener2(RequestFriendsPage paramActionsPanel)
  {
    this.page = paramActionsPanel;
  }

  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Only the key-down of back counts, so hide() runs once per press.
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_BACK))
      this.page.hide();
    // Returning false lets other handlers still see the event.
    return false;
  }
}
