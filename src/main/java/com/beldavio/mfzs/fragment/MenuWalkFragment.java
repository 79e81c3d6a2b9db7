package com.beldavio.mfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseMenuFragment;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

/**
 * The walk page of the menu (tab index 3); its badge follows the unread notices.
 */
public class MenuWalkFragment extends BaseMenuFragment implements Runnable {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_header, container, false);
        ((TextView) rootView.findViewById(R.id.header_center)).setText(R.string.tab_walk);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
        setTabIndex(3);
        refreshBadge();
        return rootView;
    }

    @Override
    protected void refreshBadge() {
        rootView.findViewById(R.id.menu_badge)
                .setVisibility(NotifierProvider.getTotalUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Walk notices are unread; called by RefreshBadgeTask off the main thread. */
    public void refreshUnread() {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        refreshBadge();
    }
}
