/*
 * Builds and drives a panel for composing a forum topic with a title, content text, up to ten
 * images or a voice clip, then submits it as a Topic draft. createView inflates the layout and
 * wires the listeners, the recorder and the ui handler, so it must run before recording or
 * stopRecord have any effect. Images arrive through onImagePicked into imageUrls and rows of
 * thumbnails. Voice is recorded by RecorderThread while DurationTimerThread counts seconds, and
 * finishRecording and onFileReady decide whether the clip is kept and sent. Both send paths run
 * checkTopicValid, fill draft and call submitTopic, whose result SendTopicCallback handles.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Context;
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
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.task.SubmitReportTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ScreenUtils;
import com.beldavio.mfzs.utils.audio.AudioRecorder;
import com.beldavio.mfzs.utils.audio.FileCallback;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 发帖面板
 */
public class NewTopicPanel extends CameraCallback implements FileCallback {

    public static final String TAG = NewTopicPanel.class.getSimpleName();

    public NewTopicPanel(Context context) {
        super(context); // 调用父类CameraCallback构造函数，获取Context对象
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 当前状态：照片/语音/正常
     */
	MessageType inputMode = MessageType.Text;
	/**
	 * 所属站点
	 */
	AppInfo forum;
	/**
	 * 当前视图
	 */
	View rootView;
	/**
	 * 发帖回调通知
	 */
	NewTopicListener listener;

	/**
	 * inflater
	 */
	LayoutInflater inflater;
	/**
	 * 语音按钮
	 */
	ImageView voiceButton;
	/**
	 * 图片按钮
	 */
	ImageView imageButton;
	/**
	 * Title field; checkTopicValid requires its trimmed text to be non-empty and its raw length at
	 * most 20, and VoiceTouchListener refuses to record while it is empty.
	 */
	EditText titleEdit;
	/**
	 * 消息内容输入框
	 */
	EditText contentEdit;
	/**
	 * 发送按钮
	 */
	TextView sendButton;
	/**
	 * 图片工具栏
	 */
	View imageLayout;
	/**
	 * 语音工具栏
	 */
	View voiceLayout;
	/**
	 * 拍照按钮
	 */
	View cameraButton;
	/**
	 * 从图库选取图片按钮
	 */
	View galleryButton;

	/**
	 * 已选图片路径
	 */
	LinkedHashMap imageUrls = new LinkedHashMap();

	/**
	 * 图片容器
	 */
	LinearLayout imagesContainer;
	/**
	 * 录音按钮
	 */
	View speakButton;
	/**
	 * 语音录制持续时间线程
	 */
	DurationTimerThread durationThread;
	/**
	 * 语音动画：左边
	 */
	ImageView leftVoiceAnim;
	/**
	 * 语音动画：右边
	 */
	ImageView rightVoiceAnim;
	/**
	 * 持续时间
	 */
	TextView durationText;
	/**
	 * 发言草稿
	 */
	Topic draft = null;
	/**
	 * 录音器
	 */
	AudioRecorder recorder = null;
	/**
	 * 录音器停止后返回的文件
	 */
	File recordedFile = null;
	/**
	 * 录音完成后回调的文件
	 */
	File pendingFile = null;
	/**
	 * 消息更新用的handler
	 */
    private Handler uiHandler = null;
	/**
	 * 是否正在录音
	 */
	volatile boolean recording = false;
    /**
     * 录制时间
     */
    int seconds = 0;

	/**
	 * Created with the panel, so it binds to the looper of the thread that constructs the panel;
	 * updateDuration posts through it so the timer thread never sets durationText directly.
	 */
	Handler durationHandler = new DurationHandler(this);

	/**
	 * The picker has closed.
	 */
	@Override
	public final void onFinish() {
		// Forwards the close as onVoicePickRequest; with no listener set nothing happens.
		if (listener != null) {
			listener.onVoicePickRequest();
		}
	}

	/**
	 * 设置输入模式
	 */
	void setInputMode(MessageType type) {
		// Choosing the current mode again does nothing. Voice and image each call hideSoftInput on
		// titleEdit and make the other toolbar INVISIBLE, which keeps its space, while text makes
		// both GONE. Any other type, such as Close, is stored but changes no visibility.
		if (this.inputMode != type) {
			this.inputMode = type;

			if (type == MessageType.Text) {
				imageLayout.setVisibility(View.GONE);
				voiceLayout.setVisibility(View.GONE);
			} else if (type == MessageType.Voice) {
				LogUtils.hideSoftInput(context,titleEdit);
				imageLayout.setVisibility(View.INVISIBLE);
				voiceLayout.setVisibility(View.VISIBLE);
			} else if (type == MessageType.Image) {
				LogUtils.hideSoftInput(context,titleEdit);
				imageLayout.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 改变当前站点
	 */
    public final void setForum(AppInfo e) {
		this.forum = e;
	}

	/**
	 * The argument array takes draft as it is at this call, so both callers fill draft first; the
	 * task's outcome goes to SendTopicCallback.
	 */
	final void submitTopic() {
		// 发帖
		TaskExecutor.executeTask(
				new SubmitReportTask(context,
						new SendTopicCallback(NewTopicPanel.this)), new Topic[]{draft});
	}

	/**
	 * setter
	 */
    public final void setListener(NewTopicListener l) {
		this.listener = l;
	}

	/**
	 * 是否可以发送主题
	 */
	final boolean checkTopicValid() {
		// Returns true only when every check passes; with no forum set it returns false without a
		// toast. Each failing check shows its own toast and stops the checks after it.
		boolean ret = false;
		if (forum != null) {
			// Only more than 10 fails, so exactly 10 images pass, the count at which the picker
			// buttons stop opening.
			if (imageUrls != null && imageUrls.size() > 10) {
				Navigator.sendToastBroadcast(context.getString(
						R.string.send_topic_max_image, 10));
			} else {
				String title = titleEdit.getText().toString();
				// Emptiness is judged on the trimmed title but length on the raw one: two spaces
				// fail here, while twenty letters plus a trailing space, 21 chars, fail the length
				// check.
				String displayName = LogUtils
						.trim(title);
				if (TextUtils.isEmpty(displayName)) {
					Navigator.showToastResource(R.string.send_topic_title_empty);
				} else if (title.length() > 20) {
					// 标题长度检测
					Navigator.sendToastBroadcast(context.getString(
							R.string.send_topic_title_max_length,
							20));
				} else {
					if (AccountUtils.isLoggedIn()) {
						ret = true;
					} else {
						// A logged-out user is sent to login and false is returned, so the caller
						// builds no draft.
						Navigator.openSelectLogin(
                                context, new LoginPromptHandler(NewTopicPanel.this));
					}
				}
			}
		}
		return ret;
	}

	/**
	 * 完成录音
	 */
	final boolean finishRecording() {
		// Returns false and shows the audio_min toast when the clip is missing, empty or shorter
		// than 2 seconds; then recordedFile and pendingFile are both deleted and set to null.
		boolean ret = true;
		// 关闭动画
		leftVoiceAnim.setImageResource(0);
		rightVoiceAnim.setImageResource(0);

		leftVoiceAnim.clearAnimation();
		rightVoiceAnim.clearAnimation();

		speakButton.setBackgroundResource(R.drawable.ico_luntan_voice_recording);

		if (recorder != null) {
			// 等待录音结束
			while (recording) {
				try {
					Thread.sleep(10);
				} catch (Exception e) {
					// do nothing
				}
			}

			// 终止线程
			if (durationThread != null) {
				// The flag alone would wait out the current one-second sleep; the interrupt ends
				// it at once, and neither path bumps seconds after release.
				durationThread.requestStop();
				durationThread.interrupt();
			}

			// seconds is read after the timer is stopped, so stop gets the final count.
			recordedFile = recorder.stop(seconds);
		}

		// 录音无效或过短
		if (recordedFile == null || recordedFile.length() <= 0
				|| seconds < 2) {
			if (recordedFile != null) {
				recordedFile.delete();
				recordedFile = null;
			}

			if (pendingFile != null) {
				pendingFile.delete();
				pendingFile = null;
			}

			Navigator.sendToastBroadcast(context
					.getString(R.string.audio_min, 2));
			ret = false;
		}

		return ret;
	}

	/**
	 * Called back by the recorder, which createView gave this panel as its FileCallback. The file
	 * is used only if it exists, has bytes and seconds is at least 2, the same floor
	 * finishRecording applies.
	 */
	@Override
	public final void onFileReady(File file) {
		// 完成录音，可以发送消息
		if (file != null && file.exists() && file.length() > 0
				&& seconds >= 2) {
			// finishRecording deletes pendingFile when a recording is rejected, and
			// SendTopicCallback clears it after a successful send.
			pendingFile = file;
			String audioPath = pendingFile.getAbsolutePath();
			int duration = seconds;

			// 录音结束，始化消息数据
			if (checkTopicValid()) {
				// The voice draft sets voicePath and voiceDuration but not files, so chosen images
				// are not attached to it.
				draft = new Topic();
				draft.appId = forum.appId;
				draft.pkg = forum.pkg;
				draft.title = titleEdit.getText().toString();
                draft.content = contentEdit.getText().toString();
				draft.voicePath = audioPath;
				draft.voiceDuration = duration;
				submitTopic();
			}
		}
	}

	/**
	 * 更新时长显示
	 */
	public final void updateDuration(int duration) {
		// Called from both the touch listener and the timer thread; values above 60 show as 60,
		// and it only posts a message for durationHandler to apply.
		if (duration > 60) {
			duration = 60;
		}

		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("duration", duration);
		msg.setData(b);

		durationHandler.sendMessage(msg);
	}

	/**
	 * 完成或取消当前操作
	 */
	@Override
	public final void onClose() {
		// Reached from the back button, the back key and a successful send.
		if (listener != null) {
			listener.onDismiss();
		}
	}

	/**
	 * 请求选择图片
	 */
	@Override
	public final void onPickerOpened() {
		// Called by the camera and gallery listeners right after they open the transparent picker.
		if (listener != null) {
			listener.onImagePickRequest();
		}
	}

	@Override
	public final void onImagePicked(String uri) {
		AppUtils.logDebugDefault(("setImageUrl"));
		// Empty or null uris are ignored. The uri is stored with an empty value before the try, so
		// it stays in imageUrls even if its thumbnail fails to build; picking the same uri twice
		// keeps one key but adds a second thumbnail.
		if (!TextUtils.isEmpty(uri)) {
			imageUrls.put(uri, "");

			// 创建图片显示
			try {
				// 创建图片视图
				View itemView = inflater.inflate(R.layout.send_image, null);
				ImageView imageView = (ImageView) itemView
						.findViewById(R.id.image);
				View removeButton = itemView.findViewById(R.id.butn_close);
                com.c.a.b.f.a().a(Uri.fromFile(new File(uri)).toString(), imageView,
                        ImageConfig.plainOptions);

                // The item cell is imageItemSize square and the image inside it imageSize square,
                // both from ScreenUtils.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ScreenUtils.imageItemSize,
						ScreenUtils.imageItemSize);
				itemView.setLayoutParams(lp);

				lp = imageView.getLayoutParams();
				lp.width = ScreenUtils.imageSize;
				lp.height = ScreenUtils.imageSize;
				imageView.setLayoutParams(lp);

				// 创建容器
				LinearLayout lastRow = null;
				boolean createNew = false;
				// Thumbnails fill rows of three: with 3 images the last row is full, so a 4th
				// starts a new row. Only the last row is checked, so gaps left by removals in
				// earlier rows are not refilled.
				if (imagesContainer.getChildCount() > 0) {
					lastRow = (LinearLayout) imagesContainer
							.getChildAt(imagesContainer.getChildCount() - 1);
				}

				if (lastRow == null || lastRow.getChildCount() >= 3) {
					lastRow = new LinearLayout(context);
					createNew = true;
				}

				lastRow.addView(itemView);
				// A new row is attached only after its first item is added; an existing row is
				// already in the container.
				if (createNew) {
					imagesContainer.addView(lastRow);
				}

				// 绑定删除事件
				removeButton.setOnClickListener(new RemoveImageListener(this,uri, itemView, lastRow));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建视图
	 */
	public final View createView() {
		// Returns null if any step throws, such as a view that is missing or of another type, so
		// callers must check the result; fields assigned before the failure keep their values.
		View ret = null;
		try {
            // AppConfig.mfMode picks between two layouts, and each must provide every id looked up
            // below or the method returns null.
            if (AppConfig.mfMode) {
                rootView = inflater.inflate(R.layout.mf_new_topic, null);
            } else {
                rootView = inflater.inflate(R.layout.new_topic, null);
            }

            rootView.findViewById(R.id.butn_back).setOnClickListener(new BackClickListener(this));

			voiceButton = (ImageView) rootView.findViewById(R.id.butn_voice);
			imageButton = (ImageView) rootView.findViewById(R.id.butn_image);
			titleEdit = (EditText) rootView.findViewById(R.id.topic_title);
            contentEdit = (EditText) rootView.findViewById(R.id.topic_content);
			sendButton = (TextView) rootView.findViewById(R.id.butn_send);
			imageLayout = rootView.findViewById(R.id.layout_image);
			voiceLayout = rootView.findViewById(R.id.layout_voice);
			cameraButton = rootView.findViewById(R.id.butn_from_camera);
			galleryButton = rootView.findViewById(R.id.butn_from_gallery);
			imagesContainer = (LinearLayout) rootView
					.findViewById(R.id.send_images_container);

			View v = rootView.findViewById(R.id.input_content);

			// 隐藏输入内容区域
			v.setVisibility(View.INVISIBLE);

			cameraButton.setOnClickListener(new CameraClickListener(this));
			galleryButton.setOnClickListener(new GalleryClickListener(this));
			sendButton.setOnClickListener(new SendClickListener(this));
			voiceButton.setOnClickListener(new VoiceClickListener(this));
			imageButton.setOnClickListener(new ImageClickListener(this));

			// 发消息对话框点击和按键进入普通文字模式
			contentEdit.setOnClickListener(new TextClickListener(this));
            // 获得焦点也转入普通模式
			FocusChangeListener listener =new FocusChangeListener(this);
			// One focus listener instance serves both fields, since it holds only the panel.
			titleEdit.setOnFocusChangeListener(listener);
            contentEdit.setOnFocusChangeListener(listener);

			titleEdit.setOnClickListener(new TextFocusClickListener(this));

			TopicKeyListener keyListener = new TopicKeyListener(this);
			titleEdit.setOnKeyListener(keyListener);
            contentEdit.setOnKeyListener(keyListener);

			// 语音功能按钮等
			speakButton = rootView.findViewById(R.id.butn_speak);
			leftVoiceAnim = (ImageView) rootView.findViewById(R.id.voice_anim_left);
			rightVoiceAnim = (ImageView) rootView.findViewById(R.id.voice_anim_right);
			durationText = (TextView) rootView.findViewById(R.id.duration);
			// The recorder, with the panel as its FileCallback, and uiHandler exist only after
			// this point, so recording and stopRecord depend on createView having run.
			recorder = new AudioRecorder();
			recorder.setCallback(this);
			// 录音按钮，按住录音
			speakButton.setOnTouchListener(new VoiceTouchListener(this));

			// ui更新线程
			uiHandler = new RecordEventHandler(this);

			ret = rootView;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

    /**
     * Called by DurationTimerThread at the 60-second cap; instead of finishing on that thread it
     * posts EXTRA_STOP_RECORD to uiHandler, which runs finishRecording and the audio_max toast on
     * the thread that called createView. Before createView uiHandler is null and nothing happens.
     */
    public final void stopRecord() {
        if (uiHandler != null) {
            Bundle b = new Bundle();
            b.putString("action", "EXTRA_STOP_RECORD");
            Message msg = new Message();
            msg.setData(b);
            uiHandler.sendMessage(msg);
        }
    }

}
