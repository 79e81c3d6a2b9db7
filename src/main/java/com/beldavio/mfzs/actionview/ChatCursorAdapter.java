/*
 * Binds chat message rows from a cursor into a list. Each row is read with ChatProvider.fromCursor
 * and mapped to one of three view types: right, left or center layout. Its ChatViewHolder sections
 * are then shown or hidden by message type: text, picture, voice, title with body, a question with
 * answer options, or plain body. Taps go to listener classes that reach the ChatActionView through
 * the fragment field. Upload progress and voice animation are reattached from ChatActionView's
 * static postingTasks map and its recordHelper. Each method moves the shared cursor itself, so it
 * repositions it before reading.
 */
package com.beldavio.mfzs.actionview;

import android.database.Cursor;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.chat.QuestionPayload;
import com.beldavio.mfzs.config.ChatSettings;
import com.beldavio.mfzs.emoji.EmojiParser;
import com.beldavio.mfzs.model.ExtraInfo;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.CustomLinkUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.PathUtils;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class ChatCursorAdapter extends SimpleCursorAdapter {
    final ChatActionView fragment;

    ChatCursorAdapter(ChatActionView fragment, Cursor cursor, String[] from, int[] to) {
        super(fragment.context2, android.R.layout.simple_list_item_1, cursor, from, to);
        this.fragment = fragment;
    }

    /**
     * Three view types match the three results of getItemViewType, so the list hands getView only
     * a recycled convertView inflated for the same type.
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        // fromCursor reads whatever row the cursor is on, so the moveToPosition above must come
        // first.
        ChatMessage message = ChatProvider.fromCursor(cursor);
        // Types 3 and 6 through 10 use the center layout regardless of direction. Others split by
        // isOutgoing: an outgoing type 1 row gives 0 (right), an incoming one gives 1 (left).
        switch (message.type) {
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return 2;
            default:
                return (message.isOutgoing()) ? 0 : 1;
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        ChatMessage message = ChatProvider.fromCursor(cursor);
        ChatViewHolder holder = null;
        // Inflates by view type, so a new view gets the layout its type chose. The holder is built
        // once and stored as the tag, and later binds fetch it from there.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(fragment.context2);
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_chat_msg_right, null);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.item_chat_msg_left, null);
                    break;

                case 2:
                    convertView = inflater.inflate(R.layout.item_chat_msg_center, null);
                    break;

                default:
                    break;
            }
            holder = new ChatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // Replaced on every bind, because a recycled row keeps the holder and message of whatever
        // it showed before.
        holder.message = message;

        // avatar is null when the row layout has no chat_avatar, so it is bound only when present.
        // The click listener is rebuilt to capture this row's message.
        if (holder.avatar != null) {
            com.c.a.b.f.a().a(LogUtils.resolveUrl(message.avatarUrl), holder.avatar, ImageConfig.avatarOptions);
            holder.avatar.setOnClickListener(new AvatarClickListener(this, message));
        }

        // Takes the previous row's sendDate, leaving lastTime at 0 for the first row. This leaves
        // the cursor on position - 1; the rest of the method reads only the already extracted
        // message.
        long lastTime = 0;
        int lastPosition = position - 1;
        if (lastPosition >= 0) {
            cursor.moveToPosition(lastPosition);
            ChatMessage lastMessage = ChatProvider.fromCursor(cursor);
            if (lastMessage != null) {
                lastTime = lastMessage.sendDate;
            }
        }

        // sendDate is in seconds, since it is multiplied by 1000 for Date below, and a gap over
        // 600 seconds shows the date row. For example, previous 1000 and current 1601 give 601, so
        // the row shows; current 1500 gives 500, so it hides. The first row shows it whenever
        // sendDate exceeds 600.
        if ((message.sendDate - lastTime) > 10 * 60) {
            holder.dateRow.setVisibility(View.VISIBLE);
            holder.date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(
                    (long) message.sendDate * 1000L)));
        } else {
            holder.dateRow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message.sendName)) {
            holder.from.setText(message.sendName);
            holder.from.setVisibility(View.VISIBLE);
            // fromAuthority is shown only when authority is exactly "1". It is only updated while
            // a sender name is shown.
            if ("1".equals(message.authority)) {
                holder.fromAuthority.setVisibility(View.VISIBLE);
            } else {
                holder.fromAuthority.setVisibility(View.GONE);
            }
        } else {
            holder.from.setVisibility(View.GONE);
        }

        // The sending indicator is visible for any delivery status other than 1, 2 or 3, for
        // example 0 or 4. Status 1 or 2 shows the tappable delivery icon instead.
        if (!(message.deliveryStatus == 3
                || message.deliveryStatus == 1
                || message.deliveryStatus == 2)) {
            holder.sending.setVisibility(View.VISIBLE);
        } else {
            holder.sending.setVisibility(View.GONE);
        }

        // Otherwise the listener is cleared, so a recycled row does not keep a listener bound to
        // the message it showed before.
        if (message.deliveryStatus == 1 || message.deliveryStatus == 2) {
            holder.deliverStatus.setVisibility(View.VISIBLE);
            holder.deliverStatus.setOnClickListener(new MessageActionClickListener(this, message));
        } else {
            holder.deliverStatus.setVisibility(View.GONE);
            holder.deliverStatus.setOnClickListener(null);
        }

        // Resets every optional section first, because a recycled view keeps the visibility left
        // by its last message; the switch then turns on only what this type needs. The null checks
        // cover sections a layout does not contain.
        if (holder.questionContainer != null) {
            holder.questionContainer.setVisibility(View.GONE);
        }
        if (holder.multiTypeContainer != null) {
            holder.multiTypeContainer.setVisibility(View.VISIBLE);
        }
        if (holder.picture != null) {
            holder.picture.setVisibility(View.GONE);
        }
        if (holder.voice != null) {
            holder.voice.setVisibility(View.GONE);
        }
        if (holder.title != null) {
            holder.title.setVisibility(View.GONE);
        }
        if (holder.text != null) {
            holder.text.setVisibility(View.GONE);
        }
        switch (message.type) {
            // The body goes through EmojiParser.parse and is set as spannable text. Links are made
            // clickable unless ChatSettings.disableLinks is set.
            case 1:
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(EmojiParser.parse(message.body, fragment.context2),
                        TextView.BufferType.SPANNABLE);
                if (!ChatSettings.disableLinks) {
                    holder.text.setMovementMethod(LinkMovementMethod.getInstance());
                    CustomLinkUtils.addLinks(holder.text);
                }
                break;
            case 2:
                holder.picture.setVisibility(View.VISIBLE);
                fragment.setImage(holder.picture, message);
                // If postingTasks still holds a task for this message id, its progress view is
                // pointed at this row's sending view, so progress follows the message into
                // whichever recycled row now shows it.
                if (ChatActionView.postingTasks.containsKey(message.getMsgId())) {
                    ChatActionView.postingTasks.get(message.getMsgId()).setProgressView(holder.sending);
                }
                break;
            case 4:
                holder.voice.setVisibility(View.VISIBLE);
                if (ChatActionView.postingTasks.containsKey(message.getMsgId())) {
                    ChatActionView.postingTasks.get(message.getMsgId()).setProgressView(holder.sending);
                }
                // Bubble width grows with the duration, clamped to 2..60 seconds
                int duration = message.duration;
                if (duration <= 2) {
                    duration = 2;
                } else if (duration >= 60) {
                    duration = 60;
                }
                // The width in dp before conversion is duration * 2 + 60. A 1 s clip clamps to 2
                // and gives 64 dp, 10 s gives 80 dp, and 90 s clamps to 60 and gives 180 dp.
                int width = LogUtils.dipToPx(fragment.context2, duration * 2.0F + 60.0F);
                AppUtils.logDebugDefault(String.format(
                        "getWidthByDuration duration=%s w=%s", message.duration, width));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.voice.setLayoutParams(params);
                // The label uses the unclamped duration, so a 90 s clip reads 90 while its bubble
                // is sized for 60.
                holder.voiceLength.setText(fragment.context2.getString(R.string.audio_format,
                        message.duration));
                // When the current player's path equals this message's media path, its animation
                // view is moved to this row's voiceAnim, so the animation follows the message
                // through recycling.
                if (fragment.recordHelper != null
                        && fragment.recordHelper.getPath().equals(message.getMediaPath())) {
                    fragment.recordHelper.setAnimView(holder.voiceAnim);
                }
                break;
            // Types 5 and 11 show an optional title, hidden when empty, above the body. In debug
            // mode the numeric type is appended to both, so title "News" on a type 5 message
            // becomes "News5".
            case 5:
            case 11:
                holder.title.setVisibility(View.VISIBLE);
                if (holder.title != null) {
                    if (!TextUtils.isEmpty(message.title)) {
                        holder.title.setVisibility(View.VISIBLE);

                        String title = message.title;
                        if (AppConfig.debugMode) {
                            title += message.type;
                        }
                        holder.title.setText(title);
                    } else {
                        holder.title.setVisibility(View.GONE);
                    }
                }
                holder.text.setVisibility(View.VISIBLE);
                String text = message.body;
                if (AppConfig.debugMode) {
                    text += message.type;
                }
                holder.text.setText(EmojiParser.parse(text, fragment.context2),
                        TextView.BufferType.SPANNABLE);
                break;
            // The question card replaces the content container with the question container and
            // parses its payload from the JSON in message.extra. When extra is empty or a
            // JSONException is thrown, questionPayload stays null: the card shows with its
            // sub-views hidden and no options.
            case 12: {
                holder.multiTypeContainer.setVisibility(View.GONE);
                holder.questionContainer.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                QuestionPayload questionPayload = null;
                if (!TextUtils.isEmpty(message.extra)) {
                    try {
                        questionPayload = QuestionPayload.fromJson(new JSONObject(message.extra));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Clears option rows and hides the optional parts left by a previous bind before
                // filling them from the payload.
                holder.optionContainer.removeAllViews();
                holder.somePeopleText.setVisibility(View.GONE);
                holder.questionTitle.setVisibility(View.GONE);
                holder.answerTime.setVisibility(View.GONE);
                if (questionPayload != null) {
                    if (TextUtils.isEmpty(questionPayload.participants)) {
                        holder.somePeopleText.setVisibility(View.GONE);
                    } else {
                        holder.somePeopleText.setVisibility(View.VISIBLE);
                        holder.somePeopleText.setText(questionPayload.participants);
                        // participantNames, when non-empty, are passed to PathUtils.highlight with
                        // the participants text, R.color.red and a drawable.
                        if (questionPayload.participantNames != null && questionPayload.participantNames.size() > 0) {
                            PathUtils.highlight(
                                    holder.somePeopleText, questionPayload.participantNames, R.color.red,
                                    "LEHE_WY_LANLORD", R.drawable.butn_luntan_louzhu);
                        }
                    }
                    if (TextUtils.isEmpty(questionPayload.title)) {
                        holder.questionTitle.setVisibility(View.GONE);
                    } else {
                        holder.questionTitle.setVisibility(View.VISIBLE);
                        holder.questionTitle.setText(questionPayload.title);
                    }
                    // options is iterated without a null check, so the payload must carry a list
                    // here.
                    ArrayList<ExtraInfo> oss = questionPayload.options;
                    for (ExtraInfo extraInfo : oss) {
                        // Each option gets the question id before being set as the container's
                        // tag, so the ExtraInfo reachable from that tag carries it.
                        extraInfo.questionId = questionPayload.questionId;
                        RelativeLayout contentRl = (RelativeLayout) LayoutInflater.from(
                                fragment.context2).inflate(
                                R.layout.chatroom_qusetionanswer_option, null);

                        RelativeLayout container = (RelativeLayout) contentRl
                                .findViewById(R.id.option_container);
                        container.setTag(extraInfo);
                        TextView option = (TextView) contentRl.findViewById(R.id.answerContent);
                        ImageView flag = (ImageView) contentRl.findViewById(R.id.answerContent_img);
                        option.setText(extraInfo.label + " " + extraInfo.content);
                        // answers is a comma-separated list of labels. With "A,C", options A and C
                        // are styled with true and B with false. With no answers the style call is
                        // skipped, and the freshly inflated row keeps its layout defaults.
                        if (!TextUtils.isEmpty(questionPayload.answers)) {
                            String[] chats = questionPayload.answers.split(",");
                            if (ChatActionView.containsAny(chats, extraInfo.label)) {
                                ChatActionView
                                        .updateMessageStyle(option, flag, true);
                            } else {
                                ChatActionView.updateMessageStyle(option, flag, false);
                            }
                        }
                        // The fragment builds the option listener from the option text, its flag
                        // image, the message and the whole payload.
                        container.setOnClickListener(fragment.createMessageClickListener(
                                option, flag, message, questionPayload));
                        holder.optionContainer.addView(contentRl);
                    }

                    if (TextUtils.isEmpty(questionPayload.answerTime)) {
                        holder.answerTime.setVisibility(View.GONE);
                    } else {
                        holder.answerTime.setVisibility(View.VISIBLE);
                        holder.answerTime.setText(questionPayload.answerTime);
                        if (questionPayload.answerNames != null && questionPayload.answerNames.size() > 0) {
                            PathUtils.highlight(holder.answerTime, questionPayload.answerNames, R.color.red,
                                    "LEHE_WY_LANLORD", R.drawable.butn_luntan_louzhu);
                        }
                    }
                }
                break;
            }

            // Any other type, including 3 and 6 to 10 in the center layout, shows the body as
            // spannable text, with the type appended in debug mode.
            default:
                holder.text.setVisibility(View.VISIBLE);
                String textTemp = message.body;
                if (AppConfig.debugMode) {
                    textTemp += message.type;
                }
                holder.text.setText(EmojiParser.parse(textTemp, fragment.context2),
                        TextView.BufferType.SPANNABLE);
                break;
        }
        // Rebuilt on each bind, so the tap acts on this row's current message and not the one the
        // recycled view last showed.
        holder.content.setOnClickListener(new ContentClickListener(this, message));
        return convertView;
    }

}
