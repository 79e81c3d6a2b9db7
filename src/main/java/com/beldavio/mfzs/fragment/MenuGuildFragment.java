/*
 * Shows the user's guilds in a pull-to-refresh list that loads page by page. The fragment
 * implements n through two callbacks: a() reloads from page 0 or sends a logged-out user to log
 * in, and b() fetches the next page. Both skip while fetching is true and hide emptyView before
 * loading. onCreateView builds the header, the add-guild row and the adapter, creating the adapter
 * only once. lazyInit applies the list labels once and starts the first GuildLoadTask when logged
 * in. onActivityCreated calls setRetainInstance(true), so the adapter and page survive activity
 * recreation.
 */
package com.beldavio.mfzs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment.SavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseMenuFragment;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MenuGuildFragment extends BaseMenuFragment implements com.handmark.pulltorefresh.library.n {
    static final String TAG = MenuGuildFragment.class.getSimpleName();

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public static MenuGuildFragment instance = null;


    View rootView;

    PullToRefreshListView pullRefreshListView;
    ListView listView;

    //empty view
    View emptyView;

    static final Interpolator interpolator = new LinearInterpolator();
    private boolean hideLeft = false;

    /**
     * onCreateView shows the header and add-guild row only while this is null.
     */
    AppInfo guildData = null;

    GuildListAdapter adapter = null;
    /**
     * Backing list handed to the adapter when it is first built.
     */
    ArrayList items = null;

    int page = 0;
    int pageSize = 20;

    /**
     * a() and b() both skip loading while this is true, and both set it before submitting a task.
     */
    AtomicBoolean fetching = new AtomicBoolean(false);

    public MenuGuildFragment() {
    }

    // Asks whether to open the newly added guild now or later
    static void showGuildAddedDialog(MenuGuildFragment fragment, GroupInfo guild) {
        // The positive button is wired to GuildAddNowListener together with the added guild; the
        // negative button gets only the fragment.
        ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
        dialog.setPositiveButton(R.string.guild_add_succeed_now, new GuildAddNowListener(fragment, guild));
        dialog.setNegativeButton(R.string.guild_add_succeed_later, new GuildAddLaterListener(fragment));
        dialog.setCaption(R.string.guild_caption);
        dialog.show();
    }

    @Override
    public void a() {
        LogUtils.debug(TAG, String.format("onRefresh() isFectching= %s", fetching));
        if (!fetching.get()) {
            if (AccountUtils.isLoggedIn()) {
                fetching.set(true);
                emptyView.setVisibility(View.GONE);
                page = 0;
                TaskExecutor.executeTask(new GuildLoadTask(MenuGuildFragment.this,
                        page));
            } else {
                if (pullRefreshListView != null)
                    pullRefreshListView.l();
                Navigator.requireLogin((Context) activity);
            }
        }
    }

    @Override
    public void b() {
        LogUtils.debug(TAG, String.format("onRefresh() isFectching= %s", fetching));
        if (!fetching.get()) {
            fetching.set(true);
            // emptyView is assigned in onCreateView, so a() and b() need that to have run first.
            emptyView.setVisibility(View.GONE);
            page = page + 1;
            TaskExecutor.executeTask(new GuildLoadTask(MenuGuildFragment.this,
                    page));
        }
    }

    @Override
    public void lazyInit() {
        // Returns early once the base class flag is set, so the labels and the first load happen
        // only once.
        if (initialized)
            return;
        super.lazyInit();

        pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        pullRefreshListView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        pullRefreshListView.m();

        pullRefreshListView.b(true).a(activity.getString(R.string.pull_down_refresh_pull_label));
        pullRefreshListView.b(true).c(activity.getString(R.string.pull_down_refresh_release_label));

        pullRefreshListView.b(false).a(activity.getString(R.string.pull_up_refresh_pull_label));
        pullRefreshListView.b(false).c(activity.getString(R.string.pull_up_refresh_release_label));

        // ListView loading title
        pullRefreshListView.b(true).b(activity.getString(R.string.loading_guild));
        pullRefreshListView.b(false).b(activity.getString(R.string.loading_guild));
        if (AppConfig.customStyle) {
            Drawable d = activity.getResources().getDrawable(R.drawable.ico_loading2);

            pullRefreshListView.a(d, com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        }
        ((TextView) rootView.findViewById(R.id.refresh_text)).setText(R.string.loading_guild);

        // The fragment implements n, so its own a() and b() are what the list view receives here.
        pullRefreshListView.a(this);

        listView = (ListView) pullRefreshListView.h();
        listView.setAdapter(adapter);

        // When logged out, the list is shown with the refresh header hidden, and no task is
        // started.
        if (AccountUtils.isLoggedIn()) {
            AppUtils.showLoading(rootView.findViewById(R.id.imgLoading));
            page = 0;
            TaskExecutor.executeTask(new GuildLoadTask(MenuGuildFragment.this,
                    page));

        } else {
            pullRefreshListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshBadge() {
        try {
            if (NotifierProvider.getTotalUnread() > 0) {
                rootView.findViewById(R.id.menu_badge).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.menu_badge).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment object when the activity is recreated, so adapter, items and page
        // are not rebuilt.
        this.setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // n() is called on the list view only for an OK result to request code 208 or 203, and
        // only once the list view exists; every result is still passed to super.
        if((requestCode==208||requestCode==203)&&resultCode == Activity.RESULT_OK && pullRefreshListView!=null){
            pullRefreshListView.n();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.guild_list, null);

        // Set before the adapter below is created, which receives this fragment.
        instance = this;

        if (guildData == null) {
            rootView.findViewById(R.id.header).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.addguild).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.header).setVisibility(View.GONE);
            rootView.findViewById(R.id.addguild).setVisibility(View.GONE);
        }

        // Init header and nav layout
        TextView title = (TextView) rootView.findViewById(R.id.header_center);
        TextView headerLeft = (TextView) rootView.findViewById(R.id.header_left);
        TextView headerRight = (TextView) rootView.findViewById(R.id.header_right);
        title.setVisibility(View.VISIBLE);
        title.setText(activity.getString(R.string.guild_title));
        if (hideLeft) {
            headerLeft.setVisibility(View.INVISIBLE);
        } else {
            headerLeft.setVisibility(View.VISIBLE);
            headerLeft.setBackgroundResource(R.drawable.header_navigation);
            headerLeft.setText("");
            headerLeft.setOnClickListener(new BackClickListener(this));
        }

        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("");
        headerRight.setBackgroundResource(R.drawable.header_find);
        headerRight.setOnClickListener(new GuildFindClickListener(this));

        refreshBadge();

        // Add another guild addButton
        GuildAddHolder addHolder = new GuildAddHolder(MenuGuildFragment.this, rootView);
        addHolder.itemView.setOnClickListener(new GuildAddClickListener(this));

        rootView.findViewById(R.id.tvGamePreffix).setVisibility(View.GONE);
        addHolder.secondaryView.setVisibility(View.GONE);
        addHolder.icon.setImageResource(R.drawable.selector_butn_add_white);

        // Pull-to-refresh listview
        if (adapter == null) {
            items = new ArrayList();

            adapter = new GuildListAdapter(this,
                    activity, items);
        }

        // Inflated again for every view, so a() and b() always hide the current view's empty
        // state.
        emptyView = inflater.inflate(R.layout.empty_guild_list, null);

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
        // Tab index 1 belongs to the guild menu.
        setTabIndex(1);

        // A restored fragment runs lazyInit at once; otherwise lazyInit is left for a later call.
        if (savedInstanceState != null)
            lazyInit();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference once the view is gone.
        instance = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }
}
