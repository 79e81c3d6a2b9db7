package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.CallbackTask;

import org.json.JSONObject;

/** Sends an answer to a room's question and shows the server's verdict. */
final class AnswerTask extends CallbackTask {
    final ChatActionView owner;
    final String questionId;
    final String answerId;
    final String appId;

    AnswerTask(ChatActionView owner, String questionId, String answerId, String appId) {
        super(null);
        this.owner = owner;
        this.questionId = questionId;
        this.answerId = answerId;
        this.appId = appId;
    }

    @Override
    protected Boolean doWork(Object... params) {
        try {
            String json = ApiClient.getInstance(owner.context2).answerRoomQuestion(questionId, answerId, appId);
            JSONObject data = new JSONObject(json).getJSONObject("data");
            JSONObject error = data.optJSONObject("error");
            result = error != null ? error.optString("msg") : data.optString("msg");
            return true;
        } catch (Exception e) {
            error = e;
            return false;
        }
    }

    @Override
    protected void deliverResult(Boolean done) {
        owner.postTextMessage(done ? (String) result : owner.context2.getString(R.string.chat_answer_failed));
    }
}
