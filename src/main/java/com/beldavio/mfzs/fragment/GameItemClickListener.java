package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.Navigator;

/**
 * A game row opens the game's own screen.
 */
final class GameItemClickListener implements View.OnClickListener {

    final MenuGameFragment fragment;
    final AppInfo app;

    GameItemClickListener(MenuGameFragment fragment, AppInfo app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openGameGroup(fragment.getActivity(), app);
    }
}
