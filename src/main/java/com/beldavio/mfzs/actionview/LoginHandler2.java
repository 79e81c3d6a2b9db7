/*
 * Receives the login result for the web panel. On message 1 it releases the global handler and
 * passes the user info into the page's mf_user_info function.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.web.ShareUrlBuilder;

final class LoginHandler2 extends Handler {
  final MFWebActionView.LoginInterface owner;

  LoginHandler2(MFWebActionView.LoginInterface loginInterface) {
    owner = loginInterface;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    if (message != null && message.what == 1) {
      GlobalApplication.clearHandler();
      String userInfo = ShareUrlBuilder.buildUserInfo();
      // Escape for use inside a single-quoted JavaScript string
      if (userInfo != null) {
        // Backslashes are escaped first so the ones added before quotes are not doubled. For
        // example, a'b\c becomes a\'b\\c.
        userInfo = userInfo.replace("\\", "\\\\").replace("'", "\\'");
      }
      owner.view.webView.loadUrl("javascript:mf_user_info('" + userInfo + "')");
    }
  }
}
