package com.beldavio.mfzs.chat;

import com.beldavio.mfzs.model.ExtraInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A room's question (a type 12 message's extra): its text, the answers to pick, who took part and
 * who answered when, as the room sends it.
 */
public final class QuestionPayload {
    public String questionId;
    public String title;
    /** "Who takes part" line, and the names in it to colour. */
    public String participants;
    public ArrayList<String> participantNames;
    public ArrayList<ExtraInfo> options = new ArrayList<ExtraInfo>();
    /** The labels of the right answers, comma-separated, once shown. */
    public String answers;
    /** "Who answered when" line, and the names in it to colour. */
    public String answerTime;
    public ArrayList<String> answerNames;

    public static QuestionPayload fromJson(JSONObject obj) {
        QuestionPayload question = new QuestionPayload();
        question.questionId = obj.optString("qid");
        question.title = obj.optString("title");
        question.participants = obj.optString("participants");
        question.participantNames = strings(obj.optJSONArray("participant_names"));
        question.answers = obj.optString("answers");
        question.answerTime = obj.optString("answer_time");
        question.answerNames = strings(obj.optJSONArray("answer_names"));
        JSONArray options = obj.optJSONArray("options");
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            ExtraInfo info = new ExtraInfo();
            info.label = option.optString("label");
            info.content = option.optString("content");
            question.options.add(info);
        }
        return question;
    }

    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
