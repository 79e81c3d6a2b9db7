/*
 * Builds and drives a topic detail screen: the topic is shown as the first row of a vertical
 * container, and pages of replies are appended below it. Each reply row shows at most two child
 * replies. Replies can be composed as text, picked images or a recorded voice clip and are
 * submitted after a login check. setTopic must run before createView, which inflates every view
 * the other methods touch, starts the first page load and registers a broadcast receiver.
 * release() unregisters that receiver. The replies list is kept in step with the reply rows in
 * repliesContainer, and sortOrder and authorFilter decide both what is loaded and where new
 * replies go.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.b.f;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.SendMessageTask;
import com.beldavio.mfzs.task.SubmitRecordTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.PathUtils;
import com.beldavio.mfzs.utils.ScreenUtils;
import com.beldavio.mfzs.utils.audio.AudioPlayer;
import com.beldavio.mfzs.utils.audio.AudioRecorder;
import com.beldavio.mfzs.utils.audio.FileCallback;
import com.beldavio.mfzs.utils.views.VerticalScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TopicDetailPanel extends CameraCallback implements FileCallback{
    public static final String TAG = TopicDetailPanel.class.getSimpleName();
    public static int instanceCount = 0;

    LayoutInflater inflater;
    LinearLayout repliesContainer;
    View loadMoreView, loadingView, voiceLayout, imageLayout, cameraButton, galleryButton, speakButton, landlordButton, sortLayout;
    View rootView;
    LinearLayout sendImagesContainer;
    TextView loadMoreText, sendButton, durationText;
    ImageView imageButton, voiceButton;
    EditText inputContent;
    /**
     * Raw list of the Conversation objects whose rows were added below the header; getAllImages
     * walks it, and insertNewReply adds to its front or end to match where the row goes.
     */
    List replies;
    Topic topic;
    RadioGroup sortGroup;

    /**
     * Starts as Text; setInputMode returns early when asked for the mode already set, so the panel
     * visibility is only changed on a real switch.
     */
    MessageType inputMode;

    /**
     * Keyed by local image path with an empty string as value; insertion order is kept, and the
     * same map object is handed to a pending reply as its photos.
     */
    LinkedHashMap pendingImages;
    /**
     * The reply being submitted, built by sendTextReply or onFileReady, read by submitReply and
     * set back to null by clearInput.
     */
    Conversation pendingReply;

    VerticalScrollView scrollView;

    // 回复录音
    AudioRecorder recorder;
    /**
     * Set from recorder.stop in finishRecording; deleted and cleared there when the clip is
     * rejected.
     */
    File recordedFile;
    File tempFile;
    ImageView voiceAnimLeft, voiceAnimRight;
    BoardCallback listener;

    private Handler stopHandler;
    /**
     * Volatile so the polling loop in finishRecording sees a change made on another thread.
     */
    volatile boolean recording;
    /**
     * Seconds counted for the current clip; a clip is kept and sent only when this is at least 2.
     */
    int voiceSeconds;
    /**
     * Receives the clamped value that showDuration puts under the "duration" key.
     */
    Handler durationHandler;
    CountdownThread2 recordThread;
    ReplyReceiver2 newReplyReceiver;

    SendMessageTask replyLoadTask;

    /**
     * Page index passed to the load task; resetReplies sets it back to 0 and hasMoreReplies back
     * to true.
     */
    int replyPage;
    boolean hasMoreReplies;

    /**
     * Read by loadReplies to skip a request; resetReplies clears it.
     */
    boolean loading;
    /**
     * 0 or 1; insertNewReply puts a new row near the end for 0 and right after the first child for
     * 1, and the value is also sent with each page request.
     */
    int sortOrder;
    /**
     * Empty means no filter; toggleLandlordFilter switches it to the topic owner's accountId and
     * back.
     */
    String authorFilter;

    /**
     * Sets only defaults and the inflater; no view exists until createView runs, so methods that
     * touch views must not be called before it.
     */
    public TopicDetailPanel(Context context) {
        super(context);
        replies = new ArrayList();
        inputMode = MessageType.Text;
        pendingImages = new LinkedHashMap();
        pendingReply = null;

        // 录音器
        recordedFile = null;
        tempFile = null;
        stopHandler = null;
        recording = false;
        voiceSeconds = 0;
        durationHandler = new DurationHandler3(TopicDetailPanel.this);

        replyPage = 0;
        hasMoreReplies = true;
        loading = false;

        sortOrder = 0;
        authorFilter = "";

        landlordButton = null;
        sortLayout = null;
        sortGroup = null;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds one reply row and returns it. It returns null for a null reply or when any step
     * throws, and callers skip a null row. The layout depends on AppConfig.mfEnabled.
     */
    private View createReplyView(Conversation reply) {
        if (reply == null) {
            return null;
        }

        try {
            View convertView;
            if (AppConfig.mfEnabled) {
                convertView = inflater.inflate(R.layout.mf_topic_reply, null);
            } else {
                convertView = inflater.inflate(R.layout.topic_reply, null);
            }

            TextView createTime = (TextView) convertView.findViewById(R.id.topic_datetime2);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.topic_owner_avatar);
            TextView name = (TextView) convertView.findViewById(R.id.topic_owner_name);
            TextView floor = (TextView) convertView.findViewById(R.id.floors);
            TextView content = (TextView) convertView.findViewById(R.id.topic_content);
            LinearLayout imagesContainer = (LinearLayout) convertView.findViewById(R.id.topic_images_container);

            createTime.setText(PathUtils.formatDateTime(context, reply.createTime));
            UserAccount owner = reply.owner;
            // With a null owner, the avatar, floor and name keep whatever the inflated layout
            // holds.
            if (owner != null) {
                avatar.setOnClickListener(new ItemClickListener2(TopicDetailPanel.this, owner));
                f.a().a(LogUtils.toAvatarUrl(owner.avatarUrl), avatar, ImageConfig.pictureOptions);

                floor.setText(reply.floor);

                // Needs topic to be set; a null topic throws here, the outer catch logs it and the
                // row becomes null.
                if (owner.equals(topic.owner)) {
                    // The marker string is appended to the name and the same string is passed to
                    // PathUtils.setLandlordTag.
                    name.setText(owner.nickname + " LEHE_WY_LANLORD");
                    PathUtils.setLandlordTag(name, "LEHE_WY_LANLORD");
                } else {
                    name.setText(owner.nickname);
                }
            }

            // The voice block is shown only for a non-empty voicePath, with the duration formatted
            // by R.string.audio_format and the play click bound to this reply.
            if (!TextUtils.isEmpty(reply.voicePath)) {
                View voiceContainer = convertView.findViewById(R.id.voice);
                ImageView voiceAnim = (ImageView) convertView.findViewById(R.id.voice_anim);
                TextView durationStr = (TextView) convertView.findViewById(R.id.voice_len);
                voiceContainer.setVisibility(View.VISIBLE);
                durationStr.setText(context.getString(R.string.audio_format, reply.voiceDuration));
                voiceContainer.setOnClickListener(new ImageClickListener22(this, voiceAnim, reply));
            }

            if (TextUtils.isEmpty(reply.content)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(reply.content);
            }

            // addImages hides the container itself when the list is null or empty.
            addImages(imagesContainer, reply.images);
            // 回复
            convertView.findViewById(R.id.butn_reply).setOnClickListener(new ItemOpenListener(TopicDetailPanel.this, reply));

            // 子回复
            List childReplies = reply.replies;
            // The child section stays hidden when there are no child replies.
            if (childReplies != null && childReplies.size() > 0) {
                // 子回复框
                View modLayout = convertView.findViewById(R.id.layout_reply_mod);
                // 子回复列表
                LinearLayout replies = (LinearLayout) convertView.findViewById(R.id.layout_reply_replies);

                // The more button appears only when the server count exceeds the children present,
                // e.g. replyCount 5 with 3 children in the list shows the button and still renders
                // only 2.
                if (reply.replyCount > childReplies.size()) {
                    View moreBtn = convertView.findViewById(R.id.butn_more_reply);
                    moreBtn.setVisibility(View.VISIBLE);
                    // 显示更多回复
                    moreBtn.setOnTouchListener(new ItemTouchListener(TopicDetailPanel.this, modLayout, reply));
                    convertView.findViewById(R.id.reply_line).setVisibility(View.VISIBLE);
                }

                // 只显示前两个回复
                int size = Math.min(2, childReplies.size());
                Conversation childReply;
                // Covers at most the first two entries, size = min(2, childReplies.size()); a null
                // entry or one with a null owner is skipped and not replaced, so fewer than two
                // rows may appear.
                for (int i = 0; i < size; i++) {
                    childReply = (Conversation) childReplies.get(i);
                    if (childReply == null) {
                        continue;
                    }

                    View childReplyView;
                    UserAccount childReplyOwner = childReply.owner;
                    if (childReplyOwner == null) {
                        continue;
                    } else {
                        childReplyView = inflater.inflate(R.layout.reply_reply, null);
                    }

                    // The touch listener gets the parent reply, not the child, so touching a child
                    // row acts on the whole thread.
                    childReplyView.setOnTouchListener(new ItemTouchListener2(TopicDetailPanel.this, modLayout, reply));

                    TextView datetime = (TextView) childReplyView.findViewById(R.id.reply_datetime);
                    ImageView ownerAvatar = (ImageView) childReplyView.findViewById(R.id.reply_owner_avatar);
                    TextView replyTextView = (TextView) childReplyView.findViewById(R.id.reply_content);

                    datetime.setText(PathUtils.formatDateTime(context, childReply.createTime));
                    ownerAvatar.setOnClickListener(new ItemClickListener3(TopicDetailPanel.this, childReplyOwner));
                    f.a().a(LogUtils.toAvatarUrl(childReplyOwner.avatarUrl), ownerAvatar, ImageConfig.pictureOptions);

                    if (!TextUtils.isEmpty(childReply.voicePath)) {
                        View voiceContainer = childReplyView.findViewById(R.id.voice);
                        ImageView voiceAnim = (ImageView) childReplyView.findViewById(R.id.voice_anim);
                        TextView durationStr = (TextView) childReplyView.findViewById(R.id.voice_len);
                        voiceContainer.setVisibility(View.VISIBLE);
                        durationStr.setText(context.getString(R.string.audio_format, childReply.voiceDuration));
                        voiceContainer.setOnClickListener(new ImageClickListener3(TopicDetailPanel.this, voiceAnim, childReply));
                    }

                    // Builds "nickname[marker]：content" with a full-width colon, e.g. nickname "A"
                    // and content "hi" from someone other than the topic owner gives "A：hi"; an
                    // empty nickname drops the name, the marker and the colon.
                    StringBuffer buffer = new StringBuffer();
                    if (!TextUtils.isEmpty(childReplyOwner.nickname)) {
                        buffer.append(childReplyOwner.nickname);
                        if (childReplyOwner.equals(topic.owner)) {
                            buffer.append(" LEHE_WY_LANLORD");
                        }
                        buffer.append("：");
                    }

                    if (!TextUtils.isEmpty(childReply.content)) {
                        buffer.append(childReply.content);
                    }

                    // Empty only when both nickname and content are empty, in which case the text
                    // view is hidden.
                    if (TextUtils.isEmpty(buffer)) {
                        replyTextView.setVisibility(View.GONE);
                    } else {
                        replyTextView.setVisibility(View.VISIBLE);
                        replyTextView.setText(buffer);

                        // Only the owner's nickname is highlighted; the colour resource depends on
                        // AppConfig.mfEnabled.
                        List nicknames = new ArrayList();
                        nicknames.add(childReplyOwner.nickname);
                        if (AppConfig.mfEnabled) {
                            PathUtils.highlight(replyTextView, nicknames, R.color.mf_topic_replay_nickname, "LEHE_WY_LANLORD", R.drawable.butn_luntan_louzhu);
                        } else {
                            PathUtils.highlight(replyTextView, nicknames, R.color.topic_nickname, "LEHE_WY_LANLORD", R.drawable.butn_luntan_louzhu);
                        }
                    }

                    replies.addView(childReplyView);
                    // The child section is made visible only once a child row has actually been
                    // added.
                    modLayout.setVisibility(View.VISIBLE);
                }
            }

            // appendChildReply finds this row again through the tag and matches on its postId, so
            // the tag must stay the Conversation.
            convertView.setTag(reply);
            return convertView;

        } catch (Exception e) {
            // Any failure while building the row is logged and the method falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds one ImageView per non-empty path string, each tagged with its relative path for
     * TagClickListener. Each is capped at screen width and gets a 10dp top margin. The container
     * is hidden for a null or empty list and made visible only once an image is added.
     */
    private void addImages(LinearLayout container, ArrayList images) {
        if (container == null) {
            return;
        }

        if (images == null || images.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        for (Object imageRelativePath : images) {
            // Entries are cast to String, so a non-String element throws ClassCastException out of
            // this method.
            if (imageRelativePath == null || TextUtils.isEmpty((String) imageRelativePath)) {
                continue;
            }

            ImageView imageView = new ImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setTag(imageRelativePath);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(ScreenUtils.screenWidth);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = LogUtils.dpToPx(context, 10.0F);

            f.a().a(LogUtils.toImageUrl((String) imageRelativePath), imageView, ImageConfig.plainOptions);

            container.addView(imageView, lp);
            container.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new TagClickListener(TopicDetailPanel.this));

        }
    }

    /**
     * Text hides both panels. Voice and Image hide the keyboard and show their own panel, making
     * the other INVISIBLE so it keeps its space. Any other mode, such as the Close used by
     * clearInput, hides the keyboard and both panels.
     */
    void setInputMode(MessageType mode) {
        if (inputMode == mode) {
            return;
        }

        inputMode = mode;

        if (mode == MessageType.Text) {
            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
        } else if (mode == MessageType.Voice) {
            LogUtils.hideKeyboard(this.context, inputContent);
            imageLayout.setVisibility(View.INVISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);
        } else if (mode == MessageType.Image) {
            LogUtils.hideKeyboard(this.context, inputContent);
            imageLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.INVISIBLE);
        } else {
            LogUtils.hideKeyboard(this.context, inputContent);
            imageLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * When logged in, hands the topic and the target reply to listener.onReply; otherwise calls
     * listener.onLoadMore. Either way nothing happens without a listener.
     */
    final void replyTo(Conversation reply) {
        if (AccountUtils.isLoggedIn()) {
            if (listener != null) {
                listener.onReply(topic, reply);
            }
        } else if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Every element, null ones included, goes into replies. Rows are built only for non-null
     * entries and appended at the end of the container, in list order.
     */
    final void appendReplies(List list) {
        if (list != null && list.size() >= 0) {
            replies.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                Conversation reply = (Conversation) list.get(i);
                if (reply != null) {
                    View replyView = createReplyView(reply);
                    if (replyView != null) {
                        repliesContainer.addView(replyView);
                    }
                }
            }
        }
    }

    /**
     * Opens the transparent picker with mode 1, while the gallery uses 0, then notifies the
     * listener through onPickerOpened.
     */
    final void pickFromCamera() {
        Navigator.openTransparent(context, TopicDetailPanel.this, 1);
        onPickerOpened();
    }

    /**
     * Decides whether a reply arriving by broadcast is shown right away. With sortOrder 0 it is
     * shown only when hasMoreReplies is false. With sortOrder 1 it is always shown. A non-empty
     * authorFilter also requires the reply's owner to equal the topic owner. E.g. no filter,
     * sortOrder 0 and more pages still to load gives show = false.
     */
    final void insertNewReply(Conversation reply) {
        if (reply == null) {
            return;
        }

        // 按当前排序和只看楼主的筛选决定是否立即显示新回复
        boolean show;
        if (TextUtils.isEmpty(authorFilter) && sortOrder == 0) {
            show = !hasMoreReplies;
        } else if (TextUtils.isEmpty(authorFilter) && sortOrder == 1) {
            show = true;
        } else if (!TextUtils.isEmpty(authorFilter) && sortOrder == 0) {
            show = reply.owner.equals(topic.owner) && !hasMoreReplies;
        } else {
            show = !TextUtils.isEmpty(authorFilter) && sortOrder == 1 && reply.owner.equals(topic.owner);
        }
        if (!show) {
            return;
        }

        View replyView = createReplyView(reply);
        if (replyView != null) {
            // For sortOrder 0 the row goes before the current last child, e.g. with 4 children it
            // is inserted at index 3 and the last child stays last; otherwise it goes to index 1,
            // right after the first child, and to the front of replies.
            if (sortOrder == 0) {
                repliesContainer.addView(replyView, repliesContainer.getChildCount() - 1);
                replies.add(reply);
            } else {
                replies.add(0, reply);
                repliesContainer.addView(replyView, 1);
            }
        }
    }

    final void pickFromGallery() {
        Navigator.openTransparent(context, TopicDetailPanel.this, 0);
        onPickerOpened();
    }

    /**
     * Finds the row whose tagged Conversation is the post the new child reply answers and
     * updates only that row. An exception on one row is logged, and the search moves on to the
     * next row.
     */
    final void appendChildReply(Conversation reply) {
        // Nothing to search before createView has set repliesContainer.
        if (reply == null || repliesContainer == null) {
            return;
        }

        for (int i = 0; i < repliesContainer.getChildCount(); i++) {
            try {
                View itemView = repliesContainer.getChildAt(i);
                if (itemView == null) {
                    continue;
                }
                // Rows without a Conversation tag, such as the topic header built in createView,
                // give null here and are skipped.
                Conversation parent = (Conversation) itemView.getTag();
                // Compares with equals on the parent's postId, so a tagged row with a null postId
                // throws; that exception is caught below and the search moves to the next row.
                if (parent == null || !parent.postId.equals(reply.postId)) {
                    continue;
                }

                View modLayout = itemView.findViewById(R.id.layout_reply_mod);
                LinearLayout childReplies = (LinearLayout) itemView.findViewById(R.id.layout_reply_replies);

                // 已有两条以上子回复时只显示"更多"
                if (parent.replyCount >= 2) {
                    View moreBtn = itemView.findViewById(R.id.butn_more_reply);
                    moreBtn.setVisibility(View.VISIBLE);
                    moreBtn.setOnTouchListener(new ItemTouchListener(TopicDetailPanel.this, modLayout, parent));
                    itemView.findViewById(R.id.reply_line).setVisibility(View.VISIBLE);
                    return;
                }

                // With a null owner nothing is added, but the return below still ends the search
                // because the matching row was found.
                UserAccount owner = reply.owner;
                if (owner != null) {
                    View childReplyView = inflater.inflate(R.layout.reply_reply, null);
                    childReplyView.setOnTouchListener(new ItemTouchListener2(TopicDetailPanel.this, modLayout, parent));

                    TextView datetime = (TextView) childReplyView.findViewById(R.id.reply_datetime);
                    ImageView ownerAvatar = (ImageView) childReplyView.findViewById(R.id.reply_owner_avatar);
                    TextView replyTextView = (TextView) childReplyView.findViewById(R.id.reply_content);

                    datetime.setText(PathUtils.formatDateTime(context, reply.createTime));
                    ownerAvatar.setOnClickListener(new ReplyClickListener(TopicDetailPanel.this, owner));
                    f.a().a(LogUtils.toAvatarUrl(owner.avatarUrl), ownerAvatar, ImageConfig.pictureOptions);

                    if (!TextUtils.isEmpty(reply.voicePath)) {
                        View voiceContainer = childReplyView.findViewById(R.id.voice);
                        ImageView voiceAnim = (ImageView) childReplyView.findViewById(R.id.voice_anim);
                        TextView durationStr = (TextView) childReplyView.findViewById(R.id.voice_len);
                        voiceContainer.setVisibility(View.VISIBLE);
                        durationStr.setText(context.getString(R.string.audio_format, reply.voiceDuration));
                        voiceContainer.setOnClickListener(new ShareImageClickListener(TopicDetailPanel.this, voiceAnim, reply));
                    }

                    StringBuffer buffer = new StringBuffer();
                    if (!TextUtils.isEmpty(owner.nickname)) {
                        buffer.append(owner.nickname);
                        if (owner.equals(topic.owner)) {
                            buffer.append(" LEHE_WY_LANLORD");
                        }
                        buffer.append("：");
                    }

                    if (!TextUtils.isEmpty(reply.content)) {
                        buffer.append(reply.content);
                    }

                    if (TextUtils.isEmpty(buffer)) {
                        replyTextView.setVisibility(View.GONE);
                    } else {
                        replyTextView.setVisibility(View.VISIBLE);
                        replyTextView.setText(buffer);

                        List nicknames = new ArrayList();
                        nicknames.add(owner.nickname);
                        // Always uses the topic_nickname colour, unlike createReplyView, which
                        // switches on AppConfig.mfEnabled.
                        PathUtils.highlight(replyTextView, nicknames, R.color.topic_nickname, "LEHE_WY_LANLORD", R.drawable.butn_luntan_louzhu);
                    }

                    childReplies.addView(childReplyView);
                    modLayout.setVisibility(View.VISIBLE);
                    // Counting the rendered child here is what makes a later child for the same
                    // row take the more-button branch above.
                    parent.replyCount++;
                }
                // Only the first matching row is updated.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The trimmed text is used only to test for emptiness; the reply keeps the untrimmed text. A
     * reply needs either text or at least one pending image, otherwise a toast is shown and
     * nothing is sent.
     */
    final void sendTextReply() {
        String text = inputContent.getText().toString();
        if (TextUtils.isEmpty(LogUtils.trimText(text)) && (pendingImages == null || pendingImages.isEmpty())) {
            Navigator.showToastResource(R.string.send_reply_content_image_empty);
        } else {
            pendingReply = new Conversation();
            pendingReply.topicId = topic.topicId;
            pendingReply.content = text;
            // Assigns the pendingImages map object itself, not a copy.
            pendingReply.photos = pendingImages;
            trySubmitReply();
        }
    }

    /**
     * Resets text, recording state and duration label and closes the input panels. It reads
     * pendingReply.voicePath, so it must run while pendingReply is still set. Pending images and
     * their thumbnails are cleared only when the reply had no voice path.
     */
    final void clearInput() {
        inputContent.setText("");
        tempFile = null;
        recordedFile = null;
        voiceSeconds = 0;
        durationText.setText("");
        setInputMode(MessageType.Close);
        // 语音回复不清除待发送的图片
        if (TextUtils.isEmpty(pendingReply.voicePath)) {
            pendingImages.clear();
            sendImagesContainer.removeAllViews();
        }
        pendingReply = null;
    }

    /**
     * Starts both frame animations, switches the speak button background unless mfEnabled, and
     * marks recording. A previous countdown thread is stopped and interrupted before a new one
     * starts, so only one counts at a time. It then starts a RecordThread2 and always returns
     * true.
     */
    final boolean startRecording() {
        voiceAnimLeft.setImageResource(R.anim.recorder_left);
        voiceAnimRight.setImageResource(R.anim.recorder_right);
        ((AnimationDrawable) voiceAnimLeft.getDrawable()).start();
        ((AnimationDrawable) voiceAnimRight.getDrawable()).start();
        if (!AppConfig.mfEnabled) {
            speakButton.setBackgroundResource(R.drawable.ico_luntan_voice_recording_p);
        }
        recording = true;
        showDuration(0);
        // Replacing the countdown thread without stopping the old one would leave two threads
        // counting.
        if (recordThread != null) {
            recordThread.stopCountdown();
            recordThread.interrupt();
        }
        recordThread = new CountdownThread2(TopicDetailPanel.this);
        recordThread.start();
        new RecordThread2(TopicDetailPanel.this).start();
        return true;
    }

    /**
     * Sends the current pendingReply through SubmitRecordTask, with ReplySendCallback2 receiving
     * the outcome.
     */
    final void submitReply() {
        TaskExecutor.executeTask(new SubmitRecordTask(context, new ReplySendCallback2(TopicDetailPanel.this)), pendingReply);
    }

    /**
     * When not logged in, the reply is not sent here; the login screen is opened with
     * ReplyHandler2 instead.
     */
    final void trySubmitReply() {
        if (!AccountUtils.isLoggedIn()) {
            Navigator.openSelectLogin(context, new ReplyHandler2(TopicDetailPanel.this));
        } else {
            submitReply();
        }
    }

    /**
     * Clears the animations and restores the speak button background. When a recorder exists, it
     * blocks the calling thread, polling every 10 ms until recording turns false, then stops the
     * countdown and takes the file from recorder.stop with the counted seconds. It returns false
     * and deletes both files when the clip is missing, empty or shorter than 2 seconds.
     */
    final boolean finishRecording() {
        voiceAnimLeft.setImageResource(0);
        voiceAnimRight.setImageResource(0);
        voiceAnimLeft.clearAnimation();
        voiceAnimRight.clearAnimation();
        speakButton.setBackgroundResource(R.drawable.ico_luntan_voice_recording);

        // 结束录音并保存录音文件
        if (recorder != null) {
            while (recording) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
            if (recordThread != null) {
                recordThread.stopCountdown();
                recordThread.interrupt();
            }
            recordedFile = recorder.stop(voiceSeconds);
        }

        // E.g. voiceSeconds 1 with a non-empty file is still rejected, and the toast text is
        // filled from R.string.audio_min with 2.
        if (recordedFile == null || recordedFile.length() <= 0 || voiceSeconds < 2) {
            if (recordedFile != null) {
                recordedFile.delete();
                recordedFile = null;
            }
            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }
            Navigator.sendToastBroadcast(this.context.getString(R.string.audio_min, 2));

            return false;
        }
        return true;
    }

    /**
     * Skips when there is no topic, the loading flag is set or no pages remain. Otherwise it
     * starts a new SendMessageTask with topic, replyPage, authorFilter and sortOrder, and
     * LoadMoreCallback2 handles the result.
     */
    final void loadReplies() {
        LogUtils.logInfo(TAG, "loadReplies");
        if (topic == null || loading || !hasMoreReplies) {
            return;
        }

        replyLoadTask = new SendMessageTask(this.context, new LoadMoreCallback2(TopicDetailPanel.this));

        TaskExecutor.executeTask(replyLoadTask, topic, replyPage, authorFilter, sortOrder);
    }

    /**
     * Empties replies and removes every row except index 0, where createView puts the topic
     * header, then resets the paging state so the next loadReplies starts again from page 0.
     */
    final void resetReplies() {
        try {
            replies.clear();

            int size = repliesContainer.getChildCount();
            // Removes from the end backwards so the remaining indices do not shift, e.g. 5
            // children removes indices 4, 3, 2 and 1.
            for (int i = size - 1; i > 0; i--) {
                repliesContainer.removeViewAt(i);
            }

            replyPage = 0;
            hasMoreReplies = true;
            loading = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the topic's images first, then each reply's images in replies-list order. An
     * exception is logged and whatever was collected so far is returned.
     */
    final ArrayList getAllImages() {
        ArrayList images = new ArrayList();
        try {
            if (topic.images != null && !topic.images.isEmpty()) {
                images.addAll(topic.images);
            }
            for (Conversation reply : (List<Conversation>) replies) {
                if (reply.images != null && !reply.images.isEmpty()) {
                    images.addAll(reply.images);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Returns true only when it actually hid the sort layout; toggleSortLayout relies on this to
     * choose between hiding and showing.
     */
    final boolean hideSortLayoutIfShown() {
        if (sortLayout.getVisibility() == View.VISIBLE) {
            sortLayout.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Flips authorFilter between empty and the topic owner's accountId and updates the button
     * background. resetReplies and loadReplies run even if the try block throws, so the list is
     * always reloaded from page 0 under the current filter.
     */
    final void toggleLandlordFilter() {
        try {
            if (TextUtils.isEmpty(authorFilter)) {
                authorFilter = topic.owner.accountId;
                if (AppConfig.mfEnabled) {
                    landlordButton.setBackgroundResource(R.drawable.button_seeauthor);
                } else {
                    landlordButton.setBackgroundResource(R.drawable.butn_luntan_p);
                }
            } else {
                authorFilter = "";
                if (AppConfig.mfEnabled) {
                    landlordButton.setBackgroundResource(R.drawable.button_seeauthor);
                } else {
                    landlordButton.setBackgroundResource(R.drawable.selector_butn_forum_reply);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetReplies();
        loadReplies();
    }

    /**
     * Hides the sort layout when it is showing. Otherwise it places the sort group just below the
     * title bar and shows it. The click listeners are set again on each opening.
     */
    final void toggleSortLayout() {
        if (!hideSortLayoutIfShown()) {
            sortLayout.setOnClickListener(new TogglePanelClickListener(TopicDetailPanel.this));
            // 排序框显示在标题栏下方
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sortGroup.getLayoutParams();
            // E.g. a 150px title bar and 10dp equal to 30px gives a top margin of 120px; the title
            // bar must already be laid out, since getHeight returns 0 before layout.
            params.topMargin = rootView.findViewById(R.id.layout_title).getHeight()
                    - LogUtils.dpToPx(context, 10.0F);
            sortGroup.setLayoutParams(params);
            sortLayout.setVisibility(View.VISIBLE);
            View ascButton = rootView.findViewById(R.id.sort_asc);
            View descButton = rootView.findViewById(R.id.sort_desc);
            SortClickListener sortListener = new SortClickListener(TopicDetailPanel.this);
            ascButton.setOnClickListener(sortListener);
            descButton.setOnClickListener(sortListener);
        }
    }

    @Override
    public final void onPickerOpened() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Clamps to 60 before sending, e.g. 75 is shown as 60. The value travels in a Message bundle
     * under "duration" to durationHandler instead of being set on the view here.
     */
    public final void showDuration(int seconds) {
        int duration = seconds;
        if (duration > 60) {
            duration = 60;
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("duration", duration);
        msg.setData(bundle);
        durationHandler.sendMessage(msg);
    }

    /**
     * Must be called before createView, which reads the topic once to build the header;
     * loadReplies returns early while it is null.
     */
    public final void setTopic(Topic topic) {
        this.topic = topic;
    }

    /**
     * Every listener call in this class checks for null first, so a panel without a listener
     * simply skips those notifications.
     */
    public final void setListener(BoardCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFileReady(File file) {
        if (file != null && file.exists() && file.length() > 0 && voiceSeconds >= 2) {
            tempFile = file;
            String path = tempFile.getAbsolutePath();
            int length = voiceSeconds;
            pendingReply = new Conversation();
            pendingReply.topicId = topic.topicId;
            pendingReply.content = inputContent.getText().toString();
            pendingReply.voicePath = path;
            pendingReply.voiceDuration = length;

            trySubmitReply();
        }
    }

    @Override
    public final void onImagePicked(String imagePath) {
        AppUtils.logDebugDefault("setImageUrl");
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        pendingImages.put(imagePath, "");
        try {
            View v = inflater.inflate(R.layout.send_image, null);
            ImageView iv = (ImageView) v.findViewById(R.id.image);
            View closeBtn = v.findViewById(R.id.butn_close);

            String imageUrl = Uri.fromFile(new File(imagePath)).toString();
            f.a().a(imageUrl, iv, ImageConfig.plainOptions);

            v.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.imageItemSize, ScreenUtils.imageItemSize));
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.width = ScreenUtils.imageSize;
            params.height = ScreenUtils.imageSize;
            iv.setLayoutParams(params);
            boolean addContainer = false;
            LinearLayout LinearLayout = null;
            if (sendImagesContainer.getChildCount() > 0) {
                LinearLayout = (LinearLayout) sendImagesContainer.getChildAt(sendImagesContainer.getChildCount() - 1);
            }
            if (LinearLayout == null || LinearLayout.getChildCount() >= 3) {
                LinearLayout = new LinearLayout(context);
                addContainer = true;
            }

            LinearLayout.addView(v);
            if (addContainer) {
                sendImagesContainer.addView(LinearLayout);
            }
            // 删除图片
            closeBtn.setOnClickListener(new RemoveViewClickListener(TopicDetailPanel.this, imagePath, v, LinearLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFinish() {
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public final void onClose() {
        AudioPlayer.stopAll();

        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Builds the whole screen and returns its root, or null if any step throws. The order matters:
     * rootView must exist before updateLoginView, and the topic header is added before loadReplies
     * so that it sits at index 0. The input widgets, the recorder and the new-reply receiver are
     * set up after that.
     */
    public final View createView() {
        try {
            if (AppConfig.mfEnabled) {
                rootView = inflater.inflate(R.layout.mf_topic_detail, null);
            } else {
                rootView = inflater.inflate(R.layout.topic_detail, null);
            }
            repliesContainer = (LinearLayout) rootView.findViewById(R.id.layout_replies);
            scrollView = (VerticalScrollView) rootView.findViewById(R.id.scroll_view);

            sortLayout = rootView.findViewById(R.id.layout_sort);
            sortGroup = (RadioGroup) rootView.findViewById(R.id.sort_group);
            // Reads rootView, so it has to follow the inflation above.
            updateLoginView();

            View closeBtn = rootView.findViewById(R.id.butn_back);
            landlordButton = rootView.findViewById(R.id.butn_landlord);
            View showListBtn = rootView.findViewById(R.id.butn_sort);
            closeBtn.setOnClickListener(new CloseClickListener(TopicDetailPanel.this));
            landlordButton.setOnClickListener(new ClearClickListener(TopicDetailPanel.this));
            showListBtn.setOnClickListener(new ShowListClickListener(TopicDetailPanel.this));

            loadMoreView = inflater.inflate(R.layout.load_more, null);
            loadingView = loadMoreView.findViewById(R.id.loading);
            loadMoreText = (TextView) loadMoreView.findViewById(R.id.text);
            loadMoreView.setOnClickListener(new RefreshClickListener(TopicDetailPanel.this));

            LogUtils.logInfo(TAG, "buildTopic");
            // 主评论
            final Topic topic = this.topic;
            if (topic != null) {
                View topicView = inflater.inflate(R.layout.topic, null);

                // A separate try so that a failure while filling the header still adds the header
                // row.
                try {
                    TextView topicTitle = (TextView) topicView.findViewById(R.id.topic_title);
                    TextView topicDateTime1 = (TextView) topicView.findViewById(R.id.topic_datetime1);
                    TextView topicDateTime2 = (TextView) topicView.findViewById(R.id.topic_datetime2);
                    TextView topicReplyCount = (TextView) topicView.findViewById(R.id.topic_replycount);

                    ImageView topicAvatar = (ImageView) topicView.findViewById(R.id.topic_owner_avatar);
                    TextView topicName = (TextView) topicView.findViewById(R.id.topic_owner_name);
                    TextView topicFloor = (TextView) topicView.findViewById(R.id.floors);

                    TextView topicContent = (TextView) topicView.findViewById(R.id.topic_content);
                    LinearLayout topicImagesContainer = (LinearLayout) topicView.findViewById(R.id.topic_images_container);

                    String datetime = PathUtils.formatDateTime(context, topic.createTime);
                    topicTitle.setText(topic.title);
                    topicDateTime1.setText(datetime);
                    topicDateTime2.setText(datetime);

                    // A reply count of 0 hides the count view instead of showing "0".
                    if (topic.replyCount > 0) {
                        topicReplyCount.setText(String.valueOf(topic.replyCount));
                    } else {
                        topicReplyCount.setVisibility(View.GONE);
                    }

                    UserAccount topicOwner = topic.owner;
                    if (topicOwner != null) {
                        topicAvatar.setOnClickListener(new ItemClickListener(TopicDetailPanel.this, topicOwner));
                        f.a().a(LogUtils.toAvatarUrl(topicOwner.avatarUrl), topicAvatar, ImageConfig.pictureOptions);

                        // The header's owner is the topic owner, so the marker is always added
                        // here.
                        topicName.setText(topicOwner.nickname + " LEHE_WY_LANLORD");
                        PathUtils.setLandlordTag(topicName, "LEHE_WY_LANLORD");
                    }

                    topicFloor.setText(topic.floor);

                    if (!TextUtils.isEmpty(topic.voicePath)) { // 有录音
                        View voiceContainer = topicView.findViewById(R.id.voice);
                        ImageView voiceAnim = (ImageView) topicView.findViewById(R.id.voice_anim);
                        TextView durationStr = (TextView) topicView.findViewById(R.id.voice_len);
                        voiceContainer.setVisibility(View.VISIBLE);
                        durationStr.setText(context.getString(R.string.audio_format, topic.voiceDuration));
                        voiceContainer.setOnClickListener(new ImageClickListener2(TopicDetailPanel.this, voiceAnim, topic));
                    }

                    if (TextUtils.isEmpty(topic.content)) {
                        topicContent.setVisibility(View.GONE);
                    } else {
                        topicContent.setVisibility(View.VISIBLE);
                        topicContent.setText(topic.content);
                    }

                    addImages(topicImagesContainer, topic.images);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The header gets no tag, so appendChildReply skips it, and resetReplies never
                // removes it because it is child 0.
                repliesContainer.addView(topicView);
            }

            // Starts the first page request; the input widgets below are bound after this call
            // returns.
            loadReplies();

            // 输入框和按钮
            voiceButton = (ImageView) rootView.findViewById(R.id.butn_voice);
            imageButton = (ImageView) rootView.findViewById(R.id.butn_image);
            inputContent = (EditText) rootView.findViewById(R.id.input_content);
            sendButton = (TextView) rootView.findViewById(R.id.butn_send);

            imageLayout = rootView.findViewById(R.id.layout_image);
            voiceLayout = rootView.findViewById(R.id.layout_voice);
            cameraButton = rootView.findViewById(R.id.butn_from_camera);
            galleryButton = rootView.findViewById(R.id.butn_from_gallery);
            sendImagesContainer = (LinearLayout) rootView.findViewById(R.id.send_images_container);

            inputContent.setHint(R.string.answer_input_hint);
            if (AppConfig.mfEnabled) {
                sendButton.setText(R.string.chat_send);
            } else {
                sendButton.setText(R.string.answer_send);
            }

            cameraButton.setOnClickListener(new ReloadClickListener(TopicDetailPanel.this));
            galleryButton.setOnClickListener(new ActionClickListener(TopicDetailPanel.this));
            sendButton.setOnClickListener(new SendClickListener3(TopicDetailPanel.this));
            voiceButton.setOnClickListener(new VoiceClickListener2(TopicDetailPanel.this));
            imageButton.setOnClickListener(new ImageModeClickListener(TopicDetailPanel.this));
            inputContent.setOnClickListener(new TextClickListener2(TopicDetailPanel.this));
            inputContent.setOnKeyListener(new BackKeyListener2(TopicDetailPanel.this));

            // 录音
            speakButton = rootView.findViewById(R.id.butn_speak);
            voiceAnimLeft = (ImageView) rootView.findViewById(R.id.voice_anim_left);
            voiceAnimRight = (ImageView) rootView.findViewById(R.id.voice_anim_right);
            durationText = (TextView) rootView.findViewById(R.id.duration);
            // This panel is the recorder's callback, so finished recordings come back through
            // onFileReady.
            recorder = new AudioRecorder();
            recorder.setCallback(TopicDetailPanel.this);
            speakButton.setOnTouchListener(new RecordTouchListener(TopicDetailPanel.this));
            // Until this line runs, stopRecord does nothing because stopHandler is still null.
            stopHandler = new RecordMessageHandler(TopicDetailPanel.this);

            scrollView.setViewStateListener(new StateListener(TopicDetailPanel.this));
            repliesContainer.setOnClickListener(new ResetClickListener(TopicDetailPanel.this));

            // 注册新回复广播监听
            try {
                if (context != null) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.beldavio.mfzs.action.NEW_REPLY_SUCCEED");
                    newReplyReceiver = new ReplyReceiver2(TopicDetailPanel.this);
                    context.registerReceiver(newReplyReceiver, intentFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs rootView, so it only works during or after createView. When logged out, it shows the
     * no-login view and binds its click handler.
     */
    public final void updateLoginView() {
        if (AccountUtils.isLoggedIn()) {
            rootView.findViewById(R.id.no_login).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.no_login).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.no_login).setOnClickListener(new CallbackClickListener(TopicDetailPanel.this));
        }
    }

    /**
     * Posts an "EXTRA_STOP_RECORD" action message to stopHandler instead of stopping here; before
     * createView it is a no-op.
     */
    public final void stopRecord() {
        if (stopHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "EXTRA_STOP_RECORD");
            Message msg = new Message();
            msg.setData(bundle);
            stopHandler.sendMessage(msg);
        }
    }

    /**
     * Unregisters the new-reply receiver and nulls the field, so a second call skips it, then
     * stops all audio playback.
     */
    public final void release() {
        try {
            if (context != null && newReplyReceiver != null) {
                context.unregisterReceiver(newReplyReceiver);
                newReplyReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AudioPlayer.stopAll();
    }
}
