/*
 * Copies the given text to the clipboard with the web panel's context, then queues a toast through
 * the panel's handler to confirm the copy.
 */
package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.LogUtils;

final class CopyRunnable implements Runnable {
  final MFWebActionView.CopyInterface owner;
  final String text;

  CopyRunnable(MFWebActionView.CopyInterface copyInterface, String text2) {
    owner = copyInterface;
    text = text2;
  }

  @Override
  public final void run() {
    LogUtils.copyToClipboard(owner.view.context,
               text);

    owner.view.postStringResource(R.string.copy_to_clip);
  }
}
