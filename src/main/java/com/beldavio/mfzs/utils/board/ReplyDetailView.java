/*
 * Builds and drives a reply thread screen. createView inflates the layout, renders the topic post,
 * starts the first reply load, and wires text input, voice recording and scrolling to the small
 * listener classes in this package. setData is needed before createView, because the header, the
 * topic view and reply loading all read topic. A voice reply flows from SpeakTouchListener through
 * RecordThread and finishRecording to onFileReady, the recorder callback. onFileReady builds a
 * Conversation and passes it to sendWithLoginCheck, just as typed text replies do. release
 * unregisters the new-reply receiver registered in createView and stops all audio players.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.ProcessTask;
import com.beldavio.mfzs.task.SubmitRecordTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

	public class ReplyDetailView extends CameraCallback implements FileCallback {	
		public static final String TAG = ReplyDetailView.class.getSimpleName();
		
		public static int instanceCount = 0;
		
		/**
		 * user is the Topic whose owner gets the landlord tag and whose topicId new replies carry;
		 * topic is the post whose postId they carry.
		 */
		Topic user;
		Conversation topic;
		
		ItemActionListener callback;
		
		View rootView;
		View loadMoreView;
		LinearLayout repliesLayout;
		ImageView voiceButton, imageButton;
		EditText inputEdit;
		TextView sendButton;
		
		View voiceLayout, loadingView, speakButton;
		TextView durationText, loadMoreText;
		ImageView voiceAnimLeft, voiceAnimRight;
		
		/**
		 * Replaced on each press of the speak button, which first stops any previous timer;
		 * finishRecording stops it.
		 */
		CountdownThread durationTimer;
		
		VerticalScrollView scrollView;
		
		/**
		 * Starts as Text, so calling setMode(Text) before any other mode change does nothing.
		 */
		MessageType mode = MessageType.Text;
		AudioRecorder recorder = null;
		File voiceFile = null, tempFile = null;
		private Handler recordHandler = null;
		/**
		 * Volatile because RecordThread clears this flag on its own thread while finishRecording
		 * polls it from another thread.
		 */
		volatile boolean recording = false;
		/**
		 * Checked against 2 in both finishRecording and onFileReady; resetInput sets it back to 0.
		 */
		int recordSeconds = 0;
		
		/**
		 * Created in a field initializer, so this Handler binds to the looper of the thread that
		 * constructs this view.
		 */
		Handler durationHandler = new DurationHandler2(this);
		
		ProcessTask loadRepliesTask;
		/**
		 * page is sent with each load request; firstLoad gates both loadReplies and addNewReply
		 * and is cleared only by stopLoadingMore; noMore also blocks loading.
		 */
		int page = 0;
		boolean firstLoad = true, noMore = false;
		
		ReplyReceiver replyReceiver;
		
		LayoutInflater inflater;
		
		public ReplyDetailView(Context context){
			super(context);
			inflater = LayoutInflater.from(context);
		}
		
		public final void setData(Topic currentUser, Conversation topic){
			user = currentUser;
			this.topic = topic;
		}
		
		public final void setCallback(ItemActionListener callback){
			this.callback = callback;
		}
		
		/**
		 * Does nothing when the mode is unchanged. Text hides the voice panel, Voice hides the
		 * keyboard and shows the panel, and any other mode hides both.
		 */
		final void setMode(MessageType newMode){
			if(mode != newMode){
				mode = newMode;
				if(mode == MessageType.Text){
					voiceLayout.setVisibility(View.GONE);
				}else if(mode == MessageType.Voice){
					//If voice recording, hide keyboard
					LogUtils.hideKeyboard(context, inputEdit);
					voiceLayout.setVisibility(View.VISIBLE);
				}else{
					//Otherwise, hide keyboard
					LogUtils.hideKeyboard(context, inputEdit);
					voiceLayout.setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * When logged out, the reply is wrapped in a ReplyHandler and handed to the login
		 * selection screen instead of being sent; otherwise it is submitted at once.
		 */
		final void sendWithLoginCheck(Conversation reply){
			if(!AccountUtils.isLoggedIn()){
				Navigator.openSelectLogin(context, new ReplyHandler(this, reply));
			}else{
				submitReply(reply);
			}
		}
		
		/**
		 * Posts the reply through a SubmitRecordTask run by TaskExecutor; the result arrives at
		 * ReplySendCallback.
		 */
		void submitReply(Conversation reply){
			SubmitRecordTask sTask = new SubmitRecordTask(context, new ReplySendCallback(this));
			TaskExecutor.executeTask(sTask, new Conversation[]{reply});
		}
		
		/**
		 * Appends one view per reply, in list order; null replies, and those that buildReplyView
		 * rejects (such as replies without an owner), are skipped.
		 */
		final void addReplies(List replies){
			if(replies != null && replies.size() >= 0){
				for(int i = 0; i < replies.size(); i++){
					Conversation reply = (Conversation)replies.get(i);
					if(reply != null){
						View replyView = buildReplyView(reply);
						if(replyView != null){
							repliesLayout.addView(replyView);
						}
					}
				}
			}
		}
		
		/**
		 * Accepts only a reply for the post shown here, and only after firstLoad has been cleared;
		 * any exception, such as a null postId, is printed and the reply is dropped.
		 */
		final void addNewReply(Conversation reply){
			try{
				if(reply != null && !firstLoad && reply.postId.equals(topic.postId)){
					View replyView = buildReplyView(reply);
					if(replyView != null){
						//Insert before the last row
						repliesLayout.addView(replyView, repliesLayout.getChildCount() - 1);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * Drops the references to both voice files without deleting them, then switches to Close,
		 * which hides the keyboard and the voice panel.
		 */
		final void resetInput(){
			inputEdit.setText("");
			tempFile = null;
			voiceFile = null;
			recordSeconds = 0;
			durationText.setText("");
			setMode(MessageType.Close);
		}
		
		/**
		 * Clearing firstLoad stops further loadReplies calls and lets addNewReply insert live
		 * replies; the return value is always false.
		 */
		final boolean stopLoadingMore(){
			firstLoad = false;
			return false;
		}
		
		/**
		 * Returns null if any step throws, leaving in place the fields already assigned;
		 * AppConfig.mfMode picks the layout.
		 */
		public final View createView(){
			View ret = null;
			try{
				if(AppConfig.mfMode){
					rootView = inflater.inflate(R.layout.mf_reply_detail, null);
				}else{
					rootView = inflater.inflate(R.layout.reply_detail, null);
				}
				
				repliesLayout = (LinearLayout)rootView.findViewById(R.id.layout_replies);
				scrollView = (VerticalScrollView)rootView.findViewById(R.id.scroll_view);
				
				// Must follow the inflation above, because updateLoginState looks up no_login
				// inside rootView.
				updateLoginState();
				
				//Close button
				rootView.findViewById(R.id.butn_back).setOnClickListener(new BackClickListener2(this));
				
				if(topic != null && !TextUtils.isEmpty(topic.title)){
					TextView t = (TextView)rootView.findViewById(R.id.header_title);
					t.setText(topic.title);
				}
				
				loadMoreView = inflater.inflate(R.layout.load_more, null);
				loadingView = loadMoreView.findViewById(R.id.loading);
				loadMoreText = (TextView)loadMoreView.findViewById(R.id.text);
				loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
				
				//Build topic
				LogUtils.log(TAG, "buildTopic");
				Conversation topic = this.topic;
				if(topic != null){
					View topicView = inflater.inflate(R.layout.reply, null);
					try{
						TextView timeText = (TextView) topicView.findViewById(R.id.topic_datetime2);
		
						ImageView iconImage = (ImageView) topicView.findViewById(R.id.topic_owner_avatar);
						TextView nameText = (TextView) topicView.findViewById(R.id.topic_owner_name);
						TextView floorsText = (TextView) topicView.findViewById(R.id.floors);
						TextView contentText = (TextView) topicView.findViewById(R.id.topic_content);
						LinearLayout imageLayout = (LinearLayout) topicView.findViewById(R.id.topic_images_container);
						
						timeText.setText(PathUtils.formatDateTime(context, topic.createTime));
						
						// This local shadows the Topic field, so this.user.owner below still
						// refers to the field.
						UserAccount user = topic.owner;
						if(user != null){
							iconImage.setOnClickListener(new TopicOwnerClickListener(this, user));
							String imgUrl = LogUtils.toAvatarUrl(user.avatarUrl);
							com.c.a.b.f.a().a(imgUrl, iconImage, ImageConfig.pictureOptions);
							
							nameText.setText(user.nickname);
							// If this.user is null, the exception is caught and the plain nickname
							// set just above stays.
							try{
								if(user.equals(this.user.owner)){
									nameText.setText(user.nickname + " LEHE_WY_LANLORD");
									PathUtils.setLandlordTag(nameText, "LEHE_WY_LANLORD");
								}else{
									nameText.setText(user.nickname);
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						
						// The floor count is hidden for the topic post itself.
						floorsText.setVisibility(View.GONE);
						
						if(!TextUtils.isEmpty(topic.voicePath)){
							View voiceSection = topicView.findViewById(R.id.voice);
							ImageView voiceAnim = (ImageView)topicView.findViewById(R.id.voice_anim);
							TextView voiceText = (TextView)topicView.findViewById(R.id.voice_len);
							
							voiceSection.setVisibility(View.VISIBLE);
							voiceText.setText(context.getString(R.string.audio_format, topic.voiceDuration));
							
							voiceSection.setOnClickListener(new TopicVoiceClickListener(this, voiceAnim, topic));
						}
						
						if(TextUtils.isEmpty(topic.content)){
							contentText.setVisibility(View.GONE);
						}else{
							contentText.setVisibility(View.VISIBLE);
							contentText.setText(topic.content);
						}
						addImages(imageLayout, topic.images);
					}catch(Exception e){
						e.printStackTrace();
					}
					
					repliesLayout.addView(topicView);
				}
				
				loadReplies();
				
				//Text layout
				voiceButton = (ImageView)rootView.findViewById(R.id.butn_voice);
				imageButton = (ImageView)rootView.findViewById(R.id.butn_image);
				inputEdit = (EditText)rootView.findViewById(R.id.input_content);
				sendButton = (TextView)rootView.findViewById(R.id.butn_send);
				
				voiceLayout = rootView.findViewById(R.id.layout_voice);
				
				imageButton.setVisibility(View.GONE);
				
				inputEdit.setHint(R.string.answer_input_hint);
				
				sendButton.setText(R.string.answer_send);
				sendButton.setOnClickListener(new SendClickListener2(this));
				
				voiceButton.setOnClickListener(new VoiceButtonClickListener(this));
				inputEdit.setOnClickListener(new TextModeClickListener(this));
				inputEdit.setOnKeyListener(new BackKeyListener(this));
				
				//Voice layout
				speakButton = rootView.findViewById(R.id.butn_speak);
				voiceAnimLeft = (ImageView)rootView.findViewById(R.id.voice_anim_left);
				voiceAnimRight = (ImageView)rootView.findViewById(R.id.voice_anim_right);
				durationText = (TextView)rootView.findViewById(R.id.duration);
		
				// The recorder reports its saved file back through onFileReady.
				recorder = new AudioRecorder();
				recorder.setCallback(this);
		
				speakButton.setOnTouchListener(new SpeakTouchListener(this));
				
				// Created here, so it binds to the thread running createView; requestStopRecord
				// drops any request made before this point.
				recordHandler = new RecordHandler(this);
				
				// Scrolling switches to text mode and hides the keyboard; reaching the bottom asks
				// for more replies.
				scrollView.setViewStateListener(new ReplyPanelListener(this));
				
				try{
					Context context = this.context;
					if(context != null){
						IntentFilter filter = new IntentFilter();
						filter.addAction("com.beldavio.mfzs.action.NEW_REPLY_SUCCEED");
						replyReceiver = new ReplyReceiver(this);
						// Listens for the new-reply broadcast action; release is the only place in
						// this class that unregisters it.
						context.registerReceiver(replyReceiver, filter);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
	
				ret = rootView;
			}catch(Exception e){
				e.printStackTrace();
			}
			return ret;
		}
		
	    /**
	     * Builds one full-width ImageView per non-empty URL and tags each with its raw URL, so the
	     * click listener can report which image was tapped; a null or empty list hides the
	     * container.
	     */
	    private void addImages(LinearLayout layoutImage, ArrayList<String> images) {
	    	if(layoutImage == null){
	    		return;
	    	}
	        if (images == null || images.isEmpty()) {
	            layoutImage.setVisibility(View.GONE);
	        }else {
	            ImageView img;
	            LinearLayout.LayoutParams layoutParams;
	
	            for (String imgUrl : images) {
	                if (TextUtils.isEmpty(imgUrl)) {
	                    continue;
	                }
	
	                img = new ImageView(context);
	
	                img.setScaleType(ImageView.ScaleType.FIT_START);
	                img.setTag(imgUrl);
	                img.setAdjustViewBounds(true);
	                img.setMaxWidth(ScreenUtils.screenWidth);
	
	                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	                layoutParams.topMargin = LogUtils.dpToPx(context, 10.0F);
	                
	                // The tag keeps the unconverted URL; only the display request uses the
	                // converted one.
	                imgUrl = LogUtils.toImageUrl(imgUrl);
	                com.c.a.b.f.a().a(imgUrl, img, ImageConfig.plainOptions);
	
	                layoutImage.addView(img, layoutParams);
	                // Made visible only once an image is added, so a list holding only empty
	                // strings leaves the visibility unchanged.
	                layoutImage.setVisibility(View.VISIBLE);
	                
	                img.setOnClickListener(new ReplyImageClickListener(this));
	            }
	        }
	    }
	    
		/**
		 * Returns null for a null reply, a reply without an owner, or on any exception; otherwise
		 * it fills in the time, avatar, optional voice section and one combined text line.
		 */
		final View buildReplyView(Conversation reply) {
			View ret = null;
			try{
				if (reply == null) {
					return null;
				}
				
				UserAccount user = reply.owner;
				if(user == null){
					return null;
				}
	
				View replyView = inflater.inflate(R.layout.reply_reply, null);
				TextView timeText = (TextView) replyView.findViewById(R.id.reply_datetime);
	
				ImageView iconImage = (ImageView) replyView.findViewById(R.id.reply_owner_avatar);
				TextView contentText = (TextView) replyView.findViewById(R.id.reply_content);
	
				timeText.setText(PathUtils.formatDateTime(context, reply.createTime));
	
				iconImage.setOnClickListener(new ReplyOwnerClickListener(this, user));
	
				String imgUrl = LogUtils.toAvatarUrl(user.avatarUrl);
				com.c.a.b.f.a().a(imgUrl, iconImage, ImageConfig.pictureOptions);
	
				if(!TextUtils.isEmpty(reply.voicePath)){
					View voiceSection = replyView.findViewById(R.id.voice);
					ImageView voiceAnim = (ImageView)replyView.findViewById(R.id.voice_anim);
					TextView voiceText = (TextView)replyView.findViewById(R.id.voice_len);
					
					voiceSection.setVisibility(View.VISIBLE);
					voiceText.setText(context.getString(R.string.audio_format, reply.voiceDuration));
					
					voiceSection.setOnClickListener(new ReplyVoiceClickListener(this, voiceAnim, reply));
				}
				
				// For nickname "nick" from the thread owner with content "hi", the text becomes
				// "nick LEHE_WY_LANLORD：hi"; without a nickname, only the content appears.
				StringBuffer buffer = new StringBuffer();
				if(!TextUtils.isEmpty(user.nickname)){
					buffer.append(user.nickname);

					// If this.user is null, this throws, and the whole reply view is dropped
					// through the outer catch.
					if(user.equals(this.user.owner)){
						buffer.append(" LEHE_WY_LANLORD");
					}
					
					buffer.append("：");
				}
				
				if(!TextUtils.isEmpty(reply.content)){
					buffer.append(reply.content);
				}
				
				if(TextUtils.isEmpty(buffer)){
					contentText.setVisibility(View.GONE);
				}else{
					contentText.setVisibility(View.VISIBLE);
					contentText.setText(buffer);
					
					List<String> nicknames = new ArrayList<String>();
					nicknames.add(user.nickname);
					PathUtils.highlight(contentText, nicknames, R.color.topic_nickname, "LEHE_WY_LANLORD", R.drawable.butn_luntan_louzhu);
				}
	
				ret = replyView;
			}catch(Exception e){
				e.printStackTrace();
			}
			return ret;
		}
		
		/**
		 * Needs rootView from createView; when logged out, it shows the banner and wires it to
		 * LoginClickListener.
		 */
		public final void updateLoginState(){
			if(AccountUtils.isLoggedIn()){
				rootView.findViewById(R.id.no_login).setVisibility(View.GONE);
			}else{
				rootView.findViewById(R.id.no_login).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.no_login).setOnClickListener(new LoginClickListener(this));
			}
		}
		
		public final void release(){
			try{
				Context c = context;
				// replyReceiver is nulled after unregistering, so a second call skips the
				// unregister.
				if(c != null && replyReceiver != null){
					c.unregisterReceiver(replyReceiver);
					replyReceiver = null;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			AudioPlayer.stopAll();
		}
		
		/**
		 * Returns true only when a usable voice file was produced. It resets the recording
		 * animations and button, waits for RecordThread, stops the timer, then asks the recorder
		 * for the file.
		 */
		final boolean finishRecording(){
			voiceAnimLeft.setImageResource(0);
			voiceAnimRight.setImageResource(0);
			
			voiceAnimLeft.clearAnimation();
			voiceAnimRight.clearAnimation();
			
			speakButton.setBackgroundResource(R.drawable.ico_luntan_voice_recording);
			if(recorder != null){
				// Spins until the record thread clears recording, then stops the timer before
				// asking the recorder for the file.
				while(recording){
					try{
						Thread.sleep(10);
					}catch(Exception e){}
				}
				
				if(durationTimer != null){
					durationTimer.stopCountdown();
					durationTimer.interrupt();
				}
				
				// If recorder is null, this is skipped and voiceFile keeps its earlier value.
				voiceFile = recorder.stop(recordSeconds);
			}
			
			// Both checks must pass: with recordSeconds at 1, even a non-empty file is deleted and
			// false is returned.
			if(voiceFile == null || voiceFile.length() <= 0 || recordSeconds < 2){
				if(voiceFile != null){
					voiceFile.delete();
					voiceFile = null;
				}
				
				if(tempFile != null){
					tempFile.delete();
					tempFile = null;
				}
				
				Navigator.sendToastBroadcast(context.getString(R.string.audio_min, 2));
				
				return false;
			}
			
			return true;
		}
		
		/**
		 * Posts the stop action to RecordHandler, so finishRecording runs on that handler's thread
		 * rather than on the caller's.
		 */
		public final void requestStopRecord(){
			if(recordHandler != null){
				Bundle bundle = new Bundle();
				bundle.putString("action", "EXTRA_STOP_RECORD");

				Message message = new Message();
				message.setData(bundle);

				recordHandler.sendMessage(message);
			}
		}

		/**
		 * Runs only when a topic is set, noMore is false and firstLoad is still true; ProcessTask
		 * gets the topic and the current page, and LoadMoreCallback receives the result.
		 */
		final void loadReplies(){
			LogUtils.log(TAG, "loadReplies");
			Conversation topic = this.topic;
			if(topic != null && !noMore && firstLoad){
				loadRepliesTask = new ProcessTask(context, new LoadMoreCallback(this));
				TaskExecutor.executeTask(loadRepliesTask, new Serializable[]{topic, Integer.valueOf(page)});
			}
		}
		
		/**
		 * Returns a new list holding the topic's image URLs; it is empty when there are none or
		 * when topic is null, since the exception is caught.
		 */
		final ArrayList<String> getImageUrls(){
			ArrayList<String> ret = new ArrayList<String>();
			try{
				if(topic.images != null && !topic.images.isEmpty()){
					ret.addAll(topic.images);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return ret;
		}

		/**
		 * Caps the value at 60 and posts it to durationHandler, so the text view is updated on
		 * that handler's thread; 75 shows as 60, and negative values pass through unchanged.
		 */
		public final void sendDuration(int duration){
			if(duration > 60){
				duration = 60;
			}
			
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("duration", duration);
			message.setData(bundle);
			durationHandler.sendMessage(message);
		}

		@Override
		public final void onFileReady(File file) {
			if(file != null && file.exists() && file.length() > 0 && recordSeconds >= 2){
				//AudioRecorder successfully saved record file
				tempFile = file;
				String newFilePath = tempFile.getAbsolutePath();
				int len = recordSeconds;
				
				Conversation newReply = new Conversation();
				newReply.topicId = user.topicId;
				newReply.postId = topic.postId; 
				newReply.content = inputEdit.getText().toString();
				newReply.voicePath = newFilePath;
				newReply.voiceDuration = len;

				sendWithLoginCheck(newReply);
			}
		}

		@Override
		public final void onClose() {
			AudioPlayer.stopAll();
			if(callback != null){
				callback.onPrimaryAction();
			}
		}
	}
