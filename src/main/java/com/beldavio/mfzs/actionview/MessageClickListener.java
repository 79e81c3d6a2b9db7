package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.chat.QuestionPayload;
import com.beldavio.mfzs.model.ExtraInfo;
import com.beldavio.mfzs.task.TaskExecutor;

/** A tapped answer of a room's question (the option's tag): marks it and sends it (m=room_qa). */
final class MessageClickListener implements View.OnClickListener {
    final ChatActionView owner;
    final TextView textView;
    final ImageView imageView;
    final ChatMessage message;
    final QuestionPayload question;

    MessageClickListener(ChatActionView owner, TextView textView, ImageView imageView, ChatMessage message,
            QuestionPayload question) {
        this.owner = owner;
        this.textView = textView;
        this.imageView = imageView;
        this.message = message;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        if (!owner.checkCanSend()) {
            return;
        }
        ExtraInfo option = (ExtraInfo) view.getTag();
        ChatActionView.updateMessageStyle(textView, imageView, true);
        TaskExecutor.executeTask(new AnswerTask(owner, option.questionId, option.label, message.appId));
    }
}
