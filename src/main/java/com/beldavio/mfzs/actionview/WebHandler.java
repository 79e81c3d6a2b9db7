/*
 * Handler bound to a web panel; it overrides no message handling.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;

final class WebHandler extends Handler {
  final MFWebActionView owner;

  WebHandler(MFWebActionView webActionView) {
    owner = webActionView;
  }
}
