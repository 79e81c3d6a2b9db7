/*
 * Drives a ranking board screen with a header row for the current user and a refreshable member
 * list. setContextAndConfig must run before createView, which needs the inflater and context;
 * createView in turn must run before bindMe, updateBadge, bringTop or reloadData, which all read
 * boardView. createView fills the header from cached JSON and then starts loading page 0 through
 * LoadMembersTask. The static helpers, called from the listener classes, check the app login first
 * (failing opens login selection) and then LoginChecker (failing calls promptUpdate). Shared state
 * includes topInfo, items, adapter, pendingBring and hintText.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.FriendBringTopActiviity;
import com.beldavio.mfzs.activity.SelfBringTopActiviity;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.changba.LoginChecker;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.model.BoardRank;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.BegFansTask;
import com.beldavio.mfzs.task.SelfBringTopTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.OnlineConfig;
import com.beldavio.mfzs.utils.TimeUtils;
import com.beldavio.mfzs.utils.ToastUtils;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ChangbaBoardFragment implements com.handmark.pulltorefresh.library.m {

	static final String TAG = ChangbaBoardFragment.class.getSimpleName();
	static final Interpolator interpolator = new LinearInterpolator();

	Context context;
	LayoutInflater inflater;
	View boardView;
	AppInfo settings;
	/**
	 * Current rank info for the header; null until a cached or loaded value arrives, and bindMe
	 * treats null like "not yet begging fans".
	 */
	BoardRank topInfo;

	PullToRefreshListView refreshList;
	ListView listView;
	View emptyView;
	View errorView;

	int page = 0;
	/**
	 * Set by the refresh callback so that a second refresh is ignored while one is already marked
	 * as running.
	 */
	AtomicBoolean loading = new AtomicBoolean(false);

	LoadingAdapter adapter = null;
	/**
	 * Backing list shared with adapter; bringTop edits it directly and then notifies the adapter.
	 */
	ArrayList items = null;

	/**
	 * Number of follows still allowed; follow decrements it and onFollowClick blocks follows once
	 * it is zero or below.
	 */
	public int pendingBring = 0;
	/**
	 * Message for the "no follows left" dialog; when empty, a default string resource is used
	 * instead.
	 */
	public String hintText = "";

	Handler resultHandler = new BoardHandler(this);
	Handler bindHandler = new LoginHandler(this);

	/**
	 * Puts the header into one of four states: not logged in, logged in without LoginChecker
	 * login, logged in but not yet begging fans (topInfo null or isBringBoard 0), or bringing to
	 * the top. The state decides which buttons are visible, the status text and colour, and which
	 * listener the fans button gets.
	 */
	private void bindMe(BoardRank top) {
		this.topInfo = top;
		// Persisting the raw JSON is what lets loadCachedTop restore this header on the next
		// createView.
		if (this.topInfo != null && AccountUtils.isLoggedIn())  {
			BuildPropStore.saveBoardJson(top.rawJson);
		}

		View meView = boardView.findViewById(R.id.layout_item_me);
		ImageView meAvatarView = (ImageView) boardView.findViewById(R.id.avatar_me);
		TextView meNickView = (TextView) boardView.findViewById(R.id.name_me);
		TextView rankDescView = (TextView) boardView.findViewById(R.id.rank_desc);
		View begFansButton = boardView.findViewById(R.id.butn_beg_fans);
		View bringTopButton = boardView.findViewById(R.id.butn_self_bring_top);
		View bringFriendTopButton = boardView.findViewById(R.id.butn_friend_bring_top);

		meView.setBackgroundResource(0);
		UserAccount currentAccount = AccountUtils.getCurrentAccount();

		//update the prompt info
		meAvatarView.setOnClickListener(new AvatarClickListener(this));
		if (AccountUtils.isLoggedIn() && currentAccount != null) {
			com.c.a.b.f.a().a(currentAccount.avatarUrl, meAvatarView, ImageConfig.pictureOptions);
			meNickView.setText(R.string.changba_me);

			if (LoginChecker.isLoggedIn()) {	//bind up changba account
				if (this.topInfo == null || this.topInfo.isBringBoard == 0) {	//not beg fans
					begFansButton.setVisibility(View.VISIBLE);
					bringTopButton.setVisibility(View.GONE);
					bringFriendTopButton.setVisibility(View.GONE);
					rankDescView.setText(R.string.changba_not_beg);
					rankDescView.setTextColor(context.getResources().getColor(R.color.light_gray1));
					begFansButton.setOnClickListener(new BindChangeBaBegFansClickListener(this));
				} else {
					begFansButton.setVisibility(View.GONE);
					bringTopButton.setVisibility(View.VISIBLE);
					bringFriendTopButton.setVisibility(View.VISIBLE);
					rankDescView.setText(this.topInfo.rankDesc);
					rankDescView.setTextColor(context.getResources().getColor(R.color.green));
					bringTopButton.setOnClickListener(new SelfBringTopClickListener(this));
					bringFriendTopButton.setOnClickListener(new FriendBringTopClickListener(this));
				}
			} else {	//not bind changba account
				begFansButton.setVisibility(View.VISIBLE);
				bringTopButton.setVisibility(View.GONE);
				bringFriendTopButton.setVisibility(View.GONE);
				rankDescView.setText(R.string.changba_not_bind);
				rankDescView.setTextColor(context.getResources().getColor(R.color.light_gray1));
				begFansButton.setOnClickListener(new BindChangeBaClickListener(this));
			}

		} else {	//not logged in
			begFansButton.setVisibility(View.VISIBLE);
			bringTopButton.setVisibility(View.GONE);
			bringFriendTopButton.setVisibility(View.GONE);
			rankDescView.setText(R.string.changba_not_login);
			rankDescView.setTextColor(context.getResources().getColor(R.color.light_gray1));
			begFansButton.setOnClickListener(new BegFansLoginClickListener(this));
		}
	}

	private void follow(BoardEntry entry) {
		// The entry is marked with state 2 and redrawn before the request is sent, so the row
		// changes at once; FollowHandler gets the entry to handle the result.
		entry.followState = 2;
		adapter.notifyDataSetChanged();
		LoginChecker checker = new LoginChecker(context, new FollowHandler(this, entry));
		// The quota is used up when the request is made, not when it succeeds: with pendingBring
		// 1, one follow leaves 0 and the next click shows the limit dialog.
		pendingBring--;
		checker.follow(entry);
	}

	static void updateMe(ChangbaBoardFragment board, BoardRank top) {
		board.bindMe(top);
	}

	/**
	 * Checks run in this order: app login, then LoginChecker login, then quota, then an optional
	 * notice dialog whose positive button does the follow. If any step throws, the exception is
	 * printed and promptUpdate runs instead.
	 */
	static void onFollowClick(ChangbaBoardFragment board, BoardEntry entry) {
		try {
			if (!AccountUtils.isLoggedIn()) {
				board.showLogin();
			} else if (!LoginChecker.isLoggedIn()) {
				board.promptUpdate();
			} else if (board.pendingBring <= 0) {	//no follows left
				String hint = board.hintText;
				GlobalApplication application = GlobalApplication.instance;
				ConfirmDialog dialog = new ConfirmDialog(application);
				// shown as a system alert window since it uses the application context
				dialog.getWindow().setType(2003);
				if (TextUtils.isEmpty(hint)) {
					dialog.setMessage(R.string.follow_disable_toast);
				} else {
					dialog.setMessage(hint);
				}
				dialog.setPositiveButton(R.string.isee, (View.OnClickListener) null);
				dialog.show();
			} else {
				// The notice is shown only when BuildPropStore allows it and the online config has
				// a non-empty followNotice; otherwise the follow starts straight away.
				String notice = OnlineConfig.get(board.context).followNotice;
				if (BuildPropStore.shouldShowFollowNotice() && !TextUtils.isEmpty(notice)) {
					ConfirmDialog dialog = new ConfirmDialog(board.context);
					dialog.setMessage(notice);
					dialog.setHint(R.string.iknow);
					dialog.setNegativeButton(R.string.cancel, null);
					dialog.setPositiveButton(R.string.butn_follow, new FollowConfirmClickListener(board, entry));
					// DismissListener gets both the board and the dialog so it can act once the
					// notice closes.
					dialog.setOnDismissListener(new DismissListener(board, dialog));
					dialog.show();
				} else {
					board.follow(entry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			board.promptUpdate();
		}
	}

	static void followEntry(ChangbaBoardFragment board, BoardEntry entry) {
		board.follow(entry);
	}

	static void onBegFansClick(ChangbaBoardFragment board) {
		if (!AccountUtils.isLoggedIn()) {
			board.showLogin();
		} else if (!LoginChecker.isLoggedIn()) {
			board.promptUpdate();
		} else {
			// The header is switched to the bring-top state before the task starts, so the UI does
			// not wait for BegFansTask.
			board.bringTop(true);
			TaskExecutor.executeTask(new BegFansTask(board.context), new Object[0]);
		}
	}

	static void onEntryClick(ChangbaBoardFragment board, BoardEntry entry) {
		if (entry != null && !TextUtils.isEmpty(entry.userId)) {
			// Records the entry's user id together with the board's refreshTime, or null when no
			// top info is loaded.
			BuildPropStore.markEntry(entry.userId, board.topInfo == null ? null : board.topInfo.refreshTime);
		}
	}

	/**
	 * Returns null when the user is not logged in or when the stored JSON is missing or cannot be
	 * parsed; such exceptions are only printed.
	 */
	private static BoardRank loadCachedTop() {
		try {
			if (AccountUtils.isLoggedIn()) {
				String changBaJson = BuildPropStore.getBoardJson();
				BoardRank top = BoardRank.fromJson(new JSONObject(changBaJson));
				// A restored board carries no refresh time, so marks made in onEntryClick from
				// cached data are stored with null.
				top.refreshTime = null;
				return top;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Nothing happens when topInfo is null or has no lastBringTime. Otherwise the action depends
	 * on time: if more than bringTopInterval has passed since the last bring, a new self bring-top
	 * starts. For example, with an interval of 3600000 and a last bring two hours ago, 7200000 >
	 * 3600000, so SelfBringTopTask runs.
	 */
	static void onSelfBringTopClick(ChangbaBoardFragment board) {
		if (!AccountUtils.isLoggedIn()) {
			board.showLogin();
		} else if (!LoginChecker.isLoggedIn()) {
			board.promptUpdate();
		} else if (board.topInfo != null && !TextUtils.isEmpty(board.topInfo.lastBringTime)) {
			long lastBringTime = TimeUtils.parseTime(board.topInfo.lastBringTime);
			if (System.currentTimeMillis() - lastBringTime > OnlineConfig.get(GlobalApplication.instance).bringTopInterval) {
				board.bringTop(true);
				TaskExecutor.executeTask(new SelfBringTopTask(board.context), new Object[0]);
			} else if (BuildPropStore.getChangbaLink() == null) {
				TaskExecutor.executeTask(new LoadBringTopTask(board, true));
			} else {
				Intent intent = new Intent(board.context, SelfBringTopActiviity.class);
				intent.putExtra("EXTRA_CHANGBALINK", BuildPropStore.getChangbaLink());
				intent.putExtra("EXTRA_LASTBRINGTIME", board.topInfo.lastBringTime);
				board.context.startActivity(intent);
			}
		}
	}

	final void showLogin() {
		try {
			Navigator.openSelectLogin(context, bindHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Has no time check, unlike the self case; it loads the link first when none is stored,
	 * otherwise it opens the friend screen with that link.
	 */
	static void onFriendBringTopClick(ChangbaBoardFragment board) {
		if (!AccountUtils.isLoggedIn()) {
			board.showLogin();
		} else if (!LoginChecker.isLoggedIn()) {
			board.promptUpdate();
		} else if (BuildPropStore.getChangbaLink() == null) {
			TaskExecutor.executeTask(new LoadBringTopTask(board, false));
		} else {
			Intent intent = new Intent(board.context, FriendBringTopActiviity.class);
			intent.putExtra("EXTRA_CHANGBALINK", BuildPropStore.getChangbaLink());
			board.context.startActivity(intent);
		}
	}

	/**
	 * Asks LoginChecker to log in, with the result going to resultHandler. If that throws, an
	 * update toast is shown unless LoginChecker reports that login is blocked.
	 */
	final void promptUpdate() {
		try {
			LoginChecker checker = new LoginChecker(context, resultHandler);
			checker.requestLogin(false);
		} catch (Exception e) {
			e.printStackTrace();
			if (!LoginChecker.isLoginBlocked()) {
				showToast(R.string.update_changba);
			}
		}
	}

	public final View createView() {
		boardView = inflater.inflate(R.layout.fragment_changba_board, null);
		emptyView = inflater.inflate(R.layout.empty_changba_board, null);
		errorView = inflater.inflate(R.layout.empty_changba_board_error, null);

		// The adapter and items are created once and kept, so building the view again reuses the
		// loaded list.
		if (adapter == null) {
			items = new ArrayList();
			adapter = new com.beldavio.mfzs.utils.board.LoadingAdapter(this, items);
			adapter.resetState();
			adapter.startAnimation();
		}

		refreshList = ((PullToRefreshListView) boardView.findViewById(R.id.pull_refresh_list));
		refreshList.a(this);
		listView = (ListView) refreshList.h();
		listView.setAdapter(adapter);

		refreshList.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		refreshList.b(true).b(context.getString(R.string.loading_changba_board));
		refreshList.b(false).b(context.getString(R.string.loading_changba_board));
		if (AppConfig.mfStyle) {
			refreshList.a(context.getResources().getDrawable(R.drawable.ico_loading2),
					com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		}
		((TextView) boardView.findViewById(R.id.refresh_text)).setText(R.string.loading_changba_board);

		// The cached board fills the header at once; reloadData then fetches fresh members.
		topInfo = loadCachedTop();
		bindMe(topInfo);
		updateBadge();

		reloadData();

		return boardView;
	}

	public final void showToast(int resId) {
		try {
			ToastUtils.showToast(context, resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setContextAndConfig(Context context, AppInfo settings) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.settings = settings;
	}

	@Override
	public final void a(PullToRefreshBase refreshView) {
		if (!loading.get()) {
			loading.set(true);
			emptyView.setVisibility(View.GONE);
			adapter.resetState();
			page = 0;
			TaskExecutor.executeTask(new LoadMembersTask(this, adapter, page));
		}
	}

	/**
	 * Does nothing unless logged in. The two try blocks are separate, so if topInfo is null the
	 * header update fails and is printed while the list entry is still inserted.
	 */
	public final void bringTop(boolean self) {
		if (AccountUtils.isLoggedIn()) {
			try {
				showToast(R.string.bring_top_toast);	//show toast
				if (self) {	//self bring top
					topInfo.lastBringTime = TimeUtils.nowTime();
				} else {	//friend bring top
					// For a friend bring-top, the type-23 notifications are deleted instead of
					// changing lastBringTime.
					NotifierProvider.deleteType23();
				}
				// isBringBoard 1 makes bindMe show the self and friend bring-top buttons with the
				// new rank text.
				topInfo.isBringBoard = 1;
				topInfo.rankDesc = context.getString(R.string.changba_board_top1);
				bindMe(topInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				//save the bring top flag
				BuildPropStore.saveBringTopFlag(self);
				//construct the self top board entry
				BoardEntry selfTop = new BoardEntry();
				selfTop.userId = AccountUtils.getUserId();
				selfTop.nickname = AccountUtils.getNickname();
				selfTop.avatarUrl = AccountUtils.getAvatarUrl();
				selfTop.isSelfBringTop = self;
				selfTop.isNew = true;
				//remove the self top if exists
				if (items != null) {
					try {
						if (items.contains(selfTop)) {
							BoardEntry old = (BoardEntry) items.get(items.indexOf(selfTop));
							selfTop.rankValue = old.rankValue;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					items.remove(selfTop);
					items.add(0, selfTop);
					adapter.notifyDataSetChanged();
					listView.requestFocusFromTouch();
					listView.setSelection(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the refresh callback, this neither checks nor sets the loading flag; it also shows
	 * the loading image.
	 */
	public final void reloadData() {
		AppUtils.showLoading(boardView.findViewById(R.id.imgLoading));
		adapter.resetState();
		page = 0;
		TaskExecutor.executeTask(new LoadMembersTask(this, adapter, page));
	}

	public final void updateBadge() {
		try {
			int count = NotifierProvider.getUnreadCountType22();
			TextView badgeView = (TextView) boardView.findViewById(R.id.badge_me);
			TextView newFansView = (TextView) boardView.findViewById(R.id.new_fans_tip);
			// With a count of 3, the badge shows "3" and the tip is formatted from new_fans_tip
			// with 3; a count of zero or less hides both views.
			if (count > 0) {
				newFansView.setText(context.getString(R.string.new_fans_tip, count));
				badgeView.setText(String.valueOf(count));
				newFansView.setVisibility(View.VISIBLE);
				badgeView.setVisibility(View.VISIBLE);
				newFansView.setOnClickListener(new ChangbaMembersClickListener(this));
			} else {
				newFansView.setVisibility(View.GONE);
				badgeView.setVisibility(View.GONE);
			}
 		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
