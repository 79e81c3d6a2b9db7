/*
 * Base for panels added straight to the WindowManager as phone-type overlay windows instead of
 * living inside an activity. Subclasses fill rootView, usually through inflateLayout. show adds it
 * and hide removes it; close also re-shows parentView, and closeAll restores the floating window.
 * onActionMessage turns toast and popup messages into a toast or a loading overlay. The static
 * instance field holds the latest panel constructed or shown.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.beldavio.mfzs.FloatToast;
import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.LogUtils;

public class BaseActionView extends View {
  protected static final String TAG = BaseActionView.class.getSimpleName();
  public static BaseActionView instance;
  public AppInfo info;
  protected Context context;
  protected Handler handler;
  protected View rootView;
  protected EditText inputEdit;
  protected WindowManager windowManager;
  public BaseActionView parentView;
  private LoadingOverlay popupWindow;

  public BaseActionView(Context context) {
    super(context);
    this.context = context;
    windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    initHandler();
    instance = this;
  }

  /**
   * Uses window type TYPE_PHONE with a translucent format. Hardware acceleration is requested only
   * on API 11 and above, where that flag exists. Each call builds a new object, so callers may
   * change it freely.
   */
  public static WindowManager.LayoutParams createLayoutParams() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    params.type = WindowManager.LayoutParams.TYPE_PHONE;
    if (Build.VERSION.SDK_INT >= 11) {
      params.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    }

    params.format = PixelFormat.TRANSLUCENT;

    return params;
  }

  private void initHandler() {
    if (handler == null) {
      handler = new MessageHandler(this);
    }
  }

  /**
   * Inflates with no parent because the view goes to the WindowManager, not into a layout. If the
   * layout has an emptyEdit box, it gets a BaseKeyListener so Back hides the panel; subclasses may
   * replace that listener.
   */
  protected final View inflateLayout(int layoutId) {
    rootView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    inputEdit = (EditText) rootView.findViewById(R.id.emptyEdit);
    if (inputEdit != null) {
      inputEdit.setOnKeyListener(new BaseKeyListener(this));
    }

    return rootView;
  }

  /**
   * Adding a null or already attached rootView throws inside WindowManager. The error is only
   * printed, and instance is not updated in that case.
   */
  public void show() {
    try {
      if (windowManager != null) {
        windowManager.addView(rootView, createLayoutParams());
      }
      instance = this;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A toast message shows a FloatToast with msg.obj as its text. A popup message first dismisses
   * any overlay still open, so only one LoadingOverlay is tracked at a time. A null obj throws and
   * is only printed.
   */
  protected final void onActionMessage(Message msg) {
    LogUtils.log(TAG, String.format("onActionView Message %s", msg));
    if (msg != null) {
      try {
        if (msg.what == AppConfig.MSG_TOAST) {
          String text = msg.obj.toString();
          new FloatToast(getContext(), text).show();
        } else if (msg.what == AppConfig.MSG_POPUP) {
          String title = msg.obj.toString();
          if (popupWindow != null) {
            popupWindow.dismiss();
          }
          popupWindow = new LoadingOverlay(getContext(), title);
          popupWindow.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * initHandler guards against a null handler. The toast appears later, when the handler processes
   * the message.
   */
  protected final void postTextMessage(String text) {
    initHandler();
    Message msg = new Message();
    msg.what = AppConfig.MSG_TOAST;
    msg.obj = text;
    handler.sendMessage(msg);
  }

  protected final void postStringResource(int resId) {
    postTextMessage(getContext().getString(resId));
  }

  protected final void postPopupMessage(String msg) {
    initHandler();
    Message message = new Message();
    message.what = AppConfig.MSG_POPUP;
    message.obj = msg;
    handler.sendMessage(message);
  }

  protected final void dismissPopup() {
    if (popupWindow != null) popupWindow.dismiss();
  }

  protected final void postPopupResource(int resId) {
    postPopupMessage(getContext().getString(resId));
  }

  protected final String getStringResource(int resId) {
    return getContext() != null ? getContext().getString(resId) : null;
  }

  /**
   * Removing a view that is not attached throws, and the error is only printed, so calling hide
   * twice only logs.
   */
  public void hide() {
    try {
      if (windowManager != null) {
        windowManager.removeView(rootView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void close() {
    if (parentView != null) {
      parentView.show();
    }
    hide();
  }

  public void closeAll() {
    hide();
    notifyFloatingView();
  }

  /**
   * The floating window comes back only when info is set and its status is 1.
   */
  public final void notifyFloatingView() {
    if (info != null && info.status == 1) {
      FloatingViewNew.showFloatingWindow();
    }
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
  }
}
