package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppDetail;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.task.SaveTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * A game's details over it (action mid 3): its description, stars, players, installs and
 * downloads, as last seen and then as the server (m=app_detail) gives them.
 */
public final class AppDetailDialog extends BaseActionView {
    /** The dialog on the screen, if any. */
    public static AppDetailDialog instance;
    private TextView introText;
    private TextView infoText;

    public AppDetailDialog(Context context) {
        super(context);
    }

    /** The game, and the panel back returns to. */
    public final void setHost(ActionsPanel host, AppInfo app) {
        parentView = host;
        info = app;
    }

    @Override
    public final void show() {
        if (rootView == null) {
            inflateLayout(R.layout.app_detail);
            rootView.findViewById(R.id.header_left).setOnClickListener(new AwardBackClickListener(this));
            rootView.findViewById(R.id.emptyEdit).setOnKeyListener(new BackKeyListener(this));
            ((TextView) rootView.findViewById(R.id.header_center)).setText(info.name);
            introText = (TextView) rootView.findViewById(R.id.detail_intro);
            infoText = (TextView) rootView.findViewById(R.id.detail_info);
            showDetail(AppUtils.getAppDetail(info));
            TaskExecutor.executeTask(new SaveTask(context, new AppDetailCallback(this)), info);
        }
        super.show();
        instance = this;
    }

    @Override
    public final void hide() {
        super.hide();
        instance = null;
    }

    final void showDetail(AppDetail detail) {
        if (detail != null) {
            introText.setText(detail.intro);
            infoText.setText(context.getString(R.string.detail_info, detail.star, detail.loves, detail.install,
                    detail.downloads));
        }
    }

    final void showFailure() {
        postStringResource(R.string.detail_failed);
    }
}
