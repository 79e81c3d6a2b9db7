/*
 * Shows a paged grid of guilds for one app inside a PullToRefreshGridView, with a join
 * confirmation dialog and an add-guild button. The app comes in through newInstance's arguments
 * and is read back in onCreate. onCreateView builds the grid, the items list and its adapter.
 * Every load goes through TaskExecutor with a GuildLoadTask that gets this fragment and a page
 * number: loadOnVisible and a() request page 0, and b() requests the page after the current one.
 * All of them use views made in onCreateView, so they must run after it.
 */
package com.beldavio.mfzs.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseGameFragment;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;

import java.util.LinkedList;

public final class AppGuildFragment extends BaseGameFragment implements
        com.handmark.pulltorefresh.library.n {

    public static final String TAG = AppGuildFragment.class.getSimpleName();

    View rootView;

    Activity activity;
    LinkedList items;
    PullToRefreshGridView pullRefreshGrid;
    GridView gridView;
    AppGuildAdapter adapter;
    View emptyView;

    private Bitmap bitmap;
    AppInfo app = null;

    /**
     * Starts at -1 so no page counts as requested yet; the first load sets it to 0.
     */
    int page = 0 - 1;
    int pageSize = 10;

    /**
     * Puts app into the arguments under "app", where onCreate reads it back, so it travels with
     * the fragment's arguments.
     */
    public static AppGuildFragment newInstance(AppInfo app) {
        AppGuildFragment f = new AppGuildFragment();

        Bundle args = new Bundle();
        args.putSerializable("app", app);
        f.setArguments(args);

        return f;
    }

    // Asks the user to confirm joining the given guild.
    static void showJoinDialog(AppGuildFragment fragment, Context context, GroupInfo guild) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
        // OK hands the context and guild to GuildJoinConfirmListener; cancel has no listener.
        dialog.setPositiveButton(R.string.ok, new GuildJoinConfirmListener(context, guild));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setTitle(R.string.guild_join_title);
        dialog.setMessage(R.string.guild_join_message);
        dialog.show();
    }

    @Override
    public void a() {
        emptyView.setVisibility(View.GONE);

        // Resetting to 0 restarts paging: a() followed by two b() calls leaves page at 2.
        page = 0;
        TaskExecutor.executeTask(new GuildLoadTask(this, page));
    }

    @Override
    public void b() {
        emptyView.setVisibility(View.GONE);

        // Incremented before the task is built, so the task gets the next page, e.g. 0 becomes 1.
        page++;
        TaskExecutor.executeTask(new GuildLoadTask(this, page));
    }

    @Override
    public final void loadOnVisible(){
        // Once loaded is set, later calls return at once.
        if(loaded)
            return;

        super.loadOnVisible();
        AppUtils.showLoading(rootView.findViewById(R.id.imgLoading));
        page = 0;
        TaskExecutor.executeTask(new GuildLoadTask(this, page));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = getArguments() != null ? (AppInfo) getArguments().getSerializable("app") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        // Inflated with a null parent, so no parent layout params are applied to the layout's
        // root.
        rootView = inflater.inflate(R.layout.game_guild_list, null);
        pullRefreshGrid = (PullToRefreshGridView) rootView.findViewById(R.id.pull_refresh_grid);
        pullRefreshGrid.a(com.handmark.pulltorefresh.library.j.BOTH);
        pullRefreshGrid.m();
        pullRefreshGrid.b(true).a(activity.getString(R.string.pull_down_refresh_pull_label));
        pullRefreshGrid.b(true).c(activity.getString(R.string.pull_down_refresh_release_label));
        pullRefreshGrid.b(false).a(activity.getString(R.string.pull_up_refresh_pull_label));
        pullRefreshGrid.b(false).c(activity.getString(R.string.pull_up_refresh_release_label));
        // Passes this fragment, which implements n, to the grid.
        pullRefreshGrid.a(this);
        pullRefreshGrid.b(true).b(activity.getString(R.string.loading_guild));
        pullRefreshGrid.b(false).b(activity.getString(R.string.loading_guild));
        if(AppConfig.customLoading) {
            pullRefreshGrid.a(
                    activity.getResources().getDrawable(R.drawable.ico_loading2),
                    com.handmark.pulltorefresh.library.j.BOTH
            );
        }

        TextView textRefresh = (TextView)rootView.findViewById(R.id.refresh_text);
        textRefresh.setText(R.string.loading_guild);

        gridView = (GridView) pullRefreshGrid.h();

        // A fresh list and adapter are made on each view creation, so a rebuilt view starts with
        // an empty list.
        items = new LinkedList();
        emptyView = inflater.inflate(R.layout.empty_guild_list, null);

        adapter = new AppGuildAdapter(this, getActivity(), items);
        gridView.setAdapter(adapter);

        rootView.findViewById(R.id.tvaddGuild).setOnClickListener(new GuildAddListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles only when a bitmap is held; null means nothing to free.
        if (bitmap != null)
            bitmap.recycle();

    }


}
