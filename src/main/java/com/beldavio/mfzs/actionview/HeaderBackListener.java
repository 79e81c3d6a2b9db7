/*
 * Handles the back button in the request-friends header: it logs an analytics event, then hides
 * the page, which first asks the parent list to refresh.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class HeaderBackListener
  implements View.OnClickListener
{
  final RequestFriendsPage page;

  HeaderBackListener(RequestFriendsPage page)
  {
    this.page = page;
  }

  public final void onClick(View view)
  {
    Analytics.trackEvent(page.context, "RequestFriend_Click_header_back");
    page.hide();
  }
}
