/*
 * Forwards each message, after Handler's default handling, to its BaseActionView's onActionMessage
 * on the looper of the thread that created it.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
  final BaseActionView owner;

  MessageHandler(BaseActionView owner)
  {
    this.owner = owner;
  }

  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    this.owner.onActionMessage(message);
  }
}
