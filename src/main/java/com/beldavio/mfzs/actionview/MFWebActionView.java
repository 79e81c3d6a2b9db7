package com.beldavio.mfzs.actionview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * The web panel of the MF pages (api.WebConfig.mfWebEnabled), beside WebActionView: a title bar,
 * the load progress and a tool bar (forward, reload, favourites, shortcut, start the game), with
 * the copy, login and share bridges. It has no error page.
 */
public class MFWebActionView extends BaseActionView {
	/** Bundle keys of the page's requests to WebMessageHandler. */
	static final String keyAppInfo = "appInfo";
	static final String keyPackage = "pkg";
	static final String keyAppId = "appId";
	/** Set by the screen that embeds the panel in the menu: Back goes to MainActivity. */
	public boolean fromMenu;
	/** Set when the panel stands in the app detail dialog: Back closes that dialog. */
	public boolean fromDetail;
	/** Back never walks the page history. */
	public boolean disableGoBack;
	/** Logged on Back; false for a panel stacked over another web panel (favourites). */
	public boolean shouldReturnToSys = true;
	/** A custom action's page: its links open in the browser, not in this panel. */
	public boolean newWindow;
	final boolean inActivity;
	final Activity activity;
	String appId;
	String packageName;
	String version;
	String versionName;
	String appName;
	WebView webView;
	ProgressBar progressBar;
	View forwardButton;
	/** Runs the bridges' work on the main thread. */
	final Handler webHandler = new WebHandler(this);

	public MFWebActionView(Context context) {
		super(context);
		inActivity = context instanceof Activity;
		activity = inActivity ? (Activity) context : null;
	}

	public final void setAppInfo(String appId, String packageName, String version, String versionName,
			String appName) {
		this.appId = appId;
		this.packageName = packageName;
		this.version = version;
		this.versionName = versionName;
		this.appName = appName;
	}

	/** Builds the panel titled title; parent shows again when it closes. */
	public final void setHost(BaseActionView parent, String title) {
		parentView = parent;
		inflateLayout(R.layout.web_action);
		webView = (WebView) rootView.findViewById(R.id.webview);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		forwardButton = rootView.findViewById(R.id.butn_forward);
		((TextView) rootView.findViewById(R.id.header_center)).setText(title);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.addJavascriptInterface(new CopyInterface(this), "CopyInterface");
		webView.addJavascriptInterface(new LoginInterface(this), "LoginInterface");
		webView.addJavascriptInterface(new ShareInterface(this), "ShareInterface");

		View.OnKeyListener keys = inActivity ? new WebReturnKeyListener(this) : new WebBackKeyListener(this);
		webView.setOnKeyListener(keys);
		inputEdit.setOnKeyListener(keys);
		rootView.findViewById(R.id.header_left).setOnClickListener(new HeaderBackClickListener(this));
		// no history-back or close button here: the header's back closes
		rootView.findViewById(R.id.butn_back).setVisibility(View.GONE);
		rootView.findViewById(R.id.butn_close).setVisibility(View.GONE);
		forwardButton.setOnClickListener(new GoForwardClickListener(this));
		rootView.findViewById(R.id.butn_reload).setOnClickListener(new ReloadClickListener2(this));
		rootView.findViewById(R.id.butn_favourite).setOnClickListener(new FavouriteClickListener(this));
		rootView.findViewById(R.id.butn_start).setOnClickListener(new ShortcutClickListener(this));
		rootView.findViewById(R.id.butn_shortcut).setOnClickListener(
				new CreateShortcutClickListener(this, WebActionView.gameIcon(context, packageName)));
		updateNavButtons();
	}

	public final void loadUrl(String url) {
		if (!newWindow) {
			// keeps the page's links in this panel
			webView.setWebViewClient(new WebViewClient());
		}
		webView.loadUrl(url);
	}

	final void updateNavButtons() {
		forwardButton.setEnabled(webView.canGoForward());
	}

	/** There is no error page to step out of: only history and the first page decide. */
	final boolean shouldCloseOnBack() {
		return false;
	}

	/** window.CopyInterface.copy(text): puts text on the clipboard. */
	public static final class CopyInterface {
		final MFWebActionView view;

		CopyInterface(MFWebActionView view) {
			this.view = view;
		}

		@JavascriptInterface
		public void copy(String text) {
			view.webHandler.post(new CopyRunnable(this, text));
		}
	}

	/** window.LoginInterface.login(): the page gets the signed-in user, after a login if need be. */
	public static final class LoginInterface {
		final MFWebActionView view;
		final Handler loginHandler;

		LoginInterface(MFWebActionView view) {
			this.view = view;
			loginHandler = new LoginHandler2(this);
		}

		@JavascriptInterface
		public void login() {
			if (AccountUtils.isLoggedIn()) {
				loginHandler.sendEmptyMessage(1);
			} else {
				Navigator.openSelectLogin(view.context, loginHandler);
			}
		}
	}

	/** window.ShareInterface.share(title, content, url): closes the panel for the share panel. */
	public static final class ShareInterface {
		final MFWebActionView view;

		ShareInterface(MFWebActionView view) {
			this.view = view;
		}

		@JavascriptInterface
		public void share(String title, String content, String url) {
			Navigator.openTips(view.context, true, 0, title, content, url);
			view.webHandler.post(new ShareRunnable(this));
		}
	}
}
