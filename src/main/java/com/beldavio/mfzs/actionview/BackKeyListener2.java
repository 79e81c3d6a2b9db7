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
    // Action 0 is ACTION_DOWN and key 4 is KEYCODE_BACK, so hide() runs once per press.
    if ((paramKeyEvent.getAction() == 0) && (paramInt == 4))
      this.page.hide();
    // Returning false lets other handlers still see the event.
    return false;
  }
}
