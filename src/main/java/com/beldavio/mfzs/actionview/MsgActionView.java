/*
 * Floating reply box. The static show builds a panel for an app and a reply target, wires its
 * controls and adds it to the window. Tapping the window background or pressing Back in the input
 * closes everything, and the send button passes the text on. The constructor is private, so show
 * is the only way to create one.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;

import wei.mark.standout.StandOutWindow;

public final class MsgActionView extends BaseActionView {
  private String replyTo;
  EditText inputField;
  TextView sendButton;

  private MsgActionView(Context context, AppInfo appInfo, String reply) {
    super(context);
    this.context = context;
    info = appInfo;
    instance = this;
    replyTo = reply;
  }

  public static void show(Context context, AppInfo appInfo, String reply) {
    MsgActionView actionView = new MsgActionView(context, appInfo, reply);
    actionView.rootView = actionView.inflateLayout(R.layout.msg_action_view);
    // Window taps close everything; the panel's empty listener keeps taps inside the panel from
    // reaching this one.
    actionView.rootView.findViewById(R.id.window).setOnClickListener(new MsgWindowClickListener(actionView));
    actionView.rootView.findViewById(R.id.panel).setOnClickListener(new MsgPanelClickListener(actionView));
    actionView.rootView.findViewById(R.id.input_content).setOnKeyListener(new MsgKeyListener(actionView));
    actionView.rootView.findViewById(R.id.layout_text).setVisibility(View.VISIBLE);

    actionView.inputField = (EditText) actionView.rootView.findViewById(R.id.input_content);
    actionView.sendButton = (TextView) actionView.rootView.findViewById(R.id.butn_send);
    actionView.sendButton.setOnClickListener(new MsgSendClickListener(actionView));

    ((TextView) actionView.rootView.findViewById(R.id.title)).setText(actionView.context.getString(R.string.floating_chat_reply, actionView.replyTo));

    actionView.show();
  }

  /**
   * Starts the floating chat by passing a bundle with EXTRA_TYPE 1 and the text to
   * StandOutWindow.a for FloatingViewNew with id 0.
   */
  static void startFloatingChat(String text) {
    Bundle bundle = new Bundle();
    bundle.putInt("EXTRA_TYPE", 1);
    bundle.putString("EXTRA_TEXT", text);

    StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class, 0, bundle, FloatingViewNew.class);
  }
}
