/*
 * Takes a finished task's result, cast to a String, and passes any non-empty value to
 * CustomActionManager.handleAttentionJson; failures are only printed.
 */
package com.beldavio.mfzs;

import android.text.TextUtils;

import com.beldavio.mfzs.task.TaskListener;

final class AttentionAppCallback extends TaskListener {

	@Override
	public final void onSucceed(Object arg) {
		String value = (String) arg;
		if(!TextUtils.isEmpty(value)){
			try {
				CustomActionManager.handleAttentionJson(value);										
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
