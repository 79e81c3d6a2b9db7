package com.beldavio.mfzs.actionview;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressHttpEntity;
import com.beldavio.mfzs.api.ProgressListener;
import com.beldavio.mfzs.api.RequestException;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.TransBrief;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;

import org.json.JSONObject;

/**
 * Uploads a picture or voice message's file (m=trans), showing the percentage in its row, then
 * sends the message with the file's address; a failed upload marks the message (2) for a resend.
 */
final class TransferProgressHolder extends AsyncTask implements ProgressListener {
    final ChatActionView owner;
    final ChatMessage message;
    private volatile View progressView;
    private long total;
    private Throwable error;

    TransferProgressHolder(ChatActionView owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    /** The row view showing this upload (null: none). */
    void setProgressView(View view) {
        progressView = view;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            ApiClient api = ApiClient.getInstance(owner.context2);
            ProgressHttpEntity entity = api.createTransRequest(message, this);
            total = entity.getContentLength();
            String json = api.execute(entity);
            if (ResponseChecker.hasError(json)) {
                throw new RequestException(json);
            }
            message.urlRemote = TransBrief.fromJson(new JSONObject(json).getJSONObject("data").getJSONObject("trans")).url;
            return true;
        } catch (Exception e) {
            LogUtils.logError(e);
            error = e;
            return false;
        }
    }

    @Override
    public void onProgress(long sent) {
        if (total > 0) {
            publishProgress((int) (sent * 100 / total));
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        View view = progressView;
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.chat_sending_text);
        if (text != null) {
            text.setText(values[0] + "%");
        }
    }

    @Override
    protected void onPostExecute(Object uploaded) {
        ChatActionView.postingTasks.remove(message.getMsgId());
        if ((Boolean) uploaded) {
            ChatProvider.updateStatus(owner.context2, message, 0);
            owner.saveMessageAsync(message);
        } else {
            ChatProvider.updateStatus(owner.context2, message, 2);
            owner.postTextMessage(LogUtils.getErrorMessage(owner.context2, error, R.string.chat_send_pictrue_failed));
        }
    }
}
