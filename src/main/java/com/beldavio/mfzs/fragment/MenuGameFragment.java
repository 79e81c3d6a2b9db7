/*
 * Lists games in a pull-to-refresh list and runs the first-use guide overlays. Every onCreateView
 * builds the header, creates the GameListAdapter the first time only, clears its data and submits
 * a GameLoadTask for page 0. It also registers an attention broadcast receiver; onDestroyView
 * unregisters that receiver and the toggle receiver. The guide methods and onActivityCreated
 * create a ShowcaseView only when all three showcase fields are null, so the guides never stack.
 * Unlike the friend and guild menus, loading here has no login check.
 */
package com.beldavio.mfzs.fragment;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.espian.showcaseview.ShowcaseView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseMenuFragment;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.event.ToggleEvent;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * 
 * @description 游戏列表
 *
 */
public class MenuGameFragment extends BaseMenuFragment implements com.handmark.pulltorefresh.library.m {

	static final String TAG =  MenuGameFragment.class.getSimpleName();;
	
	/**
	 * Kept from onCreateView.
	 */
	LayoutInflater inflater;
	View rootView;
	
	/**
	 * Created once in onCreateView and reused by later views; initData runs only at that first
	 * creation.
	 */
	GameListAdapter adapter = null;
    ArrayList items = null;
    private boolean hideLeft = false;

    /**
     * attentionReceiver is registered in onCreateView and unregistered in onDestroyView.
     * toggleReceiver exists only between registerToggleReceiver and unregisterToggleReceiver.
     */
    AttentionReceiver attentionReceiver;
    ToggleReceiver toggleReceiver;

    PullToRefreshListView pullRefreshListView;
    ListView listView;

    int page = 0;
    int pageSize = 10;
    
    AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * showGameGuide sets this to true, even when another guide stops the game guide from showing.
     */
    boolean needsGuide = true;

    static final Interpolator interpolator = new LinearInterpolator();

    //guide
    ShowcaseView attentionShowcase;
    /**
     * Any non-null showcase blocks the others from being created; refreshGuide acts only on
     * attentionShowcase.
     */
    ShowcaseView guideShowcase;
    ShowcaseView gameShowcase;
    /**
     * The view the attention guide is placed at; refreshGuide does nothing while it is null.
     */
    View anchorView;

    public MenuGameFragment() {

    }

    public MenuGameFragment(boolean _hideLeft) {
        hideLeft = _hideLeft;
    }

    // Shows the attention guide at the anchor view when no other guide is showing
    static void showAttentionGuide(MenuGameFragment fragment) {
        // The showcase is stored in attentionShowcase, so later calls see it and are skipped.
        if (fragment.attentionShowcase == null && fragment.guideShowcase == null && fragment.gameShowcase == null) {
            com.espian.showcaseview.g config = new com.espian.showcaseview.g();
            config.d = true;
            config.b = true;
            fragment.attentionShowcase = ShowcaseView.a(fragment.anchorView, fragment.activity, config);
            fragment.attentionShowcase.a(new AttentionShowcaseListener(fragment));
        }
    }

    // Shows the game guide when no other guide is showing
    static void showGameGuide(MenuGameFragment fragment) {
        // Set before the check, so the flag changes even when no guide is shown.
        fragment.needsGuide = true;
        if (fragment.attentionShowcase == null && fragment.guideShowcase == null && fragment.gameShowcase == null) {
            com.espian.showcaseview.g config = new com.espian.showcaseview.g();
            config.d = true;
            config.b = true;
            PullToRefreshListView refreshView = fragment.pullRefreshListView;
            fragment.gameShowcase = ShowcaseView.a(fragment.activity, config);
            fragment.gameShowcase.a(new GameShowcaseListener(fragment));
            // Recorded only when the game showcase was actually created.
            BuildPropStore.setGuideShown();
        }
    }

    public void unregisterToggleReceiver(){
        // Nulling the field after unregistering makes repeated calls harmless; unregistering a
        // receiver that is not registered makes Android throw IllegalArgumentException.
        if(toggleReceiver!=null) {
            activity.unregisterReceiver(toggleReceiver);
            toggleReceiver = null;
        }
    }

    /**
     * 下拉更新
     *
     * @param refreshView
     */
    @Override
    public void a(PullToRefreshBase refreshView) {
        // While a fetch is running this does nothing. Otherwise it marks the fetch, clears the
        // adapter data and reloads page 0, passing the adapter to the task.
        LogUtils.debug(TAG, String.format("onRefresh() isFectching= %s", fetching));
        if (!fetching.get()) {


            fetching.set(true);
            adapter.resetData();
            page = 0;
            TaskExecutor.executeTask(new GameLoadTask(MenuGameFragment.this,
                    adapter,
                    page));
        }
    }

    /**
     * The new receiver gets the ToggleEvent e and listens only for the TOGGLE_APP action.
     */
    public void registerToggleReceiver(ToggleEvent e){
        //register receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.beldavio.mfzs.action.TOGGLE_APP");
        toggleReceiver = new ToggleReceiver(MenuGameFragment.this, e);
        activity.registerReceiver(toggleReceiver, filter);
    }

    public void refreshGuide(){
        // Acts only while the attention guide is showing and its anchor is known. It calls a() on
        // the current showcase, then builds a fresh one at anchorView with the same config and
        // listener.
        boolean r = (attentionShowcase!=null && anchorView!=null);

        if(r){
            attentionShowcase.a();
            com.espian.showcaseview.g config = new com.espian.showcaseview.g();
            config.d = true;
            config.b = true;
            attentionShowcase = ShowcaseView.a(anchorView, activity, config);
            attentionShowcase.a(new AttentionShowcaseListener(MenuGameFragment.this));
        }
    }

    @Override
    protected void refreshBadge(){
        // The badge shows only when the unread total is above 0. Any exception is printed so the
        // adapter is still notified.
        try{
            if (NotifierProvider.getTotalUnread() > 0) {
                rootView.findViewById(R.id.menu_badge).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.menu_badge).setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only with customStyle when BuildPropStore reports the guide is needed. The left
        // header button is disabled even when another guide already blocked the guide showcase.
        if(AppConfig.customStyle && BuildPropStore.isGuideNeeded()){
            if(attentionShowcase ==null && guideShowcase ==null && gameShowcase ==null) {
                com.espian.showcaseview.g config = new com.espian.showcaseview.g();
                config.d = true;
                config.b = true;
                guideShowcase = ShowcaseView.b(activity, config);
                guideShowcase.a(new GuideShowcaseListener(MenuGameFragment.this));
            }

            TextView headerLeft = (TextView) rootView.findViewById(R.id.header_left);
            headerLeft.setEnabled(false);
        }
    }

    @Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup container,
                             Bundle sis) {
        super.onCreateView(_inflater, container, sis);
        inflater = _inflater;
		rootView = inflater.inflate(R.layout.menu_game, null);
        // Clears any toggle receiver left from an earlier view before the new one is built.
        unregisterToggleReceiver();
        // Init header and nav layout
        TextView title = (TextView) rootView.findViewById(R.id.header_center);
        TextView headerLeft = (TextView) rootView.findViewById(R.id.header_left);
        TextView headerRight = (TextView) rootView.findViewById(R.id.header_right);
        title.setVisibility(View.VISIBLE);
        title.setText(activity.getString(R.string.header_title_games));
        if(hideLeft){
            headerLeft.setVisibility(View.INVISIBLE);
        }
        else {
            headerLeft.setVisibility(View.VISIBLE);
            headerLeft.setBackgroundResource(R.drawable.header_navigation);
            headerLeft.setText("");
            headerLeft.setOnClickListener(new BackClickListener(this));

        }

        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("");
        headerRight.setBackgroundResource(R.drawable.header_find);
        headerRight.setOnClickListener(new GameFindClickListener(this));

        refreshBadge();
        // Marks this fragment as the active one in the base class field.
        activeFragment = this;

        // Pull-to-refresh listview
        if(adapter ==null) {
            items = new ArrayList();
            adapter = new GameListAdapter(MenuGameFragment.this, items);
            adapter.initData();
        }

        pullRefreshListView = (PullToRefreshListView)rootView.findViewById(R.id.pull_refresh_list);
        pullRefreshListView.a(this);

        listView = (ListView) pullRefreshListView.h();
        listView.setAdapter(adapter);

        pullRefreshListView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);

        // ListView loading title
        pullRefreshListView.b(true).b(activity.getString(R.string.loading_game));
        pullRefreshListView.b(false).b(activity.getString(R.string.loading_game));
        if(AppConfig.customStyle) {
            Drawable d = activity.getResources().getDrawable(R.drawable.ico_loading2);

            pullRefreshListView.a(d, com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        }
        ((TextView) rootView.findViewById(R.id.refresh_text)).setText(R.string.loading_game);

        // render data via Task
        AppUtils.showLoading(rootView.findViewById(R.id.imgLoading));
        adapter.resetData();
        page = 0;
        TaskExecutor.executeTask(new GameLoadTask(MenuGameFragment.this,
                adapter,
                page));

        // register receiver
        if(attentionReceiver==null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.beldavio.mfzs.action.ATTENTION_APP");
            attentionReceiver = new AttentionReceiver(MenuGameFragment.this);
            activity.registerReceiver(attentionReceiver, filter);
        }

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
        // Tab index 0 belongs to the game menu.
        setTabIndex(0);
        return rootView;
    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
        // Unregisters in the reverse of onCreateView's setup; the null check and the reset keep a
        // second call from unregistering twice.
        if(attentionReceiver!=null){
            activity.unregisterReceiver(attentionReceiver);
            attentionReceiver = null;
        }
        unregisterToggleReceiver();
	}
}
