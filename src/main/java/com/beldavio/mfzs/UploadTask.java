package com.beldavio.mfzs;

import android.os.AsyncTask;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressHttpEntity;
import com.beldavio.mfzs.api.RequestException;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.TransBrief;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;

import org.json.JSONObject;

/**
 * Uploads the voice clip (or picture) of a floating chat message (m=trans), then sends the message
 * with the file's address; a failed upload marks it (2).
 */
final class UploadTask extends AsyncTask<Object, Void, Boolean> {
	final FloatingViewNew floating;
	final ChatMessage message;

	UploadTask(FloatingViewNew floating, ChatMessage message) {
		this.floating = floating;
		this.message = message;
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		try {
			ApiClient api = ApiClient.getInstance(floating);
			ProgressHttpEntity entity = api.createTransRequest(message, null);
			String json = api.execute(entity);
			if (ResponseChecker.hasError(json)) {
				throw new RequestException(json);
			}
			message.urlRemote = TransBrief.fromJson(new JSONObject(json).getJSONObject("data").getJSONObject("trans")).url;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected final void onPostExecute(Boolean uploaded) {
		if (uploaded) {
			ChatProvider.updateStatus(floating, message, 0);
			TaskExecutor.executeTask(new SendChatTask(floating, message));
		} else {
			ChatProvider.updateStatus(floating, message, 2);
		}
	}
}
