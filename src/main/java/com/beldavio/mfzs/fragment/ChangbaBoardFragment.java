/*
 * Shows a board view built by a helper class of the same simple name, which is why that type is
 * written fully qualified. onCreateView builds the helper for the app and loads it at once through
 * loadOnVisible. It then registers a broadcast receiver and a content observer on the host
 * context, and onDestroyView unregisters both. refreshBoard asks the helper to update its badge.
 */
package com.beldavio.mfzs.fragment;

import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.activity.BaseGameFragment;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

public class ChangbaBoardFragment extends BaseGameFragment {

    View rootView;
    com.beldavio.mfzs.utils.board.ChangbaBoardFragment boardHelper;
    AppInfo app;
    /**
     * Created with the fragment, so the same observer object is registered and later unregistered.
     */
    private ContentObserver friendObserver = new FriendObserver(this);
    Handler handler = new Handler();
    FriendBroadcastReceiver receiver;

    public ChangbaBoardFragment() {
    }

    public ChangbaBoardFragment(AppInfo app) {
        this.app = app;
    }

    protected final void refreshBoard() {
        // Does nothing before onCreateView has built the helper.
        if (boardHelper != null)
            boardHelper.updateBadge();
    }

    @Override
    public final void loadOnVisible() {
        if (loaded)
            return;

        super.loadOnVisible();
        boardHelper.reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (app == null)
            app = (AppInfo) getActivity().getIntent().getSerializableExtra("EXTRA_APP");
        boardHelper = new com.beldavio.mfzs.utils.board.ChangbaBoardFragment();
        boardHelper.setContextAndConfig(hostContext, app);
        rootView = boardHelper.createView();

        // Loads as soon as the view is built, not only when the fragment becomes visible.
        loadOnVisible();

        // Each registration has its own try, so a failure in one still lets the other run.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.beldavio.mfzs.action.CHANGBA_FRIEND_BRING_TOP");
            receiver = new FriendBroadcastReceiver(this);
            hostContext.registerReceiver(receiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // true also makes the observer see changes to URIs below CONTENT_URI.
            hostContext.getContentResolver().registerContentObserver(NotifierProvider.CONTENT_URI, true, friendObserver);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            if (receiver != null) {
                hostContext.unregisterReceiver(receiver);
                // Cleared so a second onDestroyView does not unregister it again.
                receiver = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            hostContext.getContentResolver().unregisterContentObserver(friendObserver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
