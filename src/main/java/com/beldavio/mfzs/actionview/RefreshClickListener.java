/*
 * Handles the retry layout of the request-friends page by rerunning the friend-list fetch through
 * page.initHandler().
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final RequestFriendsPage page;

  RefreshClickListener(RequestFriendsPage page)
  {
    this.page = page;
  }

  public final void onClick(View view)
  {
    this.page.initHandler();
  }
}
