/*
 * Hosts an award board for one app. onCreateView builds an AwardBoard for the app and returns its
 * view, and loadOnVisible refreshes that board on its first run, except when
 * AppConfig.customLoading and AppConfig.changbaMode are both true.
 */
package com.beldavio.mfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.activity.BaseGameFragment;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.board.AwardBoard;

/**
 * app arrives through the constructor; an instance built with the no-arg constructor takes it from
 * the host's intent in onCreateView.
 */
public class AwardFragment extends BaseGameFragment {

    View rootView;
    AppInfo app;
    AwardBoard contentHelper;

    public AwardFragment() {
    }

    public AwardFragment(AppInfo app){
        this.app = app;
    }

    @Override
    public final void loadOnVisible()
    {
        // contentHelper is created in onCreateView, so this must run after the view exists.
        if(!loaded){

            super.loadOnVisible();
            // Skips the refresh only when both flags are true; either one being false refreshes.
            if(!AppConfig.customLoading || !AppConfig.changbaMode) {
                contentHelper.refresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (app == null)
            app = (AppInfo) getActivity().getIntent().getSerializableExtra("EXTRA_APP");
        contentHelper = new AwardBoard();
        contentHelper.setContextAndConfig(hostContext, app);
        rootView = contentHelper.createView();

        return rootView;
    }
}
