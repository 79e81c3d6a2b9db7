package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.utils.board.NewTopicListener;

final class PopupCallback implements NewTopicListener {
  final PopupActionView owner;

  PopupCallback(PopupActionView popupActionView) {
    owner = popupActionView;
  }

  /**
   * Dismiss closes and shows the parent again. Image pick re-adds this view, and voice pick
   * removes it.
   */
  @Override
  public final void onDismiss() {
    owner.close();
  }

  @Override
  public final void onImagePickRequest() {
    owner.show();
  }

  @Override
  public final void onVoicePickRequest() {
    owner.hide();
  }
}
