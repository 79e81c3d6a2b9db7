/*
 * Runs the chat screen for one target (an app's chat room, a group or a friend), either as a
 * floating window added through WindowManager or inside an activity in fragment mode. setTarget
 * has to run before createView, because createView, loadMessages, sendMessage and connectRoom all
 * pick appData, guild or friend by chatType. initHandler binds XmppService, and connectRoom joins
 * a ChatSession that reports back through xmppHandler. Outgoing text, pictures and voice all pass
 * through sendMessage, which stamps the sender fields, writes the row through ChatProvider, then
 * uploads media via tasks held in the static postingTasks map or saves the message asynchronously.
 * show and hide add or remove the root view and keep sInstance and XmppService's shown chat in
 * step.
 */
package com.beldavio.mfzs.actionview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldavio.mfzs.FloatWindow;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.TransparentActivity;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.chat.QuestionPayload;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FloatConfig;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.ScreenshotTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.ImageOptions;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.audio.AudioPlayer;
import com.beldavio.mfzs.utils.audio.AudioRecorder;
import com.beldavio.mfzs.utils.audio.FileCallback;
import com.beldavio.mfzs.utils.views.CirclePageIndicator;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天页, 可以当作Activity或者Fragment来使用.
 * 切换为不同对象直接的聊天页.
 */
public class ChatActionView extends BaseActionView implements FileCallback {

    /**
     * Set to this by show and cleared by hide, so it names the chat on screen; connectRoom
     * compares against it to decide whether a new session becomes XmppService's shown chat.
     */
    public static ChatActionView sInstance = null;
    static final String TAG2 = ChatActionView.class.getSimpleName();
    static final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that initializes
     * this class; it is used only to post the delayed scroll.
     */
    private static Handler mainHandler = new Handler();
    /**
     * Columns read from ChatProvider.CONTENT_URI by loadMessages and handed, in this order, to
     * ChatCursorAdapter together with VIEW_IDS.
     */
    private static final String[] PROJECTION = new String[]{"_id", "msgid", "category", "appid", "gid", "fid", "type", "direction", "delivery_status", "avatar", "send_uid", "send_id", "send_name", "send_date", "receive_uid", "receive_id", "receive_name", "receive_date", "title", "message", "url_local", "url_remote", "url_jump", "duration", "question", "authority"};
    private static final int[] VIEW_IDS = new int[]{R.id.chat_date, R.id.chat_from, R.id.toggle};
    ChatSession mucManager;
    /**
     * 正在上传的任务
     */
    static Map<String, TransferProgressHolder> postingTasks = new ConcurrentHashMap<String, TransferProgressHolder>();
    public ActionsPanel listener;
    public Activity activity;
    public AppInfo appData;
    XmppService xmppService;
    private boolean serviceBound;
    private TextView headerLeft;
    private TextView headerCenter, headerRight;// 标题\更多按钮
    private TextView marquee;
    private ImageView statusImage;
    private TextView statusText;
    private EditText emptyEdit;
    ListView listView;
    ArrayList dataList;
    EmojiGrid emojiGrid;
    GridView gridView;
    private Cursor cursor;
    private ListAdapter listAdapter;
    //xmpp
    private ServiceConnection xmppConnection = new XmppServiceConnection(this);
    private View statusLayout;
    /**
     * 按住说话 按钮:
     */
    TextView speakButton;
    /**
     * 长按录制 布局展示
     */
    View recordLayout;
    View voiceAnim;
    TextView durationView;//语音时长
    private String userName;
    AudioPlayer recordHelper;
    /**
     * Replaced on each startRecording; the previous thread is cancelled and interrupted first, so
     * that only one is live.
     */
    VoiceThread voiceThread;//语音录音线程
    /**
     * 聊天类型 1 聊天室 2 群组 3 好友
     */
    int chatType = 1;
    /**
     * 加入聊天时显示的文字资源
     */
    int joinStringRes;
    private GroupInfo guild = null;
    FriendItem friend = null;
    /**
     * Passed into every ChatSession that connectRoom creates, so each joined room reports through
     * this same handler.
     */
    private Handler xmppHandler = new XmppMessageHandler(this);
    /**
     * 聊天服务是否已连接
     */
    boolean connected = false;
    /**
     * 上次发送文本的时间和内容
     */
    long lastSendTime = 0l;
    String lastSendText = "";
    public final long SEND_INTERVAL = 30 * 1000;
    /**
     * 数据模式
     */
    private ChatMode mode = ChatMode.normal;
    public boolean isActive = false;
    /**
     * 是否以Fragemen形式运行
     */
    public boolean fragmentMode = false;
    private Runnable scrollRunnable;
    private int pageSize = 10;
    // 消息发送按钮
    TextView sendButton = null;
    // 表情按钮
    ImageView sendRichButton = null;
    // 语音输入按钮
    ImageView sendVoiceButton = null;
    int playState = 0;
    /**
     * 文本编辑框
     */
    EditText inputEdit2 = null;
    boolean richSet = false;
    RichTask richTask = null;
    boolean emojiSet = false;
    EmojiTask emojiTask = null;
    AudioRecorder recorder = null;
    private File recordFile = null;
    private File voiceFile = null;
    private Handler recordHandler = null; // 处理结束录音消息
    /**
     * Declared volatile so that finishRecording's polling loop sees a write made on another
     * thread.
     */
    volatile boolean recording = false; // 是否正在录音
    /**
     * finishRecording and onFileReady both reject a recording shorter than 2 seconds.
     */
    int voiceSeconds = 0; // 录音时长（秒）
    Handler durationHandler = new AudioDurationHandler(this);
    private boolean headerHidden = false;
    Context context2;
    /**
     * 当前View
     */
    View rootView2;
    private WindowManager windowManager2;
    /**
     * 当前页面的数据和view显示切换等操作的数据统一处理.
     */
    ChatData chatData;

    /**
     * scrollRunnable is created once so that scrollToBottomDelayed can remove a pending copy of
     * it; the WindowManager is used by show and hide in floating mode.
     */
    public ChatActionView(Context context, ChatData data) {
        super(context);
        scrollRunnable = new ScrollToBottomRunnable(this);

        context2 = context;
        windowManager2 = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        chatData = data;
    }

    /**
     * 截图并分享
     */
    void shareScreenshot() {
        // hide(false) removes the window but keeps the service bound and the room joined; the
        // screenshot result comes back through SendMessageCallback.
        AppUtils.stopAnimation(FloatWindow.floatView);
        hide(false);
        AppUtils.logDebugDefault("Trying to share screenshot...");
        TaskExecutor.executeTask(new ScreenshotTask(context2, new SendMessageCallback(this)));
    }

    /**
     * 打开透明Activity, 并隐藏当前窗口
     */
    void openTransparentActivity() {
        Context context = context2;
        Intent intent = new Intent(context, TransparentActivity.class);
        // These static fields hand this view to TransparentActivity. Setting the other two to null
        // keeps values from an earlier launch from being used.
        TransparentActivity.pendingActionView = this;
        TransparentActivity.sourceActivity = null;
        TransparentActivity.photoCallback = null;
        // context2 need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start
        // an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        hide(false);
    }

    /**
     * 开始录音, 显示录音动画
     */
    boolean startRecording() {
        // Switches the speak button to its pressed look and starts the wave animation. recording
        // is set to true and the shown duration is reset to 0 before the counting and recording
        // threads start.
        Animation animation = AnimationUtils.loadAnimation(context2, R.anim.wave);
        speakButton.setBackgroundResource(R.drawable.ico_speak_p);
        speakButton.setTextColor(getContext().getResources().getColor(R.color.green));
        recordLayout.setVisibility(View.VISIBLE);
        voiceAnim.startAnimation(animation);
        recording = true;
        sendDuration(0);
        if (voiceThread != null) {
            voiceThread.cancel();
            voiceThread.interrupt();
        }
        voiceThread = new VoiceThread(this);
        voiceThread.start();
        new RecordStartThread(this).start();
        return true;
    }

    View.OnClickListener createMessageClickListener(TextView textView, ImageView imageView, ChatMessage message,
            QuestionPayload question) {
        return new MessageClickListener(this, textView, imageView, message, question);
    }

    /** Shows a picture message: the file here, or the server's copy. */
    void setImage(ImageView view, ChatMessage message) {
        com.c.a.b.f.a().a(LogUtils.resolveUrl(message.getMediaPath()), view, ImageConfig.messagePhotoOptions);
    }

    /** A tapped notice without a link: its type goes to the main service as a command (MSR). */
    static void handleShowCommand(int type) {
        AppUtils.sendBroadcastMsg(type);
    }

    /** The tapped message opened a page or a command over the chat, so the floating chat closes. */
    void onMessageOpened() {
        if (!fragmentMode) {
            close();
        }
    }

    /** Sends a message again whose upload (2) or sending (1) failed. */
    static void postReChatMessage(ChatActionView view, ChatMessage message) {
        // Nothing happens when checkCanSend fails. Otherwise the stored status is reset to 0
        // first, then the retry path is chosen by the message state. A picture (2) or voice (4)
        // message without urlRemote is uploaded again. Any other message, including media whose
        // upload already finished, is only saved again.
        if (view.checkCanSend()) {
            ChatProvider.updateStatus(view.context2, message, 0);
            if ((message.type == 2 || message.type == 4) && TextUtils.isEmpty(message.urlRemote)) {
                view.uploadPicture(message);
            } else {
                view.saveMessageAsync(message);
            }
        }
    }

    static void loadAvatar(ImageView view, ChatMessage message) {
        // When getAvatarName gives an empty name, the view keeps whatever image it already shows.
        String avatar = LogUtils.getAvatarName(message.avatarUrl);
        if (!TextUtils.isEmpty(avatar)) {
            com.c.a.b.f.a().a(LogUtils.getAvatarUrl(avatar), view, ImageOptions.avatarOptions);
        }
    }

    /**
     * true: 黑色文字并显示图标; false: 蓝色文字并隐藏图标
     */
    static void updateMessageStyle(TextView textView, ImageView imageView, boolean highlighted) {
        // Either view may be null and is then skipped; INVISIBLE keeps the icon's layout space, so
        // the row does not shift.
        if (highlighted) {
            if (textView != null) {
                textView.setTextColor(Color.BLACK);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            if (textView != null) {
                textView.setTextColor(Color.rgb(0, 111, 205));
            }
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 初始化表情集合, 每页24个表情
     */
    void setupEmojiSets(HashMap map) {
        // For each emoji set, builds one ViewPager of 24-emoji pages and one radio button. The
        // button's tag holds the pager view, so EmojiSetChangeListener can switch between the
        // pagers placed in faces.
        RadioGroup group = (RadioGroup) rootView2.findViewById(R.id.faceset);
        ViewGroup faces = (ViewGroup) rootView2.findViewById(R.id.faces);
        int index = 0;
        for (String setName : (Set<String>) map.keySet()) {
            index++;
            List emojis = (ArrayList) map.get(setName);
            List pages = new ArrayList<>();
            if (emojis != null) {
                // Ceiling division, for example 50 emojis: 50/24 = 2 with remainder 2, so 3 pages
                // covering [0,24), [24,48) and [48,50). A null list gives zero pages but still
                // gets a button.
                int pageCount = emojis.size() / 24;
                if (emojis.size() % 24 > 0) {
                    pageCount++;
                }
                for (int page = 0; page < pageCount; page++) {
                    int end = (page + 1) * 24;
                    if (end > emojis.size()) {
                        end = emojis.size();
                    }
                    // subList returns a view of the set's list rather than a copy.
                    pages.add(emojis.subList(page * 24, end));
                }
            }
            View view = LayoutInflater.from(context2).inflate(R.layout.item_viewpager, null);
            ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
            CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
            EmojiPagerAdapter adapter = new EmojiPagerAdapter(this, context2);
            adapter.setPages(pages);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            indicator.notifyDataSetChanged();
            RadioButton button = (RadioButton) LayoutInflater.from(context2)
                    .inflate(R.layout.item_chat_radio_emojiset, null);
            button.setText(setName);
            button.setTag(view);
            // Button ids are the 1-based position in the map's iteration order, so check(1) below
            // selects the first set; with an empty map no button has id 1.
            button.setId(index);
            group.addView(button);
            faces.addView(view, itemLayoutParams);
        }
        group.check(1);
        group.setOrientation(LinearLayout.HORIZONTAL);
        group.setOnCheckedChangeListener(new EmojiSetChangeListener(this, faces, group));
        // Once emojiSet is true, setupEmojiTask shows or hides the panel directly instead of
        // starting EmojiTask.
        emojiSet = true;
        showEmoji();
    }

    /**
     * Matches on substrings, not equality: userId "12" matches the element "a123". An empty userId
     * matches any element, because indexOf("") is 0. An empty array gives false, and a null
     * element throws NullPointerException.
     */
    public static boolean containsAny(String[] uid, String userId) {

        boolean res = false;

        for (int i = 0; i < uid.length; i++) {

            if (uid[i].indexOf(userId) != -1) {
                res = true;
                break;
            }
        }

        return res;
    }

    /**
     * 异步保存消息
     *
     * @param message
     */
    void saveMessageAsync(ChatMessage message) {
        // Runs SaveMessageTask on TaskExecutor; sendMessage and postReChatMessage both end here
        // for messages that are not media.
        TaskExecutor.executeTask(new SaveMessageTask(this, message));
    }

    /**
     * 消息发送到聊天室或者DB
     *
     * @param message
     * @param isChatRoom
     */
    private void sendMessage(final ChatMessage message, boolean isChatRoom) {
        // A null message is ignored. mucManager.room is read right away, so a joined session must
        // exist before this is called.
        if (null == message) {
            return;
        }

        message.receiveId = mucManager.room.jid;
        message.sendUid = AccountUtils.getUid();
        message.getMsgId();
        message.sendName = AccountUtils.getNickname();
        message.sendId = AccountUtils.getUserId();

        FloatConfig config = AppUtils.loadAppConfig();
        if (config != null) {
            // sendDate is in seconds, with tsDelay added in milliseconds before integer division.
            // For example, a clock of 1,000,000,500 ms with tsDelay 1500 gives 1,000,002.
            message.sendDate = (System.currentTimeMillis() + config.tsDelay) / 1000;
        } else {
            message.sendDate = System.currentTimeMillis() / 1000;
        }
        // Every message built here gets direction 0 and the current chatType as its category,
        // using the codes listed on chatType.
        message.direction = 0;
        message.category = chatType;
        //设置appId和gid
        if (chatType == 1) {
            message.appId = appData.appId;
        } else if (chatType == 2) {
            message.gid = guild.groupId;
            if (guild.app != null) {
                message.appId = guild.app.appId;
            }
        } else if (chatType == 3) {
            message.friendId = friend.id;
            message.receiveUid = friend.jid;
        }
        if (isChatRoom) {

            // Each caller in this class passes true. The 200 ms delay in scrollToBottomDelayed
            // gives the inserted row time to reach the list.
            scrollToBottomDelayed();
        }
        if (isChatRoom) {

            ChatProvider.insertMessage(context2, message, mucManager.room.jid);
        } else {
            message.direction = 0;
            ChatProvider.insertLocalMessage(context2, message);
        }

        // Picture (2) and voice (4) messages go to the upload task; every other type is saved
        // directly.
        if (message.type == 2 || message.type == 4) {

            /**
             * 图片和语音上传到图片服务器
             */
            uploadPicture(message);
        } else {

            saveMessageAsync(message);
        }
    }

    /**
     * msg: 状态名字
     */
    final void updateXmppStatus(boolean clickable, int visible, int resId, String msg) {
        // The views are looked up again on each call. Any exception, such as a null rootView2
        // before createView, is printed and swallowed.
        try {
            statusLayout = rootView2.findViewById(R.id.layout_xmpp);
            statusText = (TextView) rootView2.findViewById(R.id.xmpp_tv_status);
            statusImage = (ImageView) rootView2.findViewById(R.id.xmpp_iv_status);

            statusLayout.setVisibility(visible);
            statusImage.setImageResource(resId);
            // The spinning loading icon takes no taps; any other icon gets ReconnectClickListener.
            if (resId == R.drawable.ico_loading2) {
                AppUtils.startRotateAnimation(statusImage);
                statusImage.setOnClickListener(null);
            } else {
                AppUtils.stopAnimation(statusImage);
                statusImage.setOnClickListener(new ReconnectClickListener(this));
            }
            statusText.setText(msg);

            if (clickable) {
                statusText.setOnClickListener(new ChatOnClickListener(this));
            } else {
                statusText.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 委派给上传任务.
     */
    TransferProgressHolder uploadPicture(ChatMessage message) {


        // The key is the message id, so a second call for the same message reuses the running task
        // and only detaches its progress view through setProgressView(null).
        String key = String.valueOf(message.getMsgId());
        Log.i(TAG2, "called postPicture() + key=" + key);
        TransferProgressHolder statsTask;
        //每条消息只有一个上传任务
        synchronized (postingTasks) {


            if (!postingTasks.containsKey(key)) {
                statsTask = new TransferProgressHolder(this, message);
                postingTasks.put(key, statsTask);
                TaskExecutor.executeTask(statsTask);
                Log.i(TAG2, "called postPicture() + new post and execute");
            } else {
                statsTask = postingTasks.get(key);
                statsTask.setProgressView(null);
                Log.i(TAG2, "called postPicture() + get post and setProgressView");
            }
        }


        return statsTask;
    }

    static void sendGroupSwitchBroadcast(int type) {
        // Sent through the application instance, so it works without an Activity; the int goes in
        // the "type" extra.
        Intent intent = new Intent("com.beldavio.mfzs.action.GAME_GROUP_SWITCH");
        intent.putExtra("type", type);
        GlobalApplication.instance.sendBroadcast(intent);
    }

    /**
     * 隐藏软键盘, 并关闭打开的面板
     */
    void hideKeyboardAndPanels() {
        // closePanels returns after the first open panel, so at most one panel closes here.
        LogUtils.hideKeyboard(context2, rootView2);
        closePanels();
    }

    /**
     * Closes the first open panel, checked in the order rich, face, font; false when none was open.
     */
    boolean closePanels() {
        // onKeyDown uses the return value to decide whether the back key was consumed.
        for (int id : new int[]{R.id.rich, R.id.face, R.id.font}) {
            if (rootView2.findViewById(id).getVisibility() == View.VISIBLE) {
                rootView2.findViewById(id).setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否可以发送: 未登录时弹出登录对话框, 未连接时提示离线
     */
    boolean checkCanSend() {
        // Checks run in order: login, then connection, then a joined room. Only the third check
        // can return true.
        boolean res = false;
        if (!AccountUtils.isLoggedIn()) {
            ConfirmDialog dialog = new ConfirmDialog(context2);
            // An overlay window type lets the dialog appear over the floating chat window,
            // where context2 need not be an Activity.
            dialog.getWindow().setType(AppUtils.overlayWindowType());
            dialog.setMessage(R.string.dialog_login_content);
            dialog.setPositiveButton(R.string.dialog_login_butn_ok, new LoginClickListener(this));
            dialog.setNegativeButton(R.string.dialog_login_butn_cancel, null);
            dialog.show();
        } else if (!connected) {
            postStringResource(R.string.chat_offline_send);
        } else if (mucManager != null && mucManager.room != null) {
            res = true;
        } else {
            postStringResource(R.string.chat_offline_send);
        }
        return res;
    }

    /**
     * 发送输入框中的文本, 相同内容30秒内不能重复发送
     */
    void sendText() {
        // The blank check uses the trimmed text, but the repeat check compares the raw text, so
        // "hi" followed by "hi " is allowed.
        String text = inputEdit2.getText().toString();
        if (!TextUtils.isEmpty(LogUtils.trimText(text))) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: the same text sent at 0 ms and again at 20,000 ms is refused; at 31,000 ms
            // it goes out. A refused attempt does not move lastSendTime, so it does not extend the
            // wait.
            if (lastSendText.equals(text) && currentTimeMillis - lastSendTime < 30000L) {
                postTextMessage(context2.getString(R.string.chat_send_too_fast, Long.valueOf(30L)));
            } else {
                lastSendTime = currentTimeMillis;
                lastSendText = text;
                Analytics.logEvent(context2, "Chat_View_Send_Text");
                ChatMessage message = new ChatMessage();
                message.body = text;
                message.type = 1;
                sendMessage(message, true);
            }
        } else {
            postStringResource(R.string.chat_send_empty);
        }
    }

    /**
     * 滑动到底部
     */
    final void scrollToBottomDelayed() {
        // Removing the pending runnable before posting merges a burst of calls into one scroll,
        // 200 ms after the last call.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(scrollRunnable);
            mainHandler.postDelayed(scrollRunnable, 200);
        }
    }

    /**
     * 显示富文本面板
     */
    final void showRich() {
        LogUtils.logDebug(TAG2, "showRich setVisibility(View.VISIBLE)");

        // Focus moves to emptyEdit, so it leaves inputEdit2 before the keyboard is hidden.
        emptyEdit.requestFocus();

        LogUtils.hideKeyboard(context2, rootView2);

        rootView2.findViewById(R.id.rich).setVisibility(View.VISIBLE);
        rootView2.findViewById(R.id.font).setVisibility(View.GONE);
        rootView2.findViewById(R.id.face).setVisibility(View.GONE);
    }

    /**
     * 显示表情
     */
    final void showEmoji() {
        // Shows only the face panel and hides the other two, keeping at most one panel open.
        rootView2.findViewById(R.id.rich).setVisibility(View.GONE);
        rootView2.findViewById(R.id.font).setVisibility(View.GONE);
        rootView2.findViewById(R.id.face).setVisibility(View.VISIBLE);
        scrollToBottomDelayed();
    }

    final void loadMessages() {

        // The selection is built by joining strings, with the user, app, group or friend ids set
        // inside quotes. For a chat room, rows with a gid are left out, so group messages for the
        // same app do not appear.
        String query = "receive_uid='" + AccountUtils.getUserId() + "'";
        if (chatType == 1) {
            query += " and appid='" + appData.appId + "'";
            query += " and (gid is null or gid='')";
        } else if (chatType == 2) {
            query += " and gid='" + guild.groupId + "'";
        } else if (chatType == 3) {
            query += " and fid='" + friend.id + "'";
        }


        // Ascending send_date puts the newest message last, which is why the list is then scrolled
        // to the bottom.
        final String chatOrder = "send_date asc";
        LogUtils.logDebug(TAG2, "FetchMessageTask doInBackground " + query + " " + chatOrder);


        try {
            cursor = context2.getContentResolver().query(
                    ChatProvider.CONTENT_URI,
                    PROJECTION,
                    query,
                    null,
                    chatOrder);

            // Setup the adapter
            listAdapter = new ChatCursorAdapter(ChatActionView.this, cursor, PROJECTION, VIEW_IDS);
            listView.setAdapter(listAdapter);
            scrollToBottomDelayed();


        } catch (Exception e) {
            e.printStackTrace();
            // On failure the cursor is closed, and the list keeps whatever adapter it had before.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 切换富文本面板, 首次使用时先启动加载任务
     */
    void setupRichTask() {
        LogUtils.logDebug(TAG2, "setupRichTask");
        // Handles three states: a visible panel is hidden; a panel never loaded starts RichTask
        // once, and taps while it runs do nothing; a loaded panel is shown.
        if (rootView2.findViewById(R.id.rich).getVisibility() == View.VISIBLE) {
            LogUtils.logDebug(TAG2, "setupRichTask gone view");
            rootView2.findViewById(R.id.rich).setVisibility(View.GONE);
        } else if (!richSet) {
            LogUtils.logDebug(TAG2, String.format("setupRichTask isSetRich=%s", Boolean.valueOf(richSet)));
            if (richTask == null) {
                LogUtils.logDebug(TAG2, "setupRichTask start task");
                richTask = new RichTask(this);
                TaskExecutor.executeTask(richTask);
            } else {
                LogUtils.logDebug(TAG2, "setupRichTask wait task to finish");
            }
        } else {
            LogUtils.logDebug(TAG2, "setupRichTask show view");
            showRich();
        }
    }

    /**
     * 录音结束.
     * finishRecording
     */
    final boolean finishRecording() {

        // Restores the speak button and hides the recording layout, then collects the recorder's
        // file.
        boolean res = true;

        voiceAnim.clearAnimation();
        recordLayout.setVisibility(View.GONE);
        speakButton.setBackgroundResource(R.drawable.ico_speak);
        speakButton.setTextColor(getContext().getResources().getColor(android.R.color.white));

        if (recorder != null) {
            // Loops while recording is true, sleeping 10 ms each pass, and moves on only once the
            // flag reads false.
            while (recording) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
            if (voiceThread != null) {
                voiceThread.cancel();
                voiceThread.interrupt();
            }
            // stop is given the counted seconds and returns the recorded file, which is checked
            // below.
            recordFile = recorder.stop(voiceSeconds);
        }


        // 如果文件正常并且录音时长大于1秒的话才提交
        if ((recordFile == null || recordFile.length() <= 0) || (voiceSeconds < 2)) {

            if (recordFile != null) {
                recordFile.delete();
                recordFile = null;
            }

            postTextMessage(context2.getString(R.string.audio_min, 2));
            res = false;
        }
        return res;
    }

    /**
     * 切换表情面板, 首次使用时先启动加载任务
     */
    void setupEmojiTask() {
        LogUtils.logDebug(TAG2, "setupEmojiTask");
        // Same three-state toggle as setupRichTask, using emojiSet and EmojiTask for the face
        // panel.
        if (rootView2.findViewById(R.id.face).getVisibility() == View.VISIBLE) {
            LogUtils.logDebug(TAG2, "setupEmojiTask gone view");
            rootView2.findViewById(R.id.face).setVisibility(View.GONE);
        } else if (!emojiSet) {
            LogUtils.logDebug(TAG2, String.format("setupEmojiTask isSetEmoji=%s", Boolean.valueOf(emojiSet)));
            if (emojiTask == null) {
                LogUtils.logDebug(TAG2, "setupEmojiTask start task");
                emojiTask = new EmojiTask(this);
                TaskExecutor.executeTask(emojiTask);
            } else {
                LogUtils.logDebug(TAG2, "setupEmojiTask wait task to finish");
            }
        } else {
            LogUtils.logDebug(TAG2, "setupEmojiTask show view");
            showEmoji();
        }
    }

    public final View createView(boolean isFragment, ActionsPanel listener, Activity activity) {
        // Must run after setTarget, because the header title and loadMessages read the target
        // object for chatType. The same panel serves as both parentView and listener.
        this.fragmentMode = isFragment;
        this.parentView = listener;
        this.listener = listener;

        if (this.listener != null) {
            info = this.listener.info;
        }

        this.activity = activity;
        rootView2 = LayoutInflater.from(context2).inflate(R.layout.activity_chat, null);
        // 初始化当前asmack: Smack readies itself on the first use of its configuration
        org.jivesoftware.smack.SmackConfiguration.getVersion();


        //用户名称显示;
        userName = BuildPropStore.getStoredName(context2);
        // Falls back to the guest string when no stored name exists.
        if (TextUtils.isEmpty(userName) ) {
            userName = getStringResource(R.string.chat_guest);
        }


        rootView2.findViewById(R.id.window).setOnClickListener(new ReloadClickListener(this));

        rootView2.findViewById(R.id.panel).setOnClickListener(new PanelClickListener(this));
        rootView2.findViewById(R.id.emptyEdit).setOnKeyListener(new EmptyEditKeyListener(this));
        // 顶部头
        headerLeft = (TextView) rootView2.findViewById(R.id.header_left);
        headerCenter = (TextView) rootView2.findViewById(R.id.header_center);
        headerRight = (TextView) rootView2.findViewById(R.id.header_right);
        marquee = (TextView) rootView2.findViewById(R.id.marquee);
        marquee.setVisibility(View.GONE);
        TextView tv;
        tv = headerLeft;
        tv.setOnClickListener(new HeaderLeftClickListener(this));

        // hideHeader only takes effect if it is called before this point, because the flag is read
        // only here.
        if (headerHidden) {
            tv = headerRight;
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv = headerRight;
            tv.setBackgroundResource(R.drawable.header_more);
            tv.setOnClickListener(new HeaderRightClickListener(this));
        }

        tv = headerCenter;
        tv.setOnClickListener(new HeaderCenterClickListener(this));
        if (chatType == 1) {
            tv.setText(appData.name);
        } else if (chatType == 2) {
            tv.setText(guild.name);
        } else if (chatType == 3) {
            tv.setText(friend.nickName);
        }

        sendButton = (TextView) rootView2.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new SendClickListener(this));

        // 语音
        sendVoiceButton = (ImageView) rootView2.findViewById(R.id.sendVoice);
        sendVoiceButton.setOnClickListener(new SendVoiceClickListener(this));
        // 表情
        sendRichButton = (ImageView) rootView2.findViewById(R.id.sendRich);
        sendRichButton.setOnClickListener(new SendRichClickListener(this));
        // 聊天输入框
        inputEdit2 = (EditText) rootView2.findViewById(R.id.input_content);
        inputEdit2.setOnFocusChangeListener(new InputFocusChangeListener(this));
        inputEdit2.setOnKeyListener(new InputKeyListener(this));
        inputEdit2.setOnClickListener(new InputClickListener(this));

        if (AccountUtils.isLoggedIn()) {
            inputEdit2.setHint(R.string.chat_input_hint);
        } else {
            inputEdit2.setHint(R.string.chat_input_hint_logout);
        }

        emptyEdit = (EditText) rootView2.findViewById(R.id.emptyEdit);
        emptyEdit.setOnKeyListener(new EmptyEditKeyCloseListener(this));
        // listView must be assigned before loadMessages, which sets its adapter.
        listView = (ListView) rootView2.findViewById(R.id.listview);
        listView.setOnTouchListener(new ListTouchListener(this));

        loadMessages();


        // 长按说话
        speakButton = (TextView) rootView2.findViewById(R.id.butn_speak);
        recordLayout = rootView2.findViewById(R.id.layout_record_voice);
        voiceAnim = rootView2.findViewById(R.id.voice_anim);
        durationView = (TextView) rootView2.findViewById(R.id.duration);


        recorder = new AudioRecorder();
        // Registering this as the callback routes a finished recording to onFileReady.
        recorder.setCallback(this);

        // 注册按住说话事件
        speakButton.setOnTouchListener(new SpeakTouchListener(this));


        recordHandler = new RecordHandler(this);

        /**
         * 隐藏Header
         */
        if (ChatMode.fragment == mode) {
            rootView2.findViewById(R.id.header).setVisibility(View.GONE);
        }

        return rootView2;
    }

    @Override
    public final void show() {
        // In fragment mode the host activity is made visible; otherwise the root view is added to
        // the window manager. If addView throws (for example, the view is already added), the
        // exception is logged and sInstance and the shown chat are left unchanged.
        try {
            if (fragmentMode) {

                if (activity != null) {
                    activity.setVisible(true);

                }
            } else {

                if (windowManager2 != null && rootView2 != null) {
                    windowManager2.addView(rootView2, createLayoutParams());
                }
            }
            sInstance = this;
            XmppService.setShownChat(mucManager);

        } catch (Exception e) {
            AppUtils.logDebugDefault(e);
        }
    }

    @Override
    public final void onFileReady(File file) {
        // 如果文件正常并且录音时长大于1秒的话才提交
        if ((voiceSeconds >= 2)) {
            voiceFile = file;
            String urlLocal = voiceFile.getAbsolutePath();
            int duration = voiceSeconds;
            // if exists, uploadFile!
            File audioFile = new File(urlLocal);
            if (audioFile.exists()) {
                Analytics.logEvent(context2, "Chat_View_Send_Voice");
                ChatMessage message = new ChatMessage();
                message.type = 4;
                message.urlLocal = urlLocal;
                message.duration = duration;

                this.sendMessage(message, true);
            }
        }
    }

    /**
     * 聊天页创建前 传递对应参数数据:
     * App, 群组或好友对象
     */
    public final void setTarget(Object target, ChatMode mode0) {
        // Only an app target starts LoadChatRunnable, on a new thread. An unsupported target
        // throws IllegalArgumentException before mode is updated.
        if (target instanceof AppInfo) {
            appData = (AppInfo) target;
            this.chatType = 1;
            this.joinStringRes = R.string.chat_join_app;
            Thread loadChatRunnable = new Thread(new LoadChatRunnable(this));
            loadChatRunnable.start();
        } else if (target instanceof GroupInfo) {
            guild = (GroupInfo) target;
            this.chatType = 2;
            this.joinStringRes = R.string.chat_join_guild;
        } else if (target instanceof FriendItem) {
            friend = (FriendItem) target;
            this.chatType = 3;
            this.joinStringRes = R.string.chat_join_friend;
        } else {
            throw new IllegalArgumentException("only support App Guild and Profile now!");
        }
        this.mode = mode0;
    }

    public final void hide(boolean unbind) {
        // With unbind true, audio playback stops and the XMPP service is released first. In
        // fragment mode the activity is finished; with unbind false it is only made invisible.
        try {
            if (unbind) {
                AudioPlayer.stopAll();
                try {
                    unbindXmppService();
                    com.c.a.b.f.a().b();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fragmentMode) {
                if (activity != null) {
                    if (unbind) {
                        activity.finish();
                    } else {
                        activity.setVisible(false);
                    }

                }

            } else {

                if (windowManager2 != null && rootView2 != null) {
                    // All exceptions are swallowed, so if removeView throws (for a view not
                    // attached), sInstance and the shown chat keep their old values.
                    windowManager2.removeView(rootView2);
                }
            }
            sInstance = null;
            XmppService.setShownChat(null);
        } catch (Exception e) {
        }

    }

    /**
     * A missing file is ignored. Pictures store urlLocal as a file Uri string, unlike voice
     * messages, which store the bare path.
     */
    public final void sendImage(String urlLocal) {
        // if exists, uploadFile!
        File picFile = new File(urlLocal);
        if (picFile.exists()) {
            ChatMessage message = new ChatMessage();
            message.type = 2;
            message.urlLocal = Uri.fromFile(new File(urlLocal)).toString();
            this.sendMessage(message, true);
        }
    }

    @Override
    public final void close() {
        // After the full hide, the floating mode also closes the whole panel chain and drops the
        // listener; fragment mode keeps the listener.
        hide(true);
        if (!fragmentMode) {
            if (this.listener != null) {
                this.listener.closeAll();
            }
            this.listener = null;
        }
    }

    /**
     * 显示录音时长画面
     */
    public final void sendDuration(int what) {
        // Caps the value at 60, so 75 is shown as 60; startRecording calls this with 0 to reset
        // the display.
        if (what > 60) {
            what = 60;
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("duration", what);
        msg.setData(bundle);
        this.durationHandler.sendMessage(msg);
    }

    @Override
    public final void closeAll() {
        // Hides with unbinding, then calls notifyFloatingView from BaseActionView.
        hide(true);
        notifyFloatingView();
    }

    /**
     * 绑定 xmppService
     */
    public final void initHandler() {
        // Binding through the application context keeps the binding from depending on an Activity.
        // BIND_AUTO_CREATE starts the service if it is not running, and serviceBound lets
        // unbindXmppService unbind only once.
        Intent xmppServiceIntent = new Intent(context2, XmppService.class);
        context2.getApplicationContext().bindService(xmppServiceIntent, xmppConnection, Context.BIND_AUTO_CREATE);
        LogUtils.logDebug(XmppService.TAG, "doBindXmppService from chatActionView");
        serviceBound = true;
    }

    /**
     * 连接房间
     */
    public final void connectRoom() {
        // Does nothing until xmppService is set. Otherwise it shows the spinning status, leaves
        // any earlier session, and joins a new one for the target's jid.
        if (xmppService != null) {
            updateXmppStatus(false, View.VISIBLE, R.drawable.ico_loading2, "");
            if (mucManager != null) {
                // The new session replaces the earlier one (a reconnect)
                xmppService.leaveChat(mucManager);
            }
            if (chatType == 1) {
                mucManager = new ChatSession(appData.jid, appData, xmppHandler);
                xmppService.joinChat(mucManager);
            } else if (chatType == 2) {
                mucManager = new ChatSession(guild.jid, guild, xmppHandler);
                xmppService.joinChat(mucManager);
            } else if (chatType == 3) {
                mucManager = new ChatSession(friend.jid, friend, xmppHandler);
                xmppService.joinChat(mucManager);
            }
            // the floating panel while it shows, or the per-game screen's chat tab
            if (sInstance == this || fragmentMode) {
                XmppService.setShownChat(mucManager);
            }
        }
    }

    /**
     * 关闭房间xmppService
     */
    public final void unbindXmppService() {
        // Leaves the current session and closes the message cursor as well as unbinding.
        AudioPlayer.stopAll();

        if (xmppService != null) {
            xmppService.leaveChat(mucManager);
        }
        LogUtils.logDebug(XmppService.TAG, "doUnbindXmppService from chatActionView");

        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards against a second unbind.
        if (serviceBound) {
            // 取消绑定xmpp
            context2.getApplicationContext().unbindService(xmppConnection);
            serviceBound = false;
        }

        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopRecordingMessage() {
        // 结束录音发消息
        if (recordHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "EXTRA_STOP_RECORD");
            Message msg = new Message();
            msg.setData(bundle);
            recordHandler.sendMessage(msg);
        }
    }

    /**
     * 隐藏顶部的更多按钮
     */
    public final void hideHeader() {
        // Read only by createView, so it must be called before the view is built.
        headerHidden = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes one open panel and consumes the key; only when no panel was open does
        // BaseActionView handle it. All other keys go straight to the superclass.
        boolean res = true;
        //监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!closePanels()) {
                res = super.onKeyDown(keyCode, event);
            }

        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only delegates to BaseActionView.
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
