package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
  final BaseActionView owner;

  MessageHandler(BaseActionView paramBaseActionView)
  {
    this.owner = paramBaseActionView;
  }

  public final void handleMessage(Message paramMessage)
  {
    // Default handling runs first, then every message goes to the owner's onActionMessage.
    super.handleMessage(paramMessage);
    this.owner.onActionMessage(paramMessage);
  }
}
