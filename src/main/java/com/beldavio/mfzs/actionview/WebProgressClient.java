/*
 * Keeps the web panel's navigation buttons and progress bar in step with page loading. At 100 it
 * dismisses the loading popup and hides the bar. Below 100 it shows the bar if hidden and sets its
 * progress, so 40 gives a visible bar at 40.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
  final MFWebActionView owner;

  WebProgressClient(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);

    owner.updateNavButtons();

    if (newProgress >= 100) {
      owner.dismissPopup();
      if (owner.progressBar != null) {
        owner.progressBar.setVisibility(View.GONE);
      }
    } else if (owner.progressBar != null) {
      if (owner.progressBar.getVisibility() == View.GONE) {
        owner.progressBar.setVisibility(View.VISIBLE);
      }
      owner.progressBar.setProgress(newProgress);
    }
  }
}
