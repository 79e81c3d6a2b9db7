/*
 * Chat input bar that switches between typing, voice recording, an emoji panel and a tool panel,
 * with the last two sharing bottomLayout. onFinishInflate binds every child view, attaches this
 * class as their click handler and calls initViews to set the text-input starting state. Each mode
 * change is pure visibility toggling: the panel toggles hide the soft keyboard and, when
 * bottomLayout is collapsed, post a task that shows the panel 150 ms later. Text is handed to
 * sendListener, while photo picks register pickPhotoListener on event 4102 before starting
 * GetPhotoActivity. Sending and photo actions need a logged-in session: inside an Activity a login
 * dialog appears, otherwise a toast.
 */
package com.beldavio.mfzs.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beldavio.mfzs.GetPhotoActivity;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.config.StoragePaths;
import com.beldavio.mfzs.ui.dialog.TipDialog;
import com.beldavio.mfzs.window.OverlaysService;
import com.selritra.log.AppLogger;
import com.selritra.core.AppContext;
import com.selritra.core.event.EventBus;
import com.selritra.core.event.EventListener;
import com.selritra.service.logic.ChatSession;
import com.selritra.ui.RecordButton;
import com.selritra.ui.widget.SlidingIndicator;
import com.selritra.util.StringUtil;
import com.selritra.util.ToastUtil;

public class ChatFootLayout extends LinearLayout implements View.OnClickListener {

    // LinearLayout(Fragment) 布局中生成的控件
    private ImageButton faceButton;         // (表情)笑脸按钮
    private ImageButton moreButton;         // (工具)加号按钮
    Button sendButton;           // 发送按钮
    private RecordButton voiceRecordButton; // 语音录制按钮
    ImageButton voiceButton;         // (语言)录音切换开启按钮
    ImageButton keyboardButton;      // 开启键盘按钮
    EditText inputEdit;              // 输入框

    RelativeLayout bottomLayout;            // 包含工具和表情两个布局的容器
    LinearLayout faceLayout;                // 表情输入布局
    RelativeLayout toolLayout;              // 工具输入布局
    private RelativeLayout photoGalleryButton;     // (工具)进入系统图片选择页面的按钮
    private RelativeLayout photoCameraButton;      // (工具)进入系统拍照的按钮

    ViewPager facePager;                    // 表情选择器的容器
    SlidingIndicator pageIndicator;        // 页面切换器

    private Handler handler = new Handler();
    SendListener sendListener;// 发送控件监听器

    /**
     * Emoji and tool grid listeners are created once per view and hold this layout so they can
     * call back into it.
     */
    AdapterView.OnItemClickListener emojiClickListener = new EmojiItemClickListener(this);

    AdapterView.OnItemClickListener toolClickListener = new ToolItemClickListener(this);


    /**
     * Registered on event 4102 by openGallery and openCamera just before the picker starts, so the
     * picked or captured photo is delivered back through the EventBus.
     */
    EventListener pickPhotoListener = new PickPhotoListener(this);

    /**
     * Only the XML-inflation constructor exists; every view field stays null until onFinishInflate
     * runs.
     */
    public ChatFootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化各个组件
     */
    private void initViews() {
        // Starting state is text mode: input shown and focused, recorder, keyboard and send
        // buttons hidden, both panels hidden. It must run after onFinishInflate has bound the
        // fields, since it uses all of them.
        inputEdit.setVisibility(View.VISIBLE);          // 显示输入框
        voiceRecordButton.setVisibility(View.GONE);     // 隐藏录音按钮
        voiceButton.setVisibility(View.VISIBLE);        // 显示录音切换按钮
        keyboardButton.setVisibility(View.GONE);        // 隐藏键盘按钮
        sendButton.setVisibility(View.GONE);            // 隐藏发送按钮
        faceLayout.setVisibility(View.GONE);            // 隐藏表情容器
        toolLayout.setVisibility(View.GONE);            // 隐藏工具容器
        inputEdit.requestFocus();                       // 打开输入焦点
        initRecorder();                                 // 初始化录音
        initTextWatcher();                              // 初始化输入框文本改变监听

        if (getContext() instanceof Application) {
            // Application上下文下手动设置文字颜色
            inputEdit.setTextColor(getResources().getColor(R.color.black));
        }

        inputEdit.setText("");


        // The editor action listener is attached only when the context is an Activity; other hosts
        // get none.
        if (getContext() instanceof Activity) {
            inputEdit.setOnEditorActionListener(new EditorActionListener(this));
        }

        // The touch listener is attached in every context.
        inputEdit.setOnTouchListener(new InputTouchListener(this));
    }

    /**
     * 初始化输入文本框变化监听
     */
    private void initTextWatcher() {
        // Each initViews call adds another watcher, so initViews should run once per view.
        inputEdit.addTextChangedListener(new ChatInputWatcher(this));
    }

    /**
     * 初始化录音<br>
     * 设置存放目录及完成录音后的监听
     */
    private void initRecorder() {
        // Recordings are saved under StoragePaths.voiceDir, and RecordFinishListener receives each
        // finished recording.
        String voiceDir = StoragePaths.voiceDir;// 录音存放目录
        voiceRecordButton.setSavePath(voiceDir);
        voiceRecordButton
                .setOnFinishedRecordListener(new RecordFinishListener(this));
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Uses the window token of this view's application window; HIDE_NOT_ALWAYS leaves a
        // keyboard the user explicitly opened in place.
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void sendMessage() {
        // Only the trimmed copy is tested for emptiness; the original, untrimmed text is sent. For
        // example, "   " shows a toast and keeps the field, while " hi " clears the field and
        // sends " hi " with the fixed arguments 1 and 0. With no sendListener set, the text is
        // cleared and dropped.
        String inputText = inputEdit.getText().toString();

        // 判断消息内容是否空白
        if (StringUtil.isEmpty(inputText.trim())) {
            ToastUtil.show("不能发送空白消息");
        } else {
            inputEdit.setText("");
            if (sendListener != null)
                sendListener.send(1, inputText,
                        0);
        }
    }

    public void toggleVoiceMode() {

        // Collapses any open panel first, then flips between voice and text mode according to
        // whether the recorder is currently shown.
        hideKeyboard();
        bottomLayout.setVisibility(View.GONE);

        // Recorder visible means voice mode: go back to text with the face button restored.
        // Otherwise enter voice mode and hide the input and face button.
        if (voiceRecordButton.getVisibility() == View.VISIBLE) {// 隐藏录音，显示键盘，表情按钮可用
            voiceButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.GONE);

            // 隐藏录音按钮
            inputEdit.setVisibility(View.VISIBLE);
            voiceRecordButton.setVisibility(View.GONE);

            // 表情按钮可用
            faceButton.setVisibility(View.VISIBLE);
        } else {// 显示录音
            voiceButton.setVisibility(View.GONE);
            keyboardButton.setVisibility(View.VISIBLE);

            // 显示录音按钮
            inputEdit.setVisibility(View.GONE);
            voiceRecordButton.setVisibility(View.VISIBLE);

            // 表情不可用
            faceButton.setVisibility(View.GONE);
        }
    }

    public void openGallery() {
        // When hosted outside an Activity, OverlaysService is flagged running and sent the dismiss
        // action before the picker opens.
        if (getContext() instanceof Application) {
            OverlaysService.running = true;
            Intent intent = new Intent();
            intent.setClass(getContext(), OverlaysService.class);
            intent.setAction("com.selritra.all.dismiss");
            getContext().startService(intent);
        }
        // 通过事件总线接收选图结果
        EventBus.getInstance().register(4102, pickPhotoListener);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than an Activity.
        Intent intent = new Intent(AppContext.context, GetPhotoActivity.class);
        intent.setAction("pick_photo");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    public void openCamera() {
        if (getContext() instanceof Application) {
            OverlaysService.running = true;
            Intent intent = new Intent();
            intent.setClass(getContext(), OverlaysService.class);
            intent.setAction("com.selritra.all.dismiss");
            getContext().startService(intent);
        }
        // Registers on 4102 each time it is called, like openGallery, before launching
        // GetPhotoActivity with the take_photo action from this view's own context.
        EventBus.getInstance().register(4102, pickPhotoListener);
        // 拍照
    	Intent intent = new Intent(getContext(), GetPhotoActivity.class);
    	intent.setAction("take_photo");
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	getContext().startActivity(intent);
    }

    /**
     * 开关表情
     */
    public void toggleFacePanel() {

        // Three cases: bottomLayout collapsed posts ShowFacePanelTask 150 ms later; emoji panel
        // open collapses both; tool panel open switches to the emoji panel at once.
        hideKeyboard();
        if (bottomLayout.getVisibility() == View.GONE) {

            AppLogger.log("ChatFootFragment", "isActive is ture");

            // 延时显示表情面板
            Handler handler = new Handler();
            handler.postDelayed(new ShowFacePanelTask(this), 150);
        } else {
            if (faceLayout.getVisibility() == View.VISIBLE) {
                faceLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                faceLayout.setVisibility(View.VISIBLE);
            }
        }
        // These steps run immediately in every case, even when showing the panel is deferred,
        // leaving text mode active with the tool panel hidden.
        toolLayout.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        voiceRecordButton.setVisibility(View.GONE);
        // The voice toggle comes back only when the send button is hidden, so the two never show
        // together through this path.
        if (sendButton.getVisibility() != View.VISIBLE)
            voiceButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
    }


    public void toggleToolPanel() {

        hideKeyboard();

        // Mirrors toggleFacePanel for the tool panel: deferred show via ShowToolPanelTask when
        // collapsed, collapse when the tool panel is open, switch when the emoji panel is open.
        if (bottomLayout.getVisibility() == View.GONE) {
            // 延时显示工具面板
            Handler handler = new Handler();
            handler.postDelayed(new ShowToolPanelTask(this), 150);
        } else {
            if (toolLayout.getVisibility() == View.VISIBLE) {
                toolLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                toolLayout.setVisibility(View.VISIBLE);
            }
        }
        // The face button is restored here because voice mode may have hidden it.
        faceButton.setVisibility(View.VISIBLE);
        faceLayout.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        voiceRecordButton.setVisibility(View.GONE);
        if (sendButton.getVisibility() != View.VISIBLE)
            voiceButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {

        // Restores the text-mode buttons only; it neither requests the soft keyboard nor changes
        // bottomLayout.
        keyboardButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);

        inputEdit.setVisibility(View.VISIBLE);
        faceButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);

        voiceRecordButton.setVisibility(View.GONE);
    }

    /**
     * 返回当前底部容器是否显示
     */
    public boolean isBottomVisible() {
        // INVISIBLE and GONE both count as not shown.
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏表情或者工具按钮的容器
     */
    public void hideBottomLayout() {
        // Leaves faceLayout and toolLayout visibility untouched, so the next panel toggle sees
        // whichever child was last shown.
        bottomLayout.setVisibility(View.GONE);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Send, gallery and camera all require ChatSession.isLoggedIn, so a guest session does not
        // pass. Inside an Activity a failed check shows a confirm dialog; elsewhere a toast is
        // shown instead.
        switch (v.getId()) {
            case R.id.btn_send:// 点击发送
                if (getContext() instanceof Activity) {
                    // 如果是在Activity下
                    if (ChatSession.getInstance().isLoggedIn()) {
                        sendMessage();// 发送文本消息
                    } else {
                        // 未登录受限制
                        TipDialog dialog = new TipDialog(getContext());
                        dialog.hideTitle("提示");
                        dialog.setContent("您尚未登录，是否立刻登录？");
                        // The second button starts login through LoginConfirmListener; the first
                        // dismisses through LoginCancelListener.
                        dialog.setSecondButton("确定", new LoginConfirmListener(this));
                        dialog.setFirstButton("取消", new LoginCancelListener(this));
                        dialog.show();

                    }
                } else {
                    // 如果是在其他情况下
                    if (ChatSession.getInstance().isLoggedIn()) {
                        sendMessage();// 发送文本消息
                    } else {
                        // 未登录受限制
                        ToastUtil.show("发送消息需要登录");
                    }
                }
                break;
            case R.id.btn_more:// 工具输入面版
                toggleToolPanel();
                break;
            case R.id.btn_face:// 表情输入面版
                toggleFacePanel();
                break;
            case R.id.ib_voice:// 语音/键盘
                toggleVoiceMode();
                break;
            case R.id.ib_keyboard:// 语音/键盘
                showKeyboard();
                break;
            case R.id.photo_gallery:
                // 如果在Activity下
                if (getContext() instanceof Activity) {
                    if (ChatSession.getInstance().isLoggedIn()) {
                        openGallery();
                    } else {
                        // 未登录受限制
                        TipDialog dialog = new TipDialog(getContext());
                        dialog.hideTitle("提示");
                        dialog.setContent("您尚未登录，是否立刻登录？");
                        dialog.setSecondButton("确定", new LoginConfirmListener(this));
                        dialog.setFirstButton("取消", new LoginCancelListener(this));
                        dialog.show();

                    }
                } else {
                    if (ChatSession.getInstance().isLoggedIn()) {
                        openGallery();
                    } else {
                        // 未登录受限制
                        ToastUtil.show("未登录不能发送图片");
                    }
                }
                break;
            case R.id.photo_camera:
                // 如果在Activity下
                if (getContext() instanceof Activity) {
                    if (ChatSession.getInstance().isLoggedIn()) {
                        openCamera();
                    } else {
                        // 未登录受限制
                        TipDialog dialog = new TipDialog(getContext());
                        dialog.hideTitle("提示");
                        dialog.setContent("您尚未登录，是否立刻登录？");
                        dialog.setSecondButton("确定", new LoginConfirmListener(this));
                        dialog.setFirstButton("取消", new LoginCancelListener(this));
                        dialog.show();

                    }
                } else {
                    if (ChatSession.getInstance().isLoggedIn()) {
                        openCamera();
                    } else {
                        // 未登录受限制
                        ToastUtil.show("未登录不能发送图片");
                    }
                }
                break;
        }
    }


    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // findViewById returns null for an id missing from the layout, and the casts and listener
        // calls below would then fail, so every id here must exist in the inflated XML.
        faceButton = (ImageButton) findViewById(R.id.btn_face);
        moreButton = (ImageButton) findViewById(R.id.btn_more);
        sendButton = (Button) findViewById(R.id.btn_send);
        voiceRecordButton = (RecordButton) findViewById(R.id.btn_voice_record);
        voiceButton = (ImageButton) findViewById(R.id.ib_voice);
        keyboardButton = (ImageButton) findViewById(R.id.ib_keyboard);
        inputEdit = (EditText) findViewById(R.id.et_input);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        faceLayout = (LinearLayout) findViewById(R.id.ll_face);
        toolLayout = (RelativeLayout) findViewById(R.id.rl_tool);
        photoGalleryButton = (RelativeLayout) findViewById(R.id.photo_gallery);
        photoCameraButton = (RelativeLayout) findViewById(R.id.photo_camera);

        // The emoji pager and its indicator are only looked up here; nothing in this method fills
        // them or wires them together.
        facePager = (ViewPager) findViewById(R.id.vp_face);
        pageIndicator = (SlidingIndicator) findViewById(R.id.circle_pageindicator);



        // Listeners and initViews come after all lookups because both dereference the bound
        // fields.
        faceButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        photoGalleryButton.setOnClickListener(this);
        photoCameraButton.setOnClickListener(this);
        initViews();
    }


    /**
     * 设置发送控件监听器<br>
     * 用于实现消息的发送
     */
    public void setOnSendListener(SendListener l) {
        // Holds a single listener and replaces any previous one; null is allowed and makes
        // sendMessage drop the text.
        sendListener = l;
    }



}
