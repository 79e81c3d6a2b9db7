package com.beldavio.mfzs.actionview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.TipsActivity;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.web.ShareUrlBuilder;

/**
 * A web page with a title bar, its load progress and a tool bar (back, forward, reload,
 * favourites, home-screen shortcut, start the game, close). Over the game it is an overlay panel
 * (setHost builds it); in WalkActivity it is the activity's content (init, then createView). The
 * page reaches the app through three JavaScript bridges: copy, login and share.
 */
public class WebActionView extends BaseActionView {
	/** Set by the screen that embeds the panel in the menu: Back goes to MainActivity. */
	public boolean forwardBackToMenu;
	/** Set when the panel stands in the app detail dialog: Back closes that dialog. */
	public boolean inDetailDialog;
	/** Back never walks the page history. */
	public boolean backDisabled;
	/** Logged on Back; false for a panel stacked over another web panel (favourites). */
	public boolean shouldReturnToSys = true;
	/** A custom action's page: the panel stays open when a link opens in the browser. */
	public boolean keepOpen;
	boolean openInActivity;
	boolean fromShortcut;
	/** The last load failed and the error page shows. */
	boolean loadFailed;
	/** The page a link last led to. */
	String currentUrl;
	Activity activity;
	String appId;
	String packageName;
	String version;
	String versionName;
	WebView browser;
	ProgressBar progressBar;
	View backButton;
	View forwardButton;
	/** Runs the bridges' work on the main thread. */
	final Handler webHandler = new WebHandler2(this);

	public WebActionView(Context context, AppInfo info) {
		super(context);
		this.info = info;
	}

	/** Activity mode: the panel is the content of the activity that built it. */
	public final void init() {
		activity = (Activity) context;
		openInActivity = true;
	}

	/** Opened from a home-screen shortcut: no button to make another one. */
	public final void setFromShortcut() {
		fromShortcut = true;
	}

	public final void setAppInfo(String appId, String packageName, String version, String versionName) {
		this.appId = appId;
		this.packageName = packageName;
		this.version = version;
		this.versionName = versionName;
	}

	/** Over the game: builds the panel titled title; parent shows again when it closes. */
	public final void setHost(BaseActionView parent, String title) {
		parentView = parent;
		createView(title);
	}

	public final View createView(String title) {
		inflateLayout(R.layout.web_action);
		browser = (WebView) rootView.findViewById(R.id.webview);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		backButton = rootView.findViewById(R.id.butn_back);
		forwardButton = rootView.findViewById(R.id.butn_forward);
		((TextView) rootView.findViewById(R.id.header_center)).setText(title);

		browser.getSettings().setJavaScriptEnabled(true);
		browser.setWebViewClient(new WebActionViewClient(this));
		browser.setWebChromeClient(new ProgressChromeClient(this));
		browser.setDownloadListener(new DownloadStartListener(this));
		browser.addJavascriptInterface(new CopyInterface(this), "CopyInterface");
		browser.addJavascriptInterface(new LoginInterface(this), "LoginInterface");
		browser.addJavascriptInterface(new ShareInterface(this), "ShareInterface");

		// In an activity Back must be consumed, or the activity would finish as well.
		View.OnKeyListener keys = openInActivity ? new ReturnKeyListener(this) : new BackKeyListener3(this);
		browser.setOnKeyListener(keys);
		inputEdit.setOnKeyListener(keys);
		rootView.findViewById(R.id.header_left).setOnClickListener(
				openInActivity ? new HeaderBackClickListener2(this) : new WebHeaderBackClickListener(this));
		backButton.setOnClickListener(new WebBackClickListener(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		rootView.findViewById(R.id.butn_reload).setOnClickListener(new ReloadClickListener3(this));
		rootView.findViewById(R.id.butn_favourite).setOnClickListener(new FavouriteClickListener2(this));
		rootView.findViewById(R.id.butn_start).setOnClickListener(new ShortcutStartListener(this));
		rootView.findViewById(R.id.butn_close).setOnClickListener(new WebBackDismissClickListener(this));
		View shortcut = rootView.findViewById(R.id.butn_shortcut);
		if (fromShortcut) {
			shortcut.setVisibility(View.GONE);
		} else {
			shortcut.setOnClickListener(new CreateShortcutClickListener2(this, gameIcon(context, packageName)));
		}
		updateNavigation();
		return rootView;
	}

	/** The game's icon for its shortcut; this app's when the game is not installed. */
	static Drawable gameIcon(Context context, String packageName) {
		try {
			return context.getPackageManager().getApplicationIcon(packageName);
		} catch (Exception e) {
			return context.getApplicationInfo().loadIcon(context.getPackageManager());
		}
	}

	public final void loadUrl(String url) {
		browser.loadUrl(url);
	}

	/** Activity mode: the page takes the keys, so Back walks its history first. */
	public final void start() {
		browser.requestFocus();
	}

	final void updateNavigation() {
		backButton.setEnabled(browser.canGoBack());
		forwardButton.setEnabled(browser.canGoForward());
	}

	final void updateProgress() {
		int progress = browser.getProgress();
		progressBar.setProgress(progress);
		progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
	}

	/** On the error page Back closes: stepping back would only fail again. */
	final boolean shouldCloseOnBack() {
		return loadFailed;
	}

	/** Stops the page (loads, sound, video) before the panel goes away. */
	final void cleanUp() {
		browser.stopLoading();
		browser.loadUrl("about:blank");
	}

	/** Gives way to a screen the page opened (login, share): a panel over the game closes. */
	final void refresh() {
		if (!openInActivity) {
			closeAll();
		}
	}

	/** Hands the signed-in user to the page's mf_user_info. */
	final void sendUserInfo() {
		String userInfo = ShareUrlBuilder.buildUserInfo();
		if (userInfo != null) {
			// escaped for a single-quoted JavaScript string, backslashes first
			userInfo = userInfo.replace("\\", "\\\\").replace("'", "\\'");
		}
		browser.loadUrl("javascript:mf_user_info('" + userInfo + "')");
	}

	/** Releases the web view of a panel that has closed. */
	public final void destroy() {
		browser.destroy();
	}

	@Override
	public void close() {
		if (openInActivity) {
			activity.finish();
		} else {
			super.close();
		}
	}

	@Override
	public void closeAll() {
		if (openInActivity) {
			activity.finish();
		} else {
			super.closeAll();
		}
	}

	/** window.CopyInterface.copy(text): puts text on the clipboard. */
	public static final class CopyInterface {
		final WebActionView actionView;

		CopyInterface(WebActionView actionView) {
			this.actionView = actionView;
		}

		@JavascriptInterface
		public void copy(String text) {
			actionView.webHandler.post(new CopyRunnable2(this, text));
		}
	}

	/** window.LoginInterface.login(): the page gets the signed-in user, after a login if need be. */
	public static final class LoginInterface {
		final WebActionView actionView;
		final Handler loginHandler;

		LoginInterface(WebActionView actionView) {
			this.actionView = actionView;
			loginHandler = new LoginHandler3(this);
		}

		@JavascriptInterface
		public void login() {
			if (AccountUtils.isLoggedIn()) {
				loginHandler.sendEmptyMessage(1);
			} else {
				Navigator.openSelectLogin(actionView.context, loginHandler);
				actionView.webHandler.post(new LoginRefreshRunnable(this));
			}
		}
	}

	/** window.ShareInterface.share(title, content, url): opens the share panel (TipsActivity). */
	public static final class ShareInterface {
		final WebActionView actionView;

		ShareInterface(WebActionView actionView) {
			this.actionView = actionView;
		}

		@JavascriptInterface
		public void share(String title, String content, String url) {
			if (!actionView.openInActivity) {
				// the panel closes for the share panel and is released after it
				TipsActivity.shareActionView = actionView;
			}
			Navigator.openTips(actionView.context, true, 0, title, content, url);
			actionView.webHandler.post(new ShareRefreshRunnable(this));
		}
	}
}
