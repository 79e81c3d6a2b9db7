/*
 * Sends the reply typed in the floating box. Empty text, after trimming, is ignored. A logged-in
 * user starts the chat at once, and the box then closes with the floating window restored.
 */
package com.beldavio.mfzs.actionview;

import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;

final class MsgSendClickListener implements View.OnClickListener {
  final MsgActionView owner;

  MsgSendClickListener(MsgActionView actionView) {
    owner = actionView;
  }

  @Override
  public final void onClick(View v) {
    Analytics.onEvent(GlobalApplication.instance,
                "MsgActionView_Click_butn_send");

    String text = LogUtils.trimText(owner.inputField.getText().toString());

    if (!TextUtils.isEmpty(text)) {
      if (!AccountUtils.isLoggedIn()) {
        // Without a login, the box is hidden rather than closed. The text waits in a
        // MsgReplyHandler, which starts the chat once the login flow sends it a message.
        owner.hide();
        Navigator.openSelectLogin(owner.getContext(),
                                             new MsgReplyHandler(owner,
                                                                 text));
      } else {
        MsgActionView.startFloatingChat(text);
        owner.closeAll();
      }
    }
  }
}
