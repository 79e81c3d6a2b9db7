package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.utils.board.NewTopicListener;

final class PopupCallback implements NewTopicListener {
  final PopupActionView owner;

  PopupCallback(PopupActionView popupActionView) {
    owner = popupActionView;
  }

  /**
   * Dismiss closes and shows the parent again. The image picker opening removes this view, and
   * the other request (the picker done) adds it again.
   */
  @Override
  public final void onDismiss() {
    owner.close();
  }

  @Override
  public final void onImagePickRequest() {
    owner.hide();
  }

  @Override
  public final void onVoicePickRequest() {
    owner.show();
  }
}
