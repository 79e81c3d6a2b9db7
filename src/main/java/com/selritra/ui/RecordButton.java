/*
 * A press-and-hold voice button. Pressing shows a floating overlay and starts an AMR-NB recording
 * into a file named after the start second. Sliding onto the overlay shows a cancel hint, and
 * releasing there ends the recording and deletes the file. Releasing elsewhere finishes it: under
 * 2 seconds it shows a short-time hint and deletes the file, otherwise it hides the overlay and
 * passes the path and duration to the OnFinishedRecordListener. recorder, volumeThread and
 * filePath are shared across these steps, and stopRecording runs before any new recorder is
 * created.
 */
package com.selritra.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.config.StoragePaths;
import com.beldavio.mfzs.utils.AppUtils;
import com.selritra.core.AppContext;
import com.selritra.util.SdCardUtil;
import com.selritra.util.ToastUtil;

import java.io.File;
import java.io.IOException;

@SuppressLint({"NewApi", "HandlerLeak"})
public class RecordButton extends LinearLayout
{
    private ImageView micIcon; // 底部麦克风图标
    ImageView volumeIcon;      // 录音时音量控件
    private ImageView cancelIcon;         // 取消录音图标
    private TextView tipText;          // 上部提示文字

    private TextView actionText;       // 底部动作描述文字

    private View recordingView;
    private WindowManager windowManager;
    // A single params object, set up once in createRecordingDialog and reused each time the
    // overlay is added.
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // Set true by finishRecording and back to false when a recording starts.
    private boolean stopped = false;// 停止录音标志

    // Non-null only between startRecording and stopRecording; ACTION_UP uses it to tell whether a
    // recording is in progress.
    MediaRecorder recorder;// 录音对象
    private VolumeThread volumeThread;
    // Must be set through setSavePath before any touch is handled, since onTouchEvent ignores
    // touches while it is null; each startRecording then replaces it with the new recording's
    // file.
    private String filePath = null; //  保存路径
    private String initialPath = null;

    Handler handler;
    // Posted with a one-second delay after a too-short recording, and removed again when a new
    // recording starts.
    Runnable hideTask = new HideRunnable(this);
    private OnFinishedRecordListener finishedListener;
    private float density = 0F;
    // Seconds since the epoch, used both for the duration check and as the file name.
    long startTime; // 开始录音时间
    int maxDuration = 600;
    int warnDuration = 60;

    public RecordButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    // 倒计时数字图标
    static int[] countdownIcons =
            {
                    R.drawable.chat_record_num_5, R.drawable.chat_record_num_4,
                    R.drawable.chat_record_num_3, R.drawable.chat_record_num_2
            };

    // Looks up a drawable by name: no 3 gives "record_volume_3". getIdentifier returns 0 when no
    // drawable has that name.
    int getVolumeIconId(int no)
    {
        String imageName = "record_volume_" + no;
        return AppContext.context.getResources().getIdentifier(
                imageName, "drawable", AppContext.context.getPackageName());
    }

    private void initView(Context context)
    {
        density = AppContext.context.getResources().getDisplayMetrics().density;
        // Inflated without a parent and then added to this layout, so the button's content comes
        // from chat_record_view.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_record_view
                , null);
        micIcon = (ImageView) view.findViewById(R.id.iv_record_icon);
        actionText = (TextView) view.findViewById(R.id.tv_action);
        addView(view);

        actionText.setText(R.string.chat_voice_action_normal);
        actionText.setTextColor(getContext().getResources().getColor(R.color.chat_record_action_up_text_color));
        micIcon.setImageResource(R.drawable.chat_input_voice_icon_nor);
        setBackgroundResource(R.drawable.chat_record_btn_bg_nor_shape);

        handler = new RecordHandler(this);

        initialPath = "";

        // Only builds the overlay here; it is added to the window when a press starts.
        createRecordingDialog();
    }

    // 判断当前手指是否在当前view内
    private boolean isTouchInside(MotionEvent event, View view)
    {
        boolean inSide = false;
        if (view != null && event != null)
        {
            float x = event.getRawX();
            float y = event.getRawY();
            int[] location = new int[2];
            Rect rect = new Rect();
            view.getLocationOnScreen(location);
            view.getDrawingRect(rect);
            // getDrawingRect is in view-local coordinates, so it is moved to the view's screen
            // position to compare with raw touch coordinates. A 300x200 view at (100,400) gives
            // (100,400)-(400,600), and a touch at (250,500) is inside.
            rect.offsetTo(location[0], location[1]);
            inSide = rect.contains((int) x, (int) y);
        }
        return inSide;
    }

    // 创建录音窗口
    @SuppressWarnings("deprecation")
    private void createRecordingDialog()
    {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.x = 0;
        // Places the overlay 20% of the screen height below the top, for example 384 px on a 1920
        // px screen.
        layoutParams.y = (int) (AppContext.context.getResources().getDisplayMetrics().heightPixels * 0.2);
        layoutParams.format = PixelFormat.RGBA_8888;
        // Touches outside the overlay go to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.type = AppUtils.overlayWindowType();

        recordingView = LayoutInflater.from(getContext()).inflate(R.layout.chat_recording_dialog_view, null);
        // Starts hidden; showRecordingDialog makes it visible before adding it.
        recordingView.setVisibility(View.GONE);
        stopped = false;

        volumeIcon = (ImageView) recordingView.findViewById(R.id.iv_recording_icon);
        cancelIcon = (ImageView) recordingView.findViewById(R.id.iv_recording_cancle);
        tipText = (TextView) recordingView.findViewById(R.id.tv_record_tip);

        // 初始显示
        volumeIcon.setImageResource(R.drawable.record_volume_1);
        volumeIcon.setVisibility(View.VISIBLE);
        tipText.setText(R.string.chat_recording);
        cancelIcon.setVisibility(View.GONE);
    }

    // 显示录音窗口
    private void showRecordingDialog()
    {
        // Stops and releases any recorder still running before a new one is made, and drops any
        // pending hide from the previous recording. The listener is not called here.
        stopRecording();
        handler.removeCallbacks(hideTask);
        recordingView.setVisibility(View.VISIBLE);
        try
        {
            // addView throws if the view is already attached or the window type is refused; the
            // error is only printed, and recording still starts.
            windowManager.addView(recordingView, layoutParams);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        startRecording();
    }

    // 隐藏录音窗口
    final void hideRecordingDialog()
    {
        try
        {
            recordingView.setVisibility(View.GONE);
            // removeView throws when the view is not attached, so hiding twice only prints a stack
            // trace.
            windowManager.removeView(recordingView);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 显示录音提示
    private void showRecordingTip()
    {
        tipText.setText(getResources().getString(R.string.chat_recording));
        volumeIcon.setVisibility(View.VISIBLE);
        cancelIcon.setVisibility(View.GONE);
    }

    // 显示取消录音提示
    private void showCancelTip()
    {
        tipText.setText(getResources().getString(R.string.chat_record_cancle));
        volumeIcon.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.VISIBLE);
    }

    // 取消录音
    private void cancelRecording()
    {
        stopRecording();
        hideRecordingDialog();

        // Cancelling always discards the file, and the listener is not told.
        File file = new File(filePath);
        {
            file.delete();
        }
    }

    private void startRecording()
    {
        stopped = false;
        // MediaRecorder needs this order of calls: source, then output format, then encoder and
        // output file, then prepare and start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setAudioChannels(1);
        // 4000 bits per second, mono.
        recorder.setAudioEncodingBitRate(4000);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Whole seconds: a start at 1700000000 gives a file named 1700000000.amr in
        // StoragePaths.voiceDir.
        startTime = System.currentTimeMillis() / 1000;
        filePath = StoragePaths.voiceDir
                + startTime + ".amr";
        recorder.setOutputFile(filePath);
        try
        {
            recorder.prepare();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        recorder.start();
        // The volume thread lives only as long as the recorder; stopRecording cancels it first.
        volumeThread = new VolumeThread(this);
        volumeThread.start();
    }

    // Can be called any number of times, because both fields are nulled after they are stopped.
    final void stopRecording()
    {
        if (volumeThread != null)
        {
            volumeThread.cancel();
            volumeThread = null;
        }
        if (recorder != null)
        {
            try
            {
                // stop throws a RuntimeException when nothing valid was recorded, for example
                // right after start; it is caught so that release still runs.
                recorder.stop();
            } catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    // 完成录音，并通知外部
    public void finishRecording(boolean alert)
    {
        stopRecording();
        stopped = true;

        // 此处应该判断录制时间，太短不予发送
        long duration = System.currentTimeMillis() / 1000 - startTime;
        // Both times are truncated to seconds: starting at 100.9 s and finishing at 101.1 s gives
        // 1, which is too short, while starting at 100 and finishing at 103 gives 3, which is
        // kept. A short recording leaves the overlay showing its hint until hideTask runs a second
        // later.
        if (duration < 2)
        {
            volumeIcon.setImageResource(R.drawable.chat_record_short_time);
            tipText.setText(R.string.chat_record_short_time);
            // Removing first keeps only one pending hide even if this runs again within the
            // second.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 1000);
            File file = new File(filePath);
            file.delete();
        }
        else
        {
            hideRecordingDialog();

            // With alert false, the file is kept on disk but nobody is notified.
            if (alert && finishedListener != null)
            {
                finishedListener.onFinishedRecord(filePath, (int) duration);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean result = true;

        // Without a mounted SD card, it shows a toast and consumes the event without recording.
        if (!SdCardUtil.isMounted())
        {
            ToastUtil.show("请插入SD卡");
            return result;
        }

        if (filePath == null)
        {
            // Returning false on ACTION_DOWN means this view receives no further events of that
            // gesture.
            return false;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                actionText.setText(R.string.chat_voice_action_pressed);
                actionText.setTextColor(getContext().getResources().getColor(R.color.chat_record_action_down_text_color));
                micIcon.setImageResource(R.drawable.chat_input_voice_icon_pressed);
                setBackgroundResource(R.drawable.chat_record_btn_bg_pressed_shape);
                showRecordingDialog();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getRawY();
                // While the finger is over the overlay the cancel hint shows, and elsewhere the
                // normal recording hint shows.
                if (isTouchInside(event, recordingView))
                {
                    showCancelTip();
                } else
                {
                    showRecordingTip();
                }
                break;
            case MotionEvent.ACTION_UP:
                actionText.setText(R.string.chat_voice_action_normal);
                actionText.setTextColor(getContext().getResources().getColor(R.color.chat_record_action_up_text_color));
                micIcon.setImageResource(R.drawable.chat_input_voice_icon_nor);
                setBackgroundResource(R.drawable.chat_record_btn_bg_nor_shape);
                int py = (int) event.getRawY();
                // A null recorder means no recording is running, so the overlay is only hidden.
                if (recorder != null)
                {
                    // Releasing over the window ends the recording and deletes the file without
                    // notifying the listener.
                    if (isTouchInside(event, recordingView))
                    {
                        finishRecording(false);
                        new File(filePath).delete();
                    } else
                    {
                        finishRecording(true);
                    }
                } else
                {
                    hideRecordingDialog();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // The system took the gesture away, so the recording is stopped, hidden and
                // deleted.
                cancelRecording();
                break;
        }
        return result;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener)
    {
        finishedListener = listener;
    }

    public void setSavePath(String path)
    {
        // The path is needed only to enable touches; startRecording overwrites it with a
        // timestamped file in voiceDir.
        filePath = path;
    }

    // 录音对话框隐藏后的动作
    private DialogInterface.OnDismissListener dismissListener = new DismissListener(this);
}
