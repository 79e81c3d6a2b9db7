/*
 * Builds a utility panel from the action_cc_util layout and wires its rows to listener objects,
 * each of which holds this view. Each of the three start methods launches a PluginTask with mode
 * 0, 1 or 2 and a matching callback that receives this view. bind sets parentView and creates
 * layout, so it must run before the layout is used.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.plugin.task.PluginTask;

public final class CcUtilView extends BaseActionView {

    View layout;

    public final void bind(ActionsPanel parentView) {
        this.parentView = parentView;
        // The inflated layout is kept in layout so the findViewById calls below and later code can
        // reach its rows.
        layout = inflateLayout(R.layout.action_cc_util);

        layout.findViewById(R.id.noroot).setOnClickListener(
            new NoRootClickListener(this));

        layout.findViewById(R.id.life).setOnClickListener(
            new LifeClickListener(this));
        ((TextView) layout.findViewById(R.id.life)).setText(getContext()
                .getString(R.string.cc_life, Integer.valueOf(50)));

        layout.findViewById(R.id.level).setOnClickListener(
            new LevelClickListener(this));

        layout.findViewById(R.id.booster).setOnClickListener(
            new BoosterClickListener(this));

        // emptyEdit gets a key listener rather than a click listener.
        layout.findViewById(R.id.emptyEdit).setOnKeyListener(
            new BackKeyListener(this));

        layout.findViewById(R.id.window).setOnClickListener(
            new WindowClickListener(this));

        // Setting a listener with an empty onClick makes the panel root clickable, so taps on it
        // are consumed instead of reaching views beneath.
        layout.findViewById(R.id.panel).setOnClickListener(
            new NoOpClickListener(this));
    }

    public CcUtilView(Context context, AppInfo info) {
        super(context);
        this.info = info;
    }

    // Runs the plugin task in mode 0.
    void startFirstPluginTask() {
        Object lock = PluginTask.lock;
        GlobalApplication application = GlobalApplication.instance;
        FirstPluginTaskCallback callback = new FirstPluginTaskCallback(this);
        // Each call builds a new PluginTask, since an AsyncTask instance can be executed only
        // once.
        new PluginTask(callback).execute(Integer.valueOf(0));
    }

    // Runs the plugin task in mode 1.
    void startSecondPluginTask() {
        Object lock = PluginTask.lock;
        GlobalApplication application = GlobalApplication.instance;
        SecondPluginTaskCallback callback = new SecondPluginTaskCallback(this);
        new PluginTask(callback).execute(Integer.valueOf(1));
    }

    // Runs the plugin task in mode 2.
    void startThirdPluginTask() {
        Object lock = PluginTask.lock;
        GlobalApplication application = GlobalApplication.instance;
        ThirdPluginTaskCallback callback = new ThirdPluginTaskCallback(this);
        new PluginTask(callback).execute(Integer.valueOf(2));
    }
}
