/*
 * Shows the signed-in user's friend list in a pull-to-refresh list inside a menu fragment.
 * onCreateView inflates the layout, wires the header buttons, builds the adapter once over the
 * items list and binds it to the list view. lazyInit finishes the list setup and starts the first
 * FriendsLoadTask when the user is logged in. Every later reload goes through a(), reloadData,
 * refreshList or onActivityResult, and each of these resets page to 0 before submitting a task.
 * The static instance is set while a view exists and cleared when it is destroyed.
 */
package com.beldavio.mfzs.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseMenuFragment;
import com.beldavio.mfzs.activity.RequestFriendsActivity;
import com.beldavio.mfzs.activity.WeiboFriendsActivity;
import com.beldavio.mfzs.adpter.FriendListAdapter;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * 
 * @description 好友列表
 * 
 *
 */
public class MenuFriendsFragment extends BaseMenuFragment implements
		com.handmark.pulltorefresh.library.m{

	/**
	 * Used as the log tag for both AppUtils.logDebug and LogUtils.debug.
	 */
	String TAG =  "com.beldavio.mfzs.activity.FriendsFragment";
	
	/**
	 * Built once in onCreateView and kept when the view is rebuilt, so the loaded rows survive;
	 * each new list view is bound to this same adapter.
	 */
	FriendListAdapter adapter = null;

	View rootView;
	/**
	 * Non-null only between onCreateView and onDestroyView; callers must check for null.
	 */
	public static MenuFriendsFragment instance;
	
	PullToRefreshListView pullRefreshListView;
	ListView listView;
    
    /**
     * When true, the left header button is made invisible instead of being wired to
     * BackClickListener.
     */
    private boolean hideLeft = false;
    
    int page = 0;
    int pageSize = 10;
    
    /**
     * a() starts no load while this is true; a() and reloadData set it before submitting a task.
     */
    AtomicBoolean fetching = new AtomicBoolean(false);
    ArrayList items;
    
    /**
     * Tapping the empty-list view runs the same FriendsAddClickListener as the right header
     * button.
     */
    View emptyView;


    static final Interpolator interpolator = new LinearInterpolator();
    
	public MenuFriendsFragment(){}

    public MenuFriendsFragment(boolean _hideLeft){
        hideLeft = _hideLeft;
    }

	/**
	 * Request code 204 is shared with openRequestFriends, so onActivityResult refreshes the list
	 * after either screen returns, whatever its result code.
	 */
	public void openWeiboFriends() {
		startActivityForResult(new Intent(getActivity(),
				WeiboFriendsActivity.class), 204);
	}

	public void openRequestFriends() {
		startActivityForResult(new Intent(getActivity(),
				RequestFriendsActivity.class), 204);
	}
	
	/**
	 * Returns early once the base class's initialized flag is set, so the labels, listener and
	 * first load are applied only once.
	 */
	@Override
	public void lazyInit() {
        if(initialized)
            return;
        super.lazyInit();
		pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        pullRefreshListView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        pullRefreshListView.m();

        // Each pair sets the pull and release texts for b(true) and b(false), matching the
        // pull_down and pull_up string pairs.
        pullRefreshListView.b(true).a(activity.getString(R.string.pull_down_refresh_pull_label));
        pullRefreshListView.b(true).c(activity.getString(R.string.pull_down_refresh_release_label));

        pullRefreshListView.b(false).a(activity.getString(R.string.pull_up_refresh_pull_label));
        pullRefreshListView.b(false).c(activity.getString(R.string.pull_up_refresh_release_label));

        pullRefreshListView.b(true).b(activity.getString(R.string.loading_friend));
        pullRefreshListView.b(false).b(activity.getString(R.string.loading_friend));
        // The custom loading drawable replaces only the PULL_FROM_START end.
        if(AppConfig.customStyle) {
            Drawable d = activity.getResources().getDrawable(R.drawable.ico_loading2);

            pullRefreshListView.a(d, com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        }
        ((TextView) rootView.findViewById(R.id.refresh_text)).setText(R.string.loading_friend);
        // The fragment implements m, so its own a(PullToRefreshBase) below is what the list view
        // receives here.
        pullRefreshListView.a(this);

        listView = (ListView) pullRefreshListView.h();
        listView.setAdapter(adapter);

        // A logged-in user sees the spinner while page 0 loads. A logged-out user gets the empty
        // list shown with the refresh header hidden, so no loading state is left on screen.
        // fetching is not set on this path.
        if(AccountUtils.isLoggedIn()){
            AppUtils.showLoading(rootView.findViewById(R.id.imgLoading));
            page = 0;
            TaskExecutor.executeTask(new FriendsLoadTask(this, page));
        }
        else{
            pullRefreshListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
        }
	}
	


	
	@Override
	protected void refreshBadge(){
        // The badge shows only when the unread total is above 0. Any exception from the lookup is
        // printed, so the adapter refresh below still runs.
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

    
	/**
	 * Unlike a(), this sets fetching without first checking it, so it can submit a load while
	 * another is still running. Exceptions are printed and swallowed.
	 */
	public void reloadData(){
        try{
            fetching.set(true);
            page = 0;
            TaskExecutor.executeTask(new FriendsLoadTask(MenuFriendsFragment.this, page));
        }
        catch (Exception e){e.printStackTrace();}
    }
	
	public void refreshList() {
		// Goes through a(), so the fetching and login checks apply.
		a(pullRefreshListView);
	}

	
	/**
	 * 需要及时刷新好友列表
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppUtils.logDebug(TAG, "onActivityResult");
		switch (requestCode) {
		case 204:
			if(AccountUtils.isLoggedIn())
                a(pullRefreshListView);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Does nothing while fetching is true. When logged in, it marks a fetch and reloads page 0.
     * Otherwise it calls l() on the list view and sends the user to log in.
     */
    @Override
    public void a(PullToRefreshBase base) {
        LogUtils.debug(TAG, String.format("onRefresh() isFectching= %s", fetching));
        if(!fetching.get()){
            if(AccountUtils.isLoggedIn()) {
                fetching.set(true);
                page = 0;
                TaskExecutor.executeTask(new FriendsLoadTask(MenuFriendsFragment.this, page));
            }
            else{
                // pullRefreshListView is null until onCreateView runs, and refreshList or
                // onActivityResult may reach this method before then.
                if(pullRefreshListView!=null)
                    pullRefreshListView.l();
                Navigator.requireLogin((Context) activity);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.activity_friends_fragment, null);

        ((TextView) rootView.findViewById(R.id.refresh_text)).setText(R.string.loading_friend);

        // Init header and nav layout
        TextView title = (TextView) rootView.findViewById(R.id.header_center);
        TextView headerLeft = (TextView) rootView.findViewById(R.id.header_left);
        TextView headerRight = (TextView) rootView.findViewById(R.id.header_right);
        title.setVisibility(View.VISIBLE);
        title.setText(activity.getString(R.string.friTitel));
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
        headerRight.setBackgroundResource(R.drawable.header_add);
        headerRight.setOnClickListener(new FriendsAddClickListener(this));
        refreshBadge();

        // Must be set before the adapter is built, because the adapter constructor receives
        // instance.
        instance = this;
        // Pull-to-refresh listview
        if(adapter ==null) {
            items = new ArrayList();
            adapter = new FriendListAdapter(activity, items, instance);
        }

        pullRefreshListView = (PullToRefreshListView)rootView.findViewById(com.beldavio.mfzs.R.id.pull_refresh_list);
        pullRefreshListView.a((com.handmark.pulltorefresh.library.m) this);

        listView = (ListView) pullRefreshListView.h();
        listView.setAdapter(adapter);

        pullRefreshListView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);

        emptyView =inflater.inflate(R.layout.empty_friend_list, null);
        emptyView.setOnClickListener(new FriendsAddClickListener(this));

        // Tab index 2 belongs to this menu; the game menu uses 0 and the guild menu uses 1.
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
        setTabIndex(2);

        // A restored fragment runs lazyInit at once and so reloads immediately; with no saved
        // state, lazyInit is left for a later call.
        if(savedInstanceState!=null)
            lazyInit();
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clearing the static reference stops it from pointing at a fragment whose view is gone.
        instance = null;
    }
}
