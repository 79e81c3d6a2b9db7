/*
 * Keeps AppRegistry in step with package broadcasts. An install reloads the whole registry. A
 * removal takes the package name from the intent's data, drops the matching AppInfo from the
 * registry's apps list and posts event 12291 on EventBus.
 */
package com.selritra.service.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selritra.core.event.EventBus;
import com.selritra.service.model.AppInfo;

public class PackageReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action))
        {
            String packageName = intent.getDataString();
            // The data string has the form "package:<name>", so "package:com.example.app" becomes
            // "com.example.app" once the scheme and whitespace are stripped.
            packageName = packageName.trim().replaceFirst("package:", "")
                    .trim();
            AppRegistry.getInstance().reload();
        }
        else if (Intent.ACTION_PACKAGE_REMOVED.equals(action))
        {
            String packageName = intent.getDataString();
            packageName = packageName.trim().replaceFirst("package:", "")
                    .trim();
            AppInfo appinfo = AppRegistry.getInstance().findByPackage(
                    packageName);
            // A removed package that the registry doesn't hold is ignored, and no event is posted
            // for it.
            if (null != appinfo)
            {
                AppRegistry.getInstance().apps.remove(appinfo);
                EventBus.getInstance().post(12291, 0, 0,
                        null);
            }
        }
    }
}
