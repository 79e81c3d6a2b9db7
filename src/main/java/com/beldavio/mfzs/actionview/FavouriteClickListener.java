/*
 * Opens the favourites page for the owner's app. Inside an activity, it starts WalkActivity with
 * web type 1 and the app's id, package, version and version name as extras. Otherwise it builds a
 * new overlay web panel, hosted by the owner under the favourite title, and loads the
 * strategy_fav_all URL in it.
 */
package com.beldavio.mfzs.actionview;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.WalkActivity;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.utils.AppUtils;

final class FavouriteClickListener implements View.OnClickListener {
  final MFWebActionView owner;

  FavouriteClickListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onClick(View v) {
    if (owner.inActivity) {

      // The extra keys are plain strings, so they must match the names the receiving activity
      // reads.
      int type = 1;

      Intent intent = new Intent(owner.activity, WalkActivity.class);
      intent.putExtra("EXTRA_MSG_WEB_TYPE",
                      type);
      intent.putExtra("EXTRA_MSG_APPID",
                      owner.appId);
      intent.putExtra("EXTRA_MSG_PACKAGE",
                      owner.packageName);
      intent.putExtra("EXTRA_MSG_VER",
                      owner.version);
      intent.putExtra("EXTRA_MSG_VERNAME",
                      owner.versionName);
      owner.activity.startActivity(intent);
    } else {
      String title = owner.context.getString(R.string.favourite);
      MFWebActionView webActionView = new MFWebActionView(owner.context);

      webActionView.setAppInfo(owner.appId,
                      owner.packageName,
                      owner.version,
                      owner.versionName,
                      owner.appName);

      webActionView.setHost(owner, title);

      webActionView.shouldReturnToSys = false;

      // The new view is shown before the owner is hidden. If loadUrl throws, neither step runs,
      // the owner stays visible and the error is only logged.
      try {
        // buildUrl gets the key strategy_fav_all plus the app id, package, version and version
        // name. The app name given to setAppInfo is not part of the URL.
        webActionView.loadUrl(ResponseChecker.buildUrl("strategy_fav_all",
                                          owner.appId,
                                          owner.packageName,
                                          owner.version,
                                          owner.versionName));
        webActionView.show();
        if (!owner.inActivity) owner.hide();
      } catch (Exception e) {
        AppUtils.logDebugDefault(("Webview error:\n" + e));
      }
    }
  }
}
