/*
 * Runnable that closes the web panel and restores the floating window through closeAll.
 */
package com.beldavio.mfzs.actionview;

final class ShareRunnable implements Runnable {
  final MFWebActionView.ShareInterface owner;

  ShareRunnable(MFWebActionView.ShareInterface shareInterface) {
    owner = shareInterface;
  }

  @Override
  public final void run() {
    owner.view.closeAll();
  }
}
