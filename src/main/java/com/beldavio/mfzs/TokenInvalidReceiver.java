package com.beldavio.mfzs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

public class TokenInvalidReceiver extends BroadcastReceiver{
	
	public TokenInvalidReceiver() {
	}

	/**
	 * Acts only on TOKEN_INVALID: clears the stored token, shows the login-expired message, then
	 * opens login selection. Any exception is printed and swallowed.
	 */
	public void onReceive(Context ctx, Intent intent) {
		try{
			String action = intent.getAction();
			if("com.beldavio.mfzs.action.TOKEN_INVALID".equals(action)){
				AppUtils.logDebug("TokenInvalidReceiver", "token is invalid receiver");
				AccountUtils.clearToken();
				ToastUtils.showRes(ctx, R.string.login_expire);
				// opened from the application, which outlives this broadcast
				Navigator.openSelectLogin(ctx.getApplicationContext(), false);
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
			
	}
}
