package com.beldavio.mfzs;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.analytics.SessionAgent;
import com.beldavio.mfzs.actionview.ActionsPanel;
import com.beldavio.mfzs.actionview.ChatActionView;
import com.beldavio.mfzs.actionview.ChatMode;
import com.beldavio.mfzs.actionview.LoaderPanelView;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.emoji.EmojiParser;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.TimeUtils;
import com.beldavio.mfzs.utils.audio.AudioRecorder;
import com.beldavio.mfzs.utils.audio.FileCallback;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wei.mark.standout.StandOutWindow;

public class FloatingViewNew extends StandOutWindow implements FileCallback {
    public static FloatingViewNew instance = null;

    /**
     * Static, so the joined chat is shared across window instances. It is cleared whenever it is
     * left.
     */
    static ChatSession currentChat;
    public static boolean floatChatEnabled;
    private static boolean floatingShown = false;
    public static boolean showPending = false;
    public static AppInfo lastApp = null;
    public static AppInfo currentApp = null;
    public static AppInfo2 appInfo = null;
    /**
     * Guards floatingShown and showPending together with the window calls made on instance.
     */
    public static Object lock = new Object();
	static String TAG = FloatingViewNew.class.getSimpleName();
    
    static final String[] PROJECTION = new String[] { "_id",
    	"msgid",
        "category", 
        "appid", 
        "gid", 
        "fid",
        "type", 
        "direction", 
        "delivery_status", 
        "avatar",
        "send_uid", 
        "send_id", 
        "send_name", 
        "send_date",
        "receive_uid", 
        "receive_id", 
        "receive_name", 
        "receive_date", 
        "title", 
        "message", 
        "url_local", 
        "url_remote",
        "url_jump", 
        "duration", 
        "question",
        "authority"};
    private static final int[] VIEW_IDS = new int[] { R.id.chat_date, R.id.chat_from, R.id.toggle, };
    
    private boolean xmppBound;
    
    private ServiceConnection xmppConnection = new FloatingServiceConnection(this);    
    
	XmppService xmppService;

	View rootView;
    View sendLayout;
    View receiveLayout;
    View receiveVoiceLayout;

	View recordVoiceLayout;
	View textButton;
	View speakButton;
    TextView titleText;
    private View xmppLayout;
	private TextView xmppStatusText;
	private ImageView xmppStatusIcon;
    
    ImageView voiceAnim;
    TextView voiceLen;
	boolean connected = false;
	boolean connecting = false;

    private Handler messageHandler = new FloatingMessageHandler(this);
    
	AudioRecorder recorder = null;
    private File audioFile = null;
    File sentAudioFile = null;
    private Handler recordHandler = null;

    volatile boolean recording = false;
    boolean playing = false;
    
    int voiceDuration = 0;    
    Handler durationHandler = new DurationHandler(this);

	/**
	 * shows the toast text posted by showToast()
	 */
	Handler toastHandler = new ToastHandler(this);    
	
    Cursor cursor;
	private ContentObserver chatObserver = new ContactObserver(this);   
	private boolean chatObserverRegistered = false;

    @Override
    public final List l() {
        List<wei.mark.standout.h> items = new ArrayList<wei.mark.standout.h>();
        items.add(new wei.mark.standout.h(this, android.R.drawable.ic_menu_help,
                "About", new DemoToastRunnable(this)));
        items.add(new wei.mark.standout.h(this, android.R.drawable.ic_menu_preferences,
                "Settings", new SettingsToastRunnable(this)));
        return items;
    }

    /**
     * The checks run in a fixed order: no connection, then no joined room, then not logged in.
     * Each one stops the send, and the not-logged-in case hides the floating view and opens login
     * instead. A null message is ignored only after all three checks pass.
     */
    private void sendMessage(ChatMessage message) {
        if (!connected) {
            final Context applicationContext = getApplicationContext();
            showToast(getString(R.string.chat_offline_send));
        } else if(currentChat==null || currentChat.room ==null){
        	final Context ac = getApplicationContext();
        	showToast(getString(R.string.chat_offline_send));
        } else if (!AccountUtils.isLoggedIn()) {
        	AppInfo app = lastApp;
            setFloatingShown(true);
            
            Navigator.openSelectLogin(this.getApplicationContext(), new ConnectionHandler(this));
        } else if (message != null) {
			message.receiveId = currentChat.room.jid;
			message.sendName = AccountUtils.getUserName();
			message.getMsgId();
			message.sendId= AccountUtils.getUserId();
			message.sendUid= AccountUtils.getUid();
			// The send date is stored in seconds, not milliseconds.
			message.sendDate= System.currentTimeMillis() / 1000;
			// Delivery status 0 marks the message as not yet delivered.
			message.deliveryStatus=0;
			if(currentChat.target instanceof AppInfo){
				AppInfo app = (AppInfo)currentChat.target;
				// Category 1 is an app chat and category 2 is a group chat. The group path fills
				// appId only when the group has an app.
				message.category = 1;
				message.appId = app.appId;
			}else if(currentChat.target instanceof GroupInfo){
				message.category = 2;
				GroupInfo g= (GroupInfo)currentChat.target;
				message.gid= g.groupId;
				if(g.app!=null){
					message.appId = g.app.appId;
				}
				
			}
			// The message is written to the local provider before the upload or send starts, so it
			// is stored locally even if that later step fails.
			ChatProvider.insertMessage(getApplicationContext(), message, currentChat.room.jid);
			// pictures (2) and voice (4) are uploaded before they are sent
			if(message.type==2 || message.type==4){
				
				String key = String.valueOf(message.getMsgId());
				Log.i(TAG,"called postPicture() + key="+key);
				TaskExecutor.executeTask(new UploadTask(this, message));
				Log.i(TAG,"called postPicture() + new post and execute");
				
			}else{
				postMessage(message);
			}
        }
	}

  
	/**
	 * The connecting flag stops overlapping calls. It is reset after the try block, so a failed
	 * join does not leave it stuck.
	 */
	final void connectChat() {
        if (lastApp != null && !connecting) {
            connecting = true;
            setStatus(false, View.VISIBLE, R.drawable.ico_loading2, "");
            try {
                // createChat returns null until the XMPP service is bound or when lastApp is null.
                // In that case nothing is joined, but the loading status set above stays.
                ChatSession session = createChat(lastApp);
                if (session != null) {
                	if(currentChat!=null){
                		// The previous chat is left only when the new session has a different id.
                		// Rejoining the same session skips the leave.
                		if(!session.getId().equals(currentChat.getId())){
                			xmppService.leaveChat(currentChat);
                			currentChat = null;
                		}
                	}
                	xmppService.joinChat(session);
                    currentChat = session;	
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            connecting = false;
        }
    }

	/**
	 * Resets the title and recording widgets, then stops the recorder. Returns false when the file
	 * is missing or empty, or the recording is shorter than 2 seconds. In that case both the
	 * recorded and the sent audio files are deleted.
	 */
	final boolean validateRecording() {
		UserAccount user = AccountUtils.getUserAccount();
		if (user != null && !TextUtils.isEmpty(user.nickname)) {
			titleText.setText(user.nickname + "：");
		} else {
			titleText.setText(getString(R.string.chat_from_me) + "：");
		}
		
		voiceAnim.clearAnimation();
		voiceAnim.setImageResource(R.drawable.ico_voicewave_3_s);
		speakButton.setBackgroundResource(R.drawable.ico_fuceng_voice);
		recordVoiceLayout.setOnClickListener(new AudioSendClickListener(
                this));
		boolean valid = true;
		if(recorder!=null) {		
			// wait until the recording start has finished
			while(recording){
	    		// Polls every 10 ms and has no timeout.
	    		try{ Thread.sleep(10); }catch(Exception e){} 
	    	}
	    	playing = false;
	    	audioFile = recorder.stop(voiceDuration);
			
		}
        
		// Same 2-second minimum as onFileReady. For example, a 1-second recording is discarded and
		// a toast is shown.
		if (audioFile==null || audioFile.length() <= 0 || voiceDuration<2) {
			showToast(getString(R.string.audio_min,2));
			if(audioFile!=null) {
				
				audioFile.delete();
				audioFile = null;
			}
			if(sentAudioFile!=null){
				sentAudioFile.delete();
				sentAudioFile = null;
			}
			valid = false;
		}
        
        return valid;
	}

	/**
	 * The recording flag stays true until the recorder has started. validateRecording waits on it.
	 * playing stays true until validateRecording clears it.
	 */
	static boolean startRecording(FloatingViewNew floating) {
		floating.receiveLayout.setVisibility(View.GONE);
		floating.sendLayout.setVisibility(View.VISIBLE);
		floating.titleText.setText(R.string.floating_audio_format);
		floating.recordVoiceLayout.setVisibility(View.VISIBLE);
		floating.voiceAnim.setImageResource(R.anim.player);
		((AnimationDrawable) floating.voiceAnim.getDrawable()).start();
		floating.speakButton.setBackgroundResource(R.drawable.ico_fuceng_voice_p);
		floating.recording = true;
		floating.playing = true;
		// Resets the displayed length to 0 before the timer thread starts counting.
		floating.sendDuration(0);
		new FloatingViewWorkerThread(floating).start();
		new RecordTimerThread(floating).start();
		return true;
	}

	private void postMessage(ChatMessage message) {
		final SendChatTask sendTask = new SendChatTask(this, message);
		TaskExecutor.executeTask(sendTask);
    }
    
    /**
     * The text is passed to toastHandler in a Bundle under "str". This lets callers on other
     * threads show a toast.
     */
    void showToast(String msg) {
        android.os.Message emsg = new android.os.Message();
        // 需要发送的消息
        Bundle bundle = new Bundle();
        bundle.putString("str", msg);
        emsg.setData(bundle);
        toastHandler.sendMessage(emsg);	
	}
    
    /**
     * Requests the floating window under the shared lock. A repeat call is ignored while an
     * earlier show is still pending (showPending), or when ignoreIfShown is true and the window is
     * already marked shown.
     */
    public static void showFloating(boolean ignoreIfShown){
    	
        synchronized (lock) {
            try {
                // The view tag holds FloatingFlags, and enabled is true only for the simple
                // layout. Only that layout has its icon refreshed here.
                if (instance != null && instance.rootView != null && ((FloatingFlags) instance.rootView.getTag()).enabled) {
                    updateIcon(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            try{
            	// showPending stays true until setFloatingShown or resetState clears it, so a
            	// second show request before then has no effect.
            	if(showPending || (ignoreIfShown && floatingShown)){
	            	return;
            	}

	            if (floatingShown) {
	                if (instance != null && instance.f(0) != null) {
	                    instance.f(0).setVisibility(View.VISIBLE);
	                } else {
	                	StandOutWindow.a(GlobalApplication.instance,  FloatingViewNew.class, 0);
	                }
	            } else {
	                try {
	                    if (lastApp == null) {
	                    	loadAppInfo();
	                    }
	                    if (lastApp != null ) {
	                    	SessionAgent.getInstance().startSession("Open_App_Session", lastApp.pkg);
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
		        	
		        	Analytics.onEvent(GlobalApplication.instance, "FloatingViewNew_Show");
		        	

	                StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class, 0);
	            }
	            // Every request that gets this far leaves the state as pending and not shown.
	            // setFloatingShown sets the final value later.
	            showPending = true;
	            floatingShown = false;
            }catch(Exception e) {
            	e.printStackTrace();
            }
        }
    } 
    
    /**
     * Refreshes lastApp, floatChatEnabled and appInfo from the foreground package. Any failure is
     * only printed, so these fields may be left partly updated or null.
     */
    private static void loadAppInfo(){
        try {
            String foregroundPackage = AppUtils.getForegroundPackage(GlobalApplication.instance);
            lastApp = AppUtils.getAppInfo(GlobalApplication.instance, foregroundPackage);
            floatChatEnabled = BuildPropStore.isFloatChatEnabled(GlobalApplication.instance, lastApp);
            appInfo = new AppInfo2(GlobalApplication.instance.getPackageManager(), AppUtils.getPackageInfo(GlobalApplication.instance, foregroundPackage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Uses the total unread count in global chat mode, otherwise the count for lastApp. Any unread
     * message, or active being true, switches to the "new" icon variant. For Weixin in daytime the
     * same day icon is used either way.
     */
    private static void updateIcon(boolean active) {
        try {
            if (instance != null && instance.rootView != null) {
                int count = AppConfig.globalChat ? NotifierProvider.getTotalUnread() : NotifierProvider.getUnreadCountByAppId(GlobalApplication.instance, lastApp);
                
            	ImageView iv = (ImageView)instance.rootView.findViewById(R.id.floating);
            	
            	if (active || count > 0) {
            		if (AppInfo.isChangba(lastApp)) {
            			iv.setImageResource(R.drawable.floating_new_changba);
            		} else if (AppInfo.isWeixin(lastApp)) {
                        
                        
                        if(TimeUtils.isDaytime()){
                            iv.setImageResource(R.drawable.floating_day);
                        } else {
                            iv.setImageResource(R.drawable.floating_new_jiajia);
                        }
                    } else {
            			iv.setImageResource(R.drawable.floating_new);
            		}
            	} else {
            		if(AppInfo.isChangba(lastApp)){
            			iv.setImageResource(R.drawable.floating_changba);
                    }else if(AppInfo.isWeixin(lastApp)){
                        
                        if(TimeUtils.isDaytime()){
                            iv.setImageResource(R.drawable.floating_day);
                        } else {
                            iv.setImageResource(R.drawable.floating_jiajia);
                        }
            		}else{
            			iv.setImageResource(R.drawable.floating);
            		}
            	}
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the newest received message of the current chat in the floating view.
     */
    static void loadLastMessage(FloatingViewNew floating) {
        ChatMessage message = null;
        String uid = AccountUtils.getUid();
        ChatSession session = floating.createChat(lastApp);
        String where = "receive_uid=? and type in(1,2,4) ";
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(String.valueOf(uid));
        String selection;
        if (session != null && session.target instanceof AppInfo) {
            // App chats exclude rows that belong to a group, where gid is neither null nor empty.
            selection = where + " and appid=?" + " and (gid is null or gid='')";
            selectionArgs.add(String.valueOf(((AppInfo) session.target).appId));
        } else if (session != null && session.target instanceof GroupInfo) {
            GroupInfo group = (GroupInfo) session.target;
            String groupWhere = where + " and gid=?";
            selectionArgs.add(String.valueOf(group.groupId));
            if (group.app != null) {
                selection = groupWhere + " and appid=?";
                selectionArgs.add(String.valueOf(group.app.appId));
            } else {
                selection = groupWhere;
            }
        } else {
            // "1=2" matches no row, so without a session the view shows the no-message text.
            selection = where + " and 1=2 ";
        }
        LogUtils.debug(TAG, ("FetchMessageTask doInBackground " + selection + " send_date desc limit 1"));
        try {
            floating.cursor = floating.getContentResolver().query(ChatProvider.CONTENT_URI, PROJECTION, selection,
                    selectionArgs.toArray(new String[selectionArgs.size()]), "send_date desc limit 1");
            if (floating.cursor != null && floating.cursor.moveToNext()) {
                message = ChatProvider.fromCursor(floating.cursor);
            } else {
                message = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed here even though it stays in the field. Later code must not
            // read from it.
            if (floating.cursor != null) {
                floating.cursor.close();
            }
        }
        TextView receiveText = (TextView) floating.rootView.findViewById(R.id.receive_text);
        View voiceLayout = floating.rootView.findViewById(R.id.receive_layout_record_voice);
        TextView voiceLenText = (TextView) floating.rootView.findViewById(R.id.receive_voice_len);
        ImageView voiceAnimView = (ImageView) floating.rootView.findViewById(R.id.receive_voice_anim);
        // These views exist only in the complex layout. The check keeps the simple layout from
        // being touched.
        if (receiveText != null && voiceLayout != null) {
            if (message == null) {
                voiceLayout.setVisibility(View.GONE);
                receiveText.setText(R.string.noMSG);
            } else {
                switch (message.type) {
                    case 1:
                        voiceLayout.setVisibility(View.GONE);
                        receiveText.setText(EmojiParser.parse(message.sendName + "：" + message.body, floating.getApplicationContext()),
                                TextView.BufferType.SPANNABLE);
                        break;
                    case 2:
                        voiceLayout.setVisibility(View.GONE);
                        receiveText.setText(message.sendName + "：[" + floating.getString(R.string.floating_chat_picture) + "]");
                        break;
                    case 4:
                        voiceLayout.setVisibility(View.VISIBLE);
                        receiveText.setText(message.sendName + "：");
                        voiceLenText.setText(String.valueOf(message.duration));
                        floating.receiveVoiceLayout.setOnClickListener(new ChatSendClickListener(floating, voiceAnimView, message));
                        break;
                    default:
                        break;
                }
                View sendingView = floating.rootView.findViewById(R.id.chat_sending);
                ImageView deliverStatusView = (ImageView) floating.rootView.findViewById(R.id.chat_deliver_status);
                // The sending indicator shows for any status other than 1, 2 or 3, including the 0
                // that sendMessage stores.
                if (message.deliveryStatus != 3 && message.deliveryStatus != 1 && message.deliveryStatus != 2) {
                    sendingView.setVisibility(View.VISIBLE);
                } else {
                    sendingView.setVisibility(View.GONE);
                }
                // The delivery icon shows only for status 1 or 2.
                if (message.deliveryStatus != 1 && message.deliveryStatus != 2) {
                    deliverStatusView.setVisibility(View.GONE);
                } else {
                    deliverStatusView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final int a() {
        return wei.mark.standout.a.a_2.f | wei.mark.standout.a.a_2.i | wei.mark.standout.a.a_2.j
                | wei.mark.standout.a.a_2.l;
    }

    @Override
    public final int c() {
        return 0;
    }
    
    public static String currentUid() {
        return null;
    }

    @Override
    public final String d() {
        return null;
    }

    @Override
    public final String e() {
        return null;
    }

    @Override
    public final String f() {
        return null;
    }

    @Override
    public final String g() {
        return null;
    }

    @Override
    public final String h() {
        return null;
    }

    @Override
    public final Animation i() {
        return null;
    }

    @Override
    public final Animation j() {
        return null;
    }

    /**
     * Calls loadAppInfo first so the chosen size matches the current foreground app. Returns null
     * if anything throws.
     */
    @Override
    public final StandOutLayoutParams a(int id) {
        StandOutLayoutParams params = null;
        try {

            loadAppInfo();
            if (lastApp == null || !floatChatEnabled) {
                params = new StandOutLayoutParams(this, id, -2, (byte) 0);
            } else {
                params = new StandOutLayoutParams(this, id, -1, (byte) 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }
        return params;
    }

    @Override
    public final void a(int id, Bundle data) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", 2);
        bundle.putString("EXTRA_TEXT", getString(R.string.zhangsansay));
        bundle.putString("EXTRA_LEN", "3");
        switch (id) {
            case 0: {
                String text = data.getString("EXTRA_TEXT");
                if (!TextUtils.isEmpty(text)) {
                    ChatMessage message = new ChatMessage();
                    message.body = text;
                    message.type = 1;
                    sendMessage(message);
                }
                break;
            }
            case 1:
                updateIcon(true);
                break;
            case 2:
                connectChat();
                break;
            default: {
                Log.d("MultiWindow", "Unexpected data received.");
                break;
            }
        }
    }

    @Override
    public final Animation k() {
        return null;
    }

    /**
     * Sets the static instance before inflating. The simple layout is used when there is no app or
     * float chat is off, and marks flags.enabled true. The complex layout marks it false, and only
     * that layout sets up the recorder and recordHandler.
     */
    @Override
    public final void a(FrameLayout frame) {
        LogUtils.debug(StandOutWindow.class.getSimpleName(), ("StandOutWindow createAndAttachView mAppLast:" + lastApp + "floatChat:" + floatChatEnabled));
        instance = this;
        LayoutInflater inflater = (LayoutInflater) 
        		getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = null;
        try {
            FloatingFlags flags = new FloatingFlags(this);
            loadAppInfo();
            if (lastApp == null || !floatChatEnabled) {
            	rootView = inflater.inflate(R.layout.floating_simple, frame, true);
                
                if (AppConfig.mfStyle && BuildPropStore.shouldShowGuide()) {
                    ImageView imgGuide = (ImageView)rootView.findViewById(R.id.imgGuide);
                    imgGuide.setVisibility(View.VISIBLE);
                    // The guide image is shown once per setGuideShown call, and only in mfStyle.
                    imgGuide.setOnClickListener(new HideViewClickListener(this, imgGuide));
                    BuildPropStore.setGuideShown();
                } else {
                    rootView.findViewById(R.id.imgGuide).setVisibility(View.GONE);
                }
                
            	flags.enabled = true;
            	updateIcon(false);
            } else {
                if (AppConfig.mfStyle) {
                    rootView = inflater.inflate(R.layout.mf_floating_complex, frame, true);
                    // Half the floating size as the corner radius makes a square view fully round.
                    // For example, a 48-unit size gives a radius of 24.
                    float radius = getResources().getDimension(R.dimen.mf_floating_size) / 2;
                    
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor("#BB000000"));
                    shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius ,radius, radius });

                    int currentapiVersion = Build.VERSION.SDK_INT;
                    // View.setBackground exists only from API 16 (JELLY_BEAN). Older devices use
                    // setBackgroundDrawable.
                    if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                        rootView.findViewById(R.id.floating_view).setBackgroundDrawable(shape);
                    } else {
                        rootView.findViewById(R.id.floating_view).setBackground(shape);
                    }
                } else {
                    rootView = inflater.inflate(R.layout.floating_complex, frame, true);
                }

                View root = rootView;
                
                View arrowView = root.findViewById(R.id.arrow);
                receiveLayout = root.findViewById(R.id.layout_receive);
                sendLayout = root.findViewById(R.id.layout_send);
                receiveVoiceLayout = root.findViewById(R.id.receive_layout_record_voice);
                
                
                titleText = (TextView)root.findViewById(R.id.text);
                textButton = root.findViewById(R.id.butn_text);
                speakButton = root.findViewById(R.id.butn_speak);
                recordVoiceLayout = root.findViewById(R.id.layout_record_voice);
                voiceAnim = (ImageView)root.findViewById(R.id.voice_anim);
                voiceLen = (TextView)root.findViewById(R.id.voice_len);
                recorder = new AudioRecorder();
                recorder.setCallback(this);

                arrowView.setOnClickListener(new FloatingArrowClickListener(this));

                textButton.setOnClickListener(new FloatingButtonClickListener(this));
                
                
                // The login state is read once when the view is created. Logging in later does not
                // swap the click listener for the touch listener until the view is rebuilt.
                if (AccountUtils.isLoggedIn()) {
                	speakButton.setOnTouchListener(new VoiceTouchListener(this));
                } else {
                	speakButton.setOnClickListener(new VoiceClickListener(this));
                }
                
                
                
                findStatusViews();
                recordHandler = new RecordActionHandler(this);
                
                flags.enabled = false;

            }
            rootView.setTag(flags);
            FloatWindow.floatView = rootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	
	private void findStatusViews(){
		xmppLayout = rootView.findViewById(R.id.layout_xmpp);
        xmppStatusText = (TextView) rootView.findViewById(R.id.xmpp_tv_status);
        xmppStatusIcon = (ImageView) rootView.findViewById(R.id.xmpp_iv_status);
	}
    
    /**
     * Looks up the status views again on every call, because rootView may have been re-inflated.
     * While the loading drawable is shown it spins and ignores clicks. Any other drawable stops
     * the spin and becomes clickable. Failures are only printed.
     */
    final void setStatus(boolean animErr, int visibility, int drawableId, String errMsg) {
    	try{
    		this.findStatusViews();
    		this.xmppLayout.setVisibility(visibility);
    		this.xmppStatusIcon.setImageResource(drawableId);
    		if(drawableId == R.drawable.ico_loading2){
    			AppUtils.startRotateAnimation(this.xmppStatusIcon);
    			this.xmppStatusIcon.setOnClickListener(null);
    		}else{
    			AppUtils.stopAnimation(this.xmppStatusIcon);
    			this.xmppStatusIcon.setOnClickListener(new FloatingViewClickListener(this));
    		}
    		this.xmppStatusText.setText(errMsg);
    		if(animErr) this.xmppStatusText.setOnClickListener(new FloatingViewAltClickListener(this));
            else this.xmppStatusText.setOnClickListener(null);
    	} catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * Always ends with floatingShown set to the argument and showPending cleared, even if the view
	 * calls throw. Passing true only hides view 0. Passing false while a show is pending leaves
	 * the current chat and unbinds the XMPP service. Passing false otherwise ends the analytics
	 * session for lastApp.
	 */
	public static void setFloatingShown(boolean shown) {
		synchronized (lock) {
            try {
                if (instance != null) {
                    if (shown) {
                        instance.f(0).setVisibility(View.GONE);
                    } else if (showPending) {
                    	instance.c(0);
                        if (instance.xmppService != null && currentChat != null) {
                            instance.xmppService.leaveChat(currentChat);
                            currentChat = null;
                        }
                        instance.unbindXmpp();
                    } else if (lastApp != null) {
                    	SessionAgent.getInstance().endSession("Open_App_Session", lastApp.pkg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            floatingShown = shown;
            showPending = false;
        }
    }
	

    
    /**
     * Unbinds only if this class bound the service, so repeated calls do nothing.
     */
    private void unbindXmpp(){	
		LogUtils.debug(XmppService.TAG,"doUnbindXmppService from floatingViewNew");
		if (xmppBound) {
			getApplicationContext().unbindService(xmppConnection);
			xmppBound = false;
		}
	}
    
    
	/**
	 * Returns null until xmppService has been set by the service connection, or when app is null.
	 */
	ChatSession createChat(AppInfo lastApp) {
		ChatSession session = null;
        if (xmppService != null && lastApp != null) {
        	session = new ChatSession(lastApp.jid, lastApp, messageHandler);
        }
        return session;
    }

	@Override
	public final void onFileReady(File path) {
		receiveLayout.setVisibility(View.VISIBLE);
		sendLayout.setVisibility(View.GONE);
		
		
		if(path==null || !path.exists() || path.length()<=0 || voiceDuration < 2){
			return;
		}
		sentAudioFile = path;
		
		
		String path2 = sentAudioFile.getAbsolutePath();
        // The duration is captured now so it cannot change if voiceDuration changes before the
        // message is built.
        int duration = voiceDuration;
		if(new File(path2).exists()) {
        	Analytics.onEvent(getApplicationContext(), "Chat_View_Send_Voice");
			ChatMessage message = new ChatMessage();
			message.type = 4;
			message.urlLocal = path2;
			message.duration = duration;
			sendMessage(message);
		}
	}
	
	public static void startFloating(){
		StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class, 1, new Bundle(), FloatingViewNew.class);
	}
	
	public static void resetState() {
        synchronized (lock) {
            floatingShown = false;
            showPending = false;
        }
    }
	
	public static void showFloatingWindow() {
		showFloating(false);
	}
		
	
	public static void postAction(String action) {
		try {
            AppInfo app = AppUtils.getAppInfo(GlobalApplication.instance, action);
            com.beldavio.mfzs.AppInfo feat = new com.beldavio.mfzs.AppInfo(6, action);
		    
            ActionExecutor act = new ActionExecutor(app,feat);
		    act.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Caps the shown length at 60. For example, 75 becomes 60. The value goes through
	 * durationHandler so the view changes on that handler's thread.
	 */
	public final void sendDuration(int duration) {
		if (duration > 60) {
			duration = 60;
		}
		android.os.Message emsg = new android.os.Message();
		// 需要发送的消息
		Bundle bundle = new Bundle();
		bundle.putInt("duration", duration);
		emsg.setData(bundle);
		durationHandler.sendMessage(emsg);
	}
	
	public static void showShareDialog(Topic topic){
		LoaderPanelView lpanelLayout = new LoaderPanelView(GlobalApplication.instance, null, topic);
		lpanelLayout.initHandler();
		lpanelLayout.show();
	}

	@Override
    public final void a(int id, StandOutLayoutParams params) {
		LogUtils.debug(StandOutWindow.class.getSimpleName(), "StandOutWindow updateViewLayout");
		super.a(id, params);
	}

	@Override
	public final void a(wei.mark.standout.b.b window) {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.instance);
			int x = prefs.getInt("FloatingPosX", 8);
			int y = prefs.getInt("FloatingPosY", 30);
			window.a().b(x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void b(wei.mark.standout.b.b window) {
		try {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.instance).edit();
			editor.putInt("FloatingPosX", window.b().x);
			editor.putInt("FloatingPosY", window.b().y);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean a(int id, wei.mark.standout.b.b window, StandOutLayoutParams params) {
		LogUtils.debug(StandOutWindow.class.getSimpleName(), "StandOutWindow onUpdate");
		return super.a(id, window, params);
	}

	@Override
	public final boolean a_() {
		LogUtils.debug(StandOutWindow.class.getSimpleName(), "StandOutWindow onHide");
		return false;
	}


	@Override
	public final boolean a(int id, wei.mark.standout.b.b window) {
		LogUtils.debug(StandOutWindow.class.getSimpleName(), "StandOutWindow onShow");
		try {
            if (lastApp != null && floatChatEnabled) {
                unbindXmpp();
                Intent bindIntent = new Intent(getApplicationContext(), XmppService.class);
                getApplicationContext().bindService(bindIntent, this.xmppConnection, Context.BIND_AUTO_CREATE);
                LogUtils.debug(XmppService.TAG, "doBindXmppService from floatingViewNew");
                xmppBound = true;
                LogUtils.debug(TAG, "registerContentObserver");
                try {
                    // The close handler unregisters only what was registered here.
                    if (!AppConfig.globalChat && !AppInfo.isWeixin(lastApp)) {
                        getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
                        chatObserverRegistered = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (xmppService != null && currentChat != null) {
                xmppService.leaveChat(currentChat);
                currentChat = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return super.a(id, window);
	}

	@Override
	public final boolean b(int id, wei.mark.standout.b.b window) {
		LogUtils.debug(StandOutWindow.class.getSimpleName(), "StandOutWindow onClose");
        LogUtils.debug(TAG, "unregisterContentObserver");
        try {
            if(chatObserverRegistered){
                getContentResolver().unregisterContentObserver(chatObserver);
                chatObserverRegistered = false;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
		return super.b(id, window);
	}
	
	@Override
	public final boolean c(int id, wei.mark.standout.b.b window) {
        com.beldavio.mfzs.AppInfo feature = AppInfo.findFeature(lastApp);
        if (feature != null) {
            ActionExecutor exe = new ActionExecutor(lastApp, feature);
            exe.execute();
            sendBroadcast(new Intent("com.beldavio.mfzs.action.CloseMain"));
        } else if (lastApp == null || !floatChatEnabled) {
            try {
                if (lastApp == null || !lastApp.isEnabled() || !lastApp.hasFeatures()) {
                    return super.c(id, window);
                }
            } catch (Exception e) { }

            AppInfo app = lastApp;
            
            setFloatingShown(true);
            Analytics.onEvent(this, "FloatingViewNew_Click");
            ActionsPanel.show(this, lastApp);
        } else {
        	Analytics.onEvent(this, "FloatingViewNew_Click_Text");
            ChatActionView chatView = new ChatActionView(GlobalApplication.instance, null);
            chatView.hideHeader();
            
            chatView.setTarget(lastApp, ChatMode.normal);
        	chatView.createView(false, null, null);
            chatView.initHandler();
            chatView.isActive = true;
            chatView.show();
        }
        return super.c(id, window);
	}
    
    /**
     * recordHandler exists only in the complex layout, so this does nothing in simple mode.
     */
    public final void stopRecord() {
        if (recordHandler != null) {
            Bundle data = new Bundle();
            data.putString("action", "EXTRA_STOP_RECORD");
            android.os.Message msg = new android.os.Message();
            msg.setData(data);
            recordHandler.sendMessage(msg);
        }
    }

}
