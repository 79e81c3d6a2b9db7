/*
 * Restarts the chat side of the app when a connectivity-change broadcast arrives. It first has
 * NetChecker refresh its state, then acts only if that state reads NET_WORK_OK. A session with a
 * user id and token gets ChatService re-enabled and started; any other session is set up again
 * through ChatSession.
 */
package com.selritra.service.logic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.beldavio.mfzs.chat.core.ChatService;
import com.selritra.core.AppContext;
import com.selritra.net.state.NetChecker;
import com.selritra.net.state.NetState;
import com.selritra.util.StringUtil;

public class MFReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
        {
            // The refresh has to run before getState so that the state reflects the network change
            // in this broadcast.
            NetChecker.refresh(context);
            if (NetChecker.getState() == NetState.NET_WORK_OK)
            {
                // A logged-in user with a token restarts the chat service, otherwise the session is set up again
                if (ChatSession.getInstance().getUserId() != 0
                        && !StringUtil.isEmpty(ChatSession.getInstance().account.token))
                {
                    ComponentName componentName = new ComponentName(AppContext.context, ChatService.class);
                    // The ChatService component is enabled before startService, because a disabled
                    // component cannot be started; DONT_KILL_APP keeps the app's process running
                    // through the change.
                    AppContext.context.getPackageManager().setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                    Intent startIntent = new Intent();
                    startIntent.setClass(AppContext.context, ChatService.class);

                    startIntent.setAction("com.chat.start");
                    AppContext.context.startService(startIntent);
                }
                else
                {
                    ChatSession.getInstance().initialize();
                }
            }
        }
    }
}
