/*
 * Handles login results posted to SelectLoginActivity. Each message's what code is first forwarded
 * to GlobalApplication.mainHandler when one is set, and is then acted on locally. Code 1 finishes
 * the activity, -1 shows a login-failed toast, -2 only logs, and any other code is ignored.
 */
package com.beldavio.mfzs.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.PushRegistrar;
import com.beldavio.mfzs.utils.board.SessionManager;

final class SelectLoginResultHandler extends Handler {

	final SelectLoginActivity activity;
	
	SelectLoginResultHandler(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message message) {
        if (GlobalApplication.mainHandler != null)
            GlobalApplication.mainHandler.sendEmptyMessage(message.what);
        switch (message.what) {
            case 1:
                Log.v(activity.logTag, "finish");
                activity.finish();
                // After code 1, returnToMain chooses between opening the main screen and clearing
                // SessionManager. Push registration runs in both cases and uses the application
                // context, since the activity is already finishing.
                if (activity.returnToMain)
                    Navigator.openMain(activity);
                else
                    SessionManager.clear();
                PushRegistrar.register(activity
                        .getApplicationContext());
                break;
            case -1:
                Log.v(activity.logTag, "error");
                Toast.makeText(activity.getApplicationContext(),
                        R.string.login_failed2, Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Log.v(activity.logTag, "cancel");
                break;
            default:
                break;
        }
    }
	
}
