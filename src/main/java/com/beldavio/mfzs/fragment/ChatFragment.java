/*
 * Shows a chat panel for one app inside a frame that onCreateView inflates. loadOnVisible builds
 * the panel and adds it to that frame, so it must not run before onCreateView. It runs at once
 * when the init flag from newInstance is true, and otherwise waits for a later call. onDestroyView
 * unbinds the panel's XMPP service and closes the shared activeChat.
 */
package com.beldavio.mfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.actionview.ActionsPanel;
import com.beldavio.mfzs.actionview.ChatActionView;
import com.beldavio.mfzs.actionview.ChatMode;
import com.beldavio.mfzs.activity.BaseGameFragment;
import com.beldavio.mfzs.model.AppInfo;

public class ChatFragment extends BaseGameFragment {

    private ChatActionView chatPanel;

    private AppInfo app;
    /**
     * Static, so one value is shared by every ChatFragment; this class only closes and clears it.
     */
    public static ActionsPanel activeChat;
    private ViewGroup container;
    private boolean initOnCreate = false;

    public static ChatFragment newInstance(AppInfo app, boolean initOnCreate) {
        ChatFragment f = new ChatFragment();

        Bundle args = new Bundle();
        args.putSerializable("app", app);
        // The init flag decides whether onCreateView builds the chat at once.
        args.putBoolean("init", initOnCreate);
        f.setArguments(args);

        return f;
    }

    @Override
    public final void loadOnVisible()
    {
        if(loaded)
            return;

        super.loadOnVisible();

        // The panel takes the application instance as its context and is built only on the first
        // call, because loaded makes later calls return early.
        chatPanel = new ChatActionView(GlobalApplication.instance, null);
        chatPanel.setTarget(app, ChatMode.fragment);

        View rootView = chatPanel.createView(true, null, getActivity());

        container.addView(rootView);

        if(chatPanel != null)
            chatPanel.initHandler();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = getArguments() != null ? (AppInfo) getArguments().getSerializable("app") : null;
        // Missing arguments leave app null and initOnCreate false.
        initOnCreate = getArguments() != null ? getArguments().getBoolean("init"):false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // This frame, not the container passed in, becomes the parent of the chat view.
        this.container = (ViewGroup) inflater.inflate(R.layout.content_frame, null);

        if(initOnCreate)
            loadOnVisible();

        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(chatPanel != null)
            chatPanel.unbindXmppService();

        if(activeChat != null)
            activeChat.close();

        // Cleared even when it was already null, so no closed panel stays in the shared field.
        activeChat = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
