package com.beldavio.mfzs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.AppInfo;
import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.R;

/**
 * One action of a game's panel: its icon (as downloaded into the icons folder), its name and an
 * unread badge.
 */
public final class ActionButton extends FrameLayout {
    private AppInfo action;
    private final ImageView icon;
    private final TextView name;
    private final TextView badge;

    public ActionButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.action_button, this, true);
        icon = (ImageView) findViewById(R.id.action_icon);
        name = (TextView) findViewById(R.id.action_name);
        badge = (TextView) findViewById(R.id.action_badge);
    }

    public final void setAction(AppInfo action) {
        this.action = action;
        name.setText(action.name);
        String path = CustomActionManager.resolveIconPath(action.icon);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        // the icon may not be downloaded yet
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        } else {
            icon.setImageResource(R.drawable.ico_action);
        }
    }

    public final AppInfo getAction() {
        return action;
    }

    /** Shows the badge; empty text makes it a dot. */
    public final void showBadge(String text) {
        badge.setText(text);
        badge.setVisibility(View.VISIBLE);
    }

    public final void hideBadge() {
        badge.setVisibility(View.GONE);
    }
}
