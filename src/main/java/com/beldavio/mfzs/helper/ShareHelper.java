package com.beldavio.mfzs.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppConfig;

/**
 * The share panel of TipsActivity: a tap sends the share text to an app the user picks; when the
 * user comes back, a share that earns score is reported to the server (share_3rd), whose tip
 * (the points earned) shows as a toast.
 */
public final class ShareHelper implements View.OnClickListener {
    static final int REQUEST_SHARE = 1;
    final Activity activity;
    /** The kind of share the opener asked for (EXTRA_ISSOMETYPE_SHARE), reported as share_type. */
    final int shareType;
    /** "1": the share earns score, so it is reported. */
    String score;
    String appId;
    String gid;
    String content;
    String url;
    String title;

    public ShareHelper(Activity activity, View panel, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
        panel.setOnClickListener(this);
    }

    /** Whether the share earns score ("1"), and the game and guild shared, if any. */
    public void configure(String score, String appId, String gid) {
        this.score = score;
        this.appId = appId;
        this.gid = gid;
    }

    /** The text to share: content and the link, under title; no picture goes with it. */
    public void setShareContent(String content, String url, String title, String picture) {
        this.content = content;
        this.url = url;
        this.title = title;
    }

    /** The app's own share (key "appShare"): the online settings' share title and text. */
    public void loadShareContent(String key) {
        AppConfig config = AppConfig.getInstance(activity);
        setShareContent(config.shareContent, null, config.shareTitle, null);
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
        activity.startActivityForResult(Intent.createChooser(send, title), REQUEST_SHARE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && "1".equals(score)) {
            // the platform picked in the chooser is not known: no ptype
            TaskExecutor.executeTask(new ShareReportTask(activity, new ShareReportListener(activity)),
                    String.valueOf(shareType), appId, gid, null);
        }
    }
}
