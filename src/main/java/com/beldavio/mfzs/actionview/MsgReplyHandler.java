/*
 * Passed to the login flow. Any message it receives, whatever its what value, releases the global
 * handler and starts the floating chat with the saved text.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

final class MsgReplyHandler extends Handler {
  final MsgActionView owner;
  final String text;

  MsgReplyHandler(MsgActionView actionView, String question) {
    owner = actionView;
    text = question;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);

    GlobalApplication.clearHandler();

    MsgActionView.startFloatingChat(text);
  }
}
