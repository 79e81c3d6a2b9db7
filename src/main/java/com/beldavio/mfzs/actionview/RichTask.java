package com.beldavio.mfzs.actionview;

import android.os.AsyncTask;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * Readies the media panel on first use: makes the screenshot folder (off the main thread), then
 * wires the panel's buttons and opens it.
 */
final class RichTask extends AsyncTask {
    final ChatActionView owner;

    RichTask(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return AppUtils.ensureDirectory(AppConfig.screenshotsDir);
    }

    @Override
    protected void onPostExecute(Object made) {
        RichClickListener listener = new RichClickListener(owner);
        owner.rootView2.findViewById(R.id.rich_emoji).setOnClickListener(listener);
        owner.rootView2.findViewById(R.id.rich_picture).setOnClickListener(listener);
        owner.rootView2.findViewById(R.id.rich_screenshot).setOnClickListener(listener);
        owner.richSet = true;
        owner.richTask = null;
        owner.showRich();
    }
}
