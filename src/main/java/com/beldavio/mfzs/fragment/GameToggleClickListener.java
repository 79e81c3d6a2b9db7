package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.event.ToggleEvent;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.Navigator;

/**
 * A game's floating-window switch opens the settings, where it is changed; the row follows the
 * answer (ToggleReceiver).
 */
final class GameToggleClickListener implements View.OnClickListener {

    final MenuGameFragment fragment;
    final AppInfo app;

    GameToggleClickListener(MenuGameFragment fragment, AppInfo app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        fragment.unregisterToggleReceiver();
        fragment.registerToggleReceiver(new ToggleEvent(app));
        Navigator.openSettings(fragment.getActivity());
    }
}
