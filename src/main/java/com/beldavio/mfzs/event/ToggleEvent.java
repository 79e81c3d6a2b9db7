package com.beldavio.mfzs.event;

import com.beldavio.mfzs.model.AppInfo;

/**
 * The game whose floating-window switch the user went to change; its row follows the TOGGLE_APP
 * broadcast that answers it.
 */
public final class ToggleEvent {

    public final AppInfo app;

    public ToggleEvent(AppInfo app) {
        this.app = app;
    }
}
