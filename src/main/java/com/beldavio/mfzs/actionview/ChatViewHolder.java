/*
 * Caches the sub-views of one chat row, so the adapter looks each one up once per inflated view
 * and reuses them on every rebind. The same holder type serves all three row layouts, so which
 * fields are non-null depends on the layout.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;

public final class ChatViewHolder {
    /**
     * Set by the adapter on each bind to the message the row now shows; the constructor leaves it
     * null.
     */
    public ChatMessage message;
    public LinearLayout dateRow = null;
    public TextView date = null;
    public TextView from = null;
    public ImageView fromAuthority = null;
    public ImageView avatar = null;
    public ImageView deliverStatus = null;
    public View sending = null;
    public View sendingProgress = null;
    public TextView sendingText = null;
    public View content = null;
    public TextView title = null;
    public TextView text = null;
    public ImageView picture = null;
    public View voice = null;
    public ImageView voiceAnim = null;
    public TextView voiceLength = null;
    public TextView somePeopleText = null;
    public TextView questionTitle = null;
    public TextView answerTime = null;
    public LinearLayout questionContainer = null;
    public LinearLayout optionContainer = null;
    /**
     * Wraps the ordinary content sections; it is hidden for type 12 messages, where
     * questionContainer is shown instead.
     */
    public LinearLayout multiTypeContainer = null;

    /**
     * findViewById returns null for any id the given layout lacks, so any field may be null. The
     * adapter null-checks avatar, questionContainer, multiTypeContainer, picture, voice, title and
     * text before resetting them.
     */
    public ChatViewHolder(View view) {
        this.dateRow = (LinearLayout) view.findViewById(R.id.chat_date_row);
        this.date = (TextView) view.findViewById(R.id.chat_date);
        this.from = (TextView) view.findViewById(R.id.chat_from);
        this.fromAuthority = (ImageView) view.findViewById(R.id.chat_from_isauthority);
        this.avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        this.sending = view.findViewById(R.id.chat_sending);
        this.sendingProgress = view.findViewById(R.id.chat_sending_progress);
        this.sendingText = (TextView) view.findViewById(R.id.chat_sending_text);
        this.deliverStatus = (ImageView) view.findViewById(R.id.chat_deliver_status);
        this.content = view.findViewById(R.id.chat_content);
        this.picture = (ImageView) view.findViewById(R.id.chat_picture);

        this.title = (TextView) view.findViewById(R.id.chat_title);
        this.text = (TextView) view.findViewById(R.id.chat_text);
        this.voice = view.findViewById(R.id.chat_voice);
        this.voiceAnim = (ImageView) view.findViewById(R.id.voice_anim);
        this.voiceLength = (TextView) view.findViewById(R.id.voice_len);
        this.multiTypeContainer = (LinearLayout) view.findViewById(R.id.mutil_type_container);
        this.questionContainer = (LinearLayout) view.findViewById(R.id.question_container);
        this.somePeopleText = (TextView) view.findViewById(R.id.somepeople_tv);
        this.questionTitle = (TextView) view.findViewById(R.id.title_exam_tv);
        this.optionContainer = (LinearLayout) view.findViewById(R.id.option_container);
        this.answerTime = (TextView) view.findViewById(R.id.answer_time);
    }


}
