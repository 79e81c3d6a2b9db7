package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.fragment.MenuAwardFragment;
import com.beldavio.mfzs.fragment.MenuFriendsFragment;
import com.beldavio.mfzs.fragment.MenuGameFragment;
import com.beldavio.mfzs.fragment.MenuGuildFragment;
import com.beldavio.mfzs.task.RefreshBadgeTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;
import com.selritra.ui.widget.DMTabButton;

/**
 * The main screen: the games, guilds, friends and award tabs over a bar of tab buttons. It takes
 * the login results (GlobalApplication.mainHandler) and keeps the tabs' badges in step with the
 * unread counts.
 */
public class MainActivity extends BaseFragmentActivity {

	public static final int TAB_GAMES = 0;
	public static final int TAB_GUILDS = 1;
	public static final int TAB_FRIENDS = 2;
	public static final int TAB_AWARD = 3;

	/** The main screen while it exists; the web panels hand their Back key to it. */
	public static MainActivity instance;

	final BaseMenuFragment[] pages = new BaseMenuFragment[4];
	DMTabButton[] tabs;
	int current = TAB_GAMES;
	private final UnreadObserver unreadObserver = new UnreadObserver(this);
	/** When Back was last pressed; a second press within 2 s leaves. */
	private long backPressedAt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		tabs = new DMTabButton[] { (DMTabButton) findViewById(R.id.tab_games),
				(DMTabButton) findViewById(R.id.tab_guilds), (DMTabButton) findViewById(R.id.tab_friends),
				(DMTabButton) findViewById(R.id.tab_award) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(new MainTabClickListener(this, i));
		}
		if (savedInstanceState != null) {
			current = savedInstanceState.getInt("tab", TAB_GAMES);
		}
		getContentResolver().registerContentObserver(NotifierProvider.CONTENT_URI, true, unreadObserver);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// the pages' views exist from here on
		showTab(current);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GlobalApplication.mainHandler = handler;
		refreshBadges();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab", current);
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(unreadObserver);
		if (GlobalApplication.mainHandler == handler) {
			GlobalApplication.clearHandler();
		}
		if (instance == this) {
			instance = null;
			BaseMenuFragment.activeFragment = null;
		}
		super.onDestroy();
	}

	/** Shows the tab at index (TAB_GAMES...), making its page the first time. */
	public void showTab(int index) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == null) {
				pages[i] = (BaseMenuFragment) manager.findFragmentByTag("menu" + i);
			}
			if (i == index && pages[i] == null) {
				pages[i] = createPage(i);
				transaction.add(R.id.container, pages[i], "menu" + i);
			} else if (pages[i] != null) {
				if (i == index) {
					transaction.show(pages[i]);
				} else {
					transaction.hide(pages[i]);
				}
			}
			tabs[i].setSelected(i == index);
		}
		transaction.commit();
		manager.executePendingTransactions();
		current = index;
		BaseMenuFragment.activeFragment = pages[index];
		pages[index].loadOnVisible();
	}

	private static BaseMenuFragment createPage(int index) {
		switch (index) {
		case TAB_GAMES:
			return new MenuGameFragment(true);
		case TAB_GUILDS:
			return new MenuGuildFragment();
		case TAB_FRIENDS:
			return new MenuFriendsFragment(true);
		default:
			return new MenuAwardFragment(true);
		}
	}

	/** The unread counts changed: the friends tab button and every page's badge follow them. */
	void refreshBadges() {
		tabs[TAB_FRIENDS].setUnreadCount(NotifierProvider.getTotalUnread());
		for (BaseMenuFragment page : pages) {
			if (page != null && page.getView() != null) {
				page.refreshBadge();
			}
		}
		if (BaseMenuFragment.activeFragment != null) {
			TaskExecutor.executeTask(new RefreshBadgeTask(), BaseMenuFragment.activeFragment);
		}
	}

	/** Login results (SelectLoginResultHandler): on success the pages that need an account load. */
	@Override
	protected void onHandleMessage(Message message) {
		if (message.what == 1) {
			MenuGuildFragment guilds = (MenuGuildFragment) pages[TAB_GUILDS];
			if (guilds != null && guilds.initialized) {
				guilds.a();
			}
			MenuFriendsFragment friends = (MenuFriendsFragment) pages[TAB_FRIENDS];
			if (friends != null && friends.initialized) {
				friends.refreshList();
			}
		}
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		if (now - backPressedAt < 2000) {
			finish();
		} else {
			backPressedAt = now;
			AppUtils.showExitMessage(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the web panels forward their Back key here
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
