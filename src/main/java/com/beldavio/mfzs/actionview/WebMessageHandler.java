/*
 * Opens follow-up panels requested by the web page. Message 0 shows an app detail dialog for the
 * AppInfo stored in the bundle. Message 1 builds an AppInfo from the bundled package and id plus
 * the owner's app name, and shows a search container for it. Both use the owner's parentView as an
 * ActionsPanel; other codes are ignored.
 */
package com.beldavio.mfzs.actionview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.AppInfo;

final class WebMessageHandler extends Handler {
  final MFWebActionView owner;

  WebMessageHandler(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Any exception, including a bad cast from the bundle, is logged and dropped.
    try {
      Bundle bundle = msg.getData();
      if (bundle != null) {
        switch (msg.what) {
          case 0:
            AppInfo info = (AppInfo) bundle.getSerializable(owner.keyAppInfo);
            AppDetailDialog appDetailDialog = new AppDetailDialog(GlobalApplication.instance);
            // If parentView is not an ActionsPanel, this cast throws, the catch logs it, and the
            // message is dropped.
            appDetailDialog.setHost((ActionsPanel) owner.parentView, info);
            appDetailDialog.show();
            break;
          case 1:
            String pkg = bundle.getString(owner.keyPackage);
            String appId = bundle.getString(owner.keyAppId);
            AppInfo appInfo = new AppInfo();
            appInfo.pkg = pkg;
            appInfo.appId = appId;
            appInfo.name = owner.appName;
            SearchContainerActionView searchContainerView = new SearchContainerActionView(GlobalApplication.instance, appInfo);
            searchContainerView.createView((ActionsPanel) owner.parentView);
            searchContainerView.show();
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      Log.e("WebMessageHandler", "Failed to handle message " + msg.what, e);
    }
  }
}
