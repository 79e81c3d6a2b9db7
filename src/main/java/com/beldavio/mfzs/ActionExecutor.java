/*
 * Dispatches one panel action to the view, task or activity that serves it. A constructor fixes
 * the context: the owning ActionsPanel, the AppInfo it targets and an AppInfo2 with the installed
 * label and version. execute() then switches on the action's mid to open a web page, dialog, list,
 * chat or tool view, start a background task, or launch an activity or service. Web pages go
 * through loadInWebView or loadInMfWebView, which pass the app identity and version to the view
 * when both are known. Several branches check login first; when the user is logged out they
 * request the login screen and close the host. The callback classes in this package keep a
 * reference to the executor so they can reach host and appLabel later.
 */
package com.beldavio.mfzs;

import android.content.Intent;
import android.text.TextUtils;

import com.beldavio.mfzs.actionview.AccountActionView;
import com.beldavio.mfzs.actionview.AppDetailDialog;
import com.beldavio.mfzs.actionview.CcUtilView;
import com.beldavio.mfzs.actionview.ChatActionView;
import com.beldavio.mfzs.actionview.ChatMode;
import com.beldavio.mfzs.actionview.FriendListFragment;
import com.beldavio.mfzs.actionview.GuildListFragment;
import com.beldavio.mfzs.actionview.JiajiaView;
import com.beldavio.mfzs.actionview.MFWebActionView;
import com.beldavio.mfzs.actionview.ActionsPanel;
import com.beldavio.mfzs.actionview.SearchContainerActionView;
import com.beldavio.mfzs.actionview.WebActionView;
import com.beldavio.mfzs.activity.ChangbaBoardActivity;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.api.WebConfig;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.plugin.clicker.RecordClickService;
import com.beldavio.mfzs.task.ScreenshotTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.PackageUtils;
import com.beldavio.mfzs.utils.ToastUtils;
import com.beldavio.mfzs.web.ShareUrlBuilder;

/**
 * Runs one action (a root AppInfo), chosen by its mid, against either a panel host or a bare AppInfo. Every
 * exception inside execute() is caught and printed, so a failing action does nothing more.
 */
public final class ActionExecutor {
    /**
     * Target app. It is taken from the panel's info or passed in directly, and stays null when the
     * panel constructor gets a null panel.
     */
    private AppInfo app;
    /**
     * Label and version data for the app. In the panel constructor it is the panel's own appInfo;
     * in the other constructor it is built from the installed package.
     */
    AppInfo2 appLabel;
    /**
     * Owning panel; null when the executor was built from a bare AppInfo.
     */
    ActionsPanel host;
    /**
     * The action to run: its mid selects the branch in execute(), and its url, name and login
     * fields feed some branches.
     */
    com.beldavio.mfzs.AppInfo action;
    /**
     * Views created by execute(). A view is stored here after it is created, and a single
     * execute() call sets at most one of these fields.
     */
    WebActionView webView;
    ChatActionView specialWebView;
    AppDetailDialog appDialog;
    GuildListFragment taskView;
    FriendListFragment recommendView;
    SearchContainerActionView tradeView;
    MFWebActionView mfWebView;

    /**
     * Builds an executor for a panel. app and appLabel are read from the panel, so both stay null
     * when panel is null.
     */
    public ActionExecutor(ActionsPanel panel, com.beldavio.mfzs.AppInfo actionItem) {
        this.host = null;
        this.webView = null;
        this.specialWebView = null;
        this.appDialog = null;
        this.taskView = null;
        this.recommendView = null;
        this.tradeView = null;
        this.mfWebView = null;
        this.action = null;
        this.host = panel;
        if (this.host != null) {
            this.app = this.host.info;
            this.appLabel = this.host.appInfo;
        }
        this.action = actionItem;
    }

    /**
     * Builds an executor with no panel, so host stays null. appLabel is built from the PackageInfo
     * of appInfo.pkg, looked up through the application's PackageManager.
     */
    public ActionExecutor(AppInfo appInfo, com.beldavio.mfzs.AppInfo actionItem) {
        this.host = null;
        this.webView = null;
        this.specialWebView = null;
        this.appDialog = null;
        this.taskView = null;
        this.recommendView = null;
        this.tradeView = null;
        this.mfWebView = null;
        this.action = null;
        this.app = appInfo;
        if (appInfo != null)
            this.appLabel = new AppInfo2(GlobalApplication.instance.getPackageManager(), AppUtils.getPackageInfo(GlobalApplication.instance, appInfo.pkg));
        this.action = actionItem;
    }

    /**
     * Sends msgId as a broadcast message; execute() sends 13 before a screenshot and 6 before a
     * RAM optimization.
     */
    private static void recordAction(int msgId) {
        AppUtils.sendBroadcastMsg(msgId);
    }

    /**
     * Creates a new MFWebActionView, attaches it to host with the title, then loads the url and
     * shows it. The app id, package, version code as a string, version name and app name are
     * passed only when both app and appLabel are known. newWindow goes straight to the view. Any
     * exception is only logged, so a failure ends the action without any message to the user.
     */
    private void loadInMfWebView(String url, String title, boolean newWindow) {
        try {
            this.mfWebView = new MFWebActionView(GlobalApplication.instance);
            if ((this.app != null) && (this.appLabel != null))
                this.mfWebView.setAppInfo(this.app.appId, this.app.pkg, String.valueOf(this.appLabel.versionCode), this.appLabel.versionName, this.app.name);
            this.mfWebView.setHost(this.host, title);
            this.mfWebView.newWindow = newWindow;
            AppUtils.logDebugDefault("Loading:" + url);
            this.mfWebView.loadUrl(url);
            this.mfWebView.show();
            return;
        } catch (Exception e) {
            AppUtils.logDebugDefault("MFWebview error:\n" + e);
        }
    }

    /**
     * Works like loadInMfWebView but uses the plain WebActionView, which also gets app in its
     * constructor. The app name is not passed, and keepOpen is set instead of newWindow.
     */
    private void loadInWebView(String url, String title, boolean keepOpen) {
        try {
            this.webView = new WebActionView(GlobalApplication.instance, this.app);
            if ((this.app != null) && (this.appLabel != null))
                this.webView.setAppInfo(this.app.appId, this.app.pkg, String.valueOf(this.appLabel.versionCode), this.appLabel.versionName);
            this.webView.setHost(this.host, title);
            this.webView.keepOpen = keepOpen;
            AppUtils.logDebugDefault("Loading:" + url);
            this.webView.loadUrl(url);
            this.webView.show();
            return;
        } catch (Exception e) {
            AppUtils.logDebugDefault("Webview error:\n" + e);
        }
    }

    public final void execute() {
        try {
            // Values of mid with no case, such as 10, fall to default and do nothing. Each case
            // ends in break, so the order of the cases has no effect.
            switch (this.action.mid) {

                case 1:
                    if (app != null) {
                        String url;
                        // When the app's mfGl is exactly "1", the page comes from ShareUrlBuilder
                        // by app id. Otherwise, including when mfGl is null or empty, it comes
                        // from ResponseChecker with the "strategy" key.
                        if (TextUtils.isEmpty(app.mfGl) == false && app.mfGl.equals("1")) {
                            url = ShareUrlBuilder.build(app.appId);
                        } else {
                            url = ResponseChecker.buildUrl(host, "strategy");
                        }
                        loadInWebView(url, GlobalApplication.instance.getString(R.string.walk), false);
                    }
                    break;
                case 2:
                    // Needs appLabel because the title is the app label followed by the video
                    // string.
                    if (appLabel != null) {
                        loadInWebView(ResponseChecker.buildUrl(host, "video"),
                                new StringBuilder().append(appLabel.label).append(GlobalApplication.instance.getString(R.string.video)).toString(), false);
                    }
                    break;
                case 3:
                    // The detail dialog opens when the user is logged in, or when the MF web
                    // feature is disabled or not ready. Login is required only when that feature
                    // is both enabled and ready and the user is logged out.
                    if (AccountUtils.isLoggedIn() || !WebConfig.mfWebEnabled || !WebConfig.mfWebReady) {
                        appDialog = new AppDetailDialog(GlobalApplication.instance);
                        appDialog.setHost(host, app);
                        appDialog.show();
                    } else {
                        Navigator.requireLogin(GlobalApplication.instance);
                        host.close();
                    }
                    break;
                // Cases 4, 9 and 11 all fetch their page from ResponseChecker by a fixed key and
                // use a fixed string resource as the title.
                case 4:
                    loadInWebView(ResponseChecker.buildUrl(host, "gold"),
                            GlobalApplication.instance.getString(R.string.gold), false);
                    break;
                case 5:
                    // Only logged-in users get the list; otherwise the login screen is requested
                    // and the panel closes.
                    if (AccountUtils.isLoggedIn()) {
                        taskView = new GuildListFragment(GlobalApplication.instance);
                        taskView.setData(host);
                        taskView.show();
                    } else {
                        Navigator.requireLogin(GlobalApplication.instance);
                        host.close();
                    }
                    break;
                case 6:
                    if (app != null) {
                        if (TextUtils.isEmpty(action.url)) {
                            String pkg = app.pkg;
                        }
                        // The search view is built against host, and it is created only when app
                        // is known.
                        tradeView = new SearchContainerActionView(GlobalApplication.instance, app);
                        tradeView.createView(host);
                        tradeView.show();
                    }
                    break;
                case 7:
                    if (TextUtils.isEmpty(action.url)) {
                        String pkg = app.pkg;
                    }
                    // Creates a chat view on the target app in normal mode, then starts its
                    // handler and marks it active before showing it.
                    specialWebView = new ChatActionView(GlobalApplication.instance, null);
                    specialWebView.setTarget(app, ChatMode.normal);
                    specialWebView.createView(false, host, null);
                    specialWebView.initHandler();
                    specialWebView.isActive = true;
                    specialWebView.show();
                    break;
                case 8:
                    // Makes sure the screenshots directory exists before the task runs.
                    // ScreenshotShareCallback then receives the result path, closes host and
                    // shares the image.
                    AppUtils.ensureDirectory(AppConfig.screenshotsDir);
                    recordAction(13);
                    AppUtils.logDebugDefault("Trying to share screenshot...");
                    TaskExecutor.executeTask(new ScreenshotTask(GlobalApplication.instance, new ScreenshotShareCallback(this)), new Object[0]);
                    break;
                case 9:
                    loadInWebView(ResponseChecker.buildUrl(host, "trade"),
                            GlobalApplication.instance.getString(R.string.trade), false);
                    break;
                case 11:
                    loadInWebView(ResponseChecker.buildUrl(host, "recommend"),
                            GlobalApplication.instance.getString(R.string.recommend), false);
                    break;
                case 12:
                    recordAction(6);
                    AppUtils.logDebugDefault("Trying to optimize system RAM...");
                    // RamOptimizeTask shows a progress toast, frees memory for app.pkg in the
                    // background, then shows the result and closes host.
                    TaskExecutor.executeTask(new RamOptimizeTask(this, GlobalApplication.instance, app.pkg));
                    break;
                case 13:
                    // Errors while building the account view or starting login are caught here so
                    // the panel is shown again when host exists.
                    try {
                        if (AccountUtils.isLoggedIn()) {
                            AccountActionView accountView = new AccountActionView(GlobalApplication.instance);
                            accountView.setHost(host, null);
                            accountView.initViews();
                            accountView.show();
                            accountView.startLoading();
                        } else {
                            // the handler shows the panel again once login has finished
                            Navigator.openSelectLogin(GlobalApplication.instance, new RefreshHandler(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (host != null) {
                            host.show();
                        }
                    }
                    break;
                case 14:
                    // A logged-out user is sent to login, and the app's settings are saved with
                    // false before the panel closes. A logged-in user gets the friend list.
                    if (AccountUtils.isLoggedIn() == false) {
                        Navigator.requireLogin(GlobalApplication.instance);
                        BuildPropStore.saveAppSettings(GlobalApplication.instance, app, false);
                        if (host != null) {
                            host.close();
                        }
                    } else {
                        recommendView = new FriendListFragment(GlobalApplication.instance);
                        recommendView.setData(host);
                        recommendView.show();
                    }
                    break;
                case 2000:
                    // Opens action.url with no title, in a new window in the MF web view or in
                    // keep-open mode in the plain web view. The choice depends on mfWebEnabled
                    // alone, while case 18 also requires mfWebReady.
                    if (WebConfig.mfWebEnabled) {
                        loadInMfWebView(action.url, null, true);
                    } else {
                        loadInWebView(action.url, null, true);
                    }
                    break;
                case 15:
                    // The panel is closed before the clicker service starts or the notice dialog
                    // appears.
                    if (host != null) {
                        host.close();
                    }
                    try {
                        // If the clicker is already enabled, the service starts at once. Otherwise
                        // the dialog offers a compound button whose state ClickerCheckListener
                        // stores as the enabled flag, and a button whose ClickerStartListener
                        // starts the service.
                        if (BuildPropStore.isClickerEnabled()) {
                            Intent intent = new Intent(GlobalApplication.instance, RecordClickService.class);
                            GlobalApplication.instance.startService(intent);
                        } else {
                            ConfirmDialog dlg = new ConfirmDialog(GlobalApplication.instance);
                            // The dialog is built on the application context, which has no
                            // activity window, so it needs an overlay window type.
                            dlg.getWindow().setType(AppUtils.overlayWindowType());
                            dlg.setTitle(R.string.clicker_dialog_title);
                            dlg.setMessage(R.string.clicker_dialog_content);
                            dlg.setHint(R.string.clicker_dialog_iknow, new ClickerCheckListener(this));
                            dlg.setNegativeButton(R.string.clicker_dialog_confirm, new ClickerStartListener(this));
                            dlg.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16:

                    // Builds the tool view for the app, binds it to host and shows it, with no
                    // login check.
                    CcUtilView ccUtilView = new CcUtilView(GlobalApplication.instance, app);
                    ccUtilView.bind(host);
                    ccUtilView.show();
                    break;

                case 17:
                    if (app != null) {
                        if (host != null) {
                            host.close();
                        }
                        Intent intent = new Intent(GlobalApplication.instance, ChangbaBoardActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity; the app goes along
                        // as the EXTRA_APP extra.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EXTRA_APP", app);
                        GlobalApplication.instance.startActivity(intent);
                    }
                    break;
                case 18:

                    try {
                        // Only an action whose login field equals "1" requires login; a null login
                        // or any other value skips the check.
                        if (action != null && action.login != null && action.login.equals("1") == true && AccountUtils.isLoggedIn() == false) {
                            Navigator.requireLogin(GlobalApplication.instance);
                            host.close();
                        } else {
                            // Builds the query appended to action.url. For example, device id D,
                            // package p and app id 7 on mobile data give
                            // ?uuid=D&version=1.1&via=android&pkg=(encoded p)&appid=7&gprs=1.
                            String uuid = "?uuid=" + AppConfig.deviceId;
                            uuid += "&version=1.1";
                            uuid += "&via=android";
                            uuid += "&pkg=" + PackageUtils.encode(app.pkg);
                            uuid += "&appid=" + app.appId;
                            if (AppUtils.isMobileNetwork()) {
                                uuid += "&gprs=1";
                            }
                            // The MF web view is used only when that feature is both enabled and
                            // ready; the action's name becomes the page title.
                            if (WebConfig.mfWebEnabled && WebConfig.mfWebReady) {
                                loadInMfWebView(action.url + uuid, action.name, false);
                            } else {
                                loadInWebView(action.url + uuid, action.name, false);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logDebugDefault("doCustomActions exception: " + e);
                    }
                    break;
                case 19:
                    ToastUtils.showToast(GlobalApplication.instance.getString(R.string.open_weijia_floating));
                    Intent intent = new Intent(GlobalApplication.instance, JiajiaView.class);
                    // NEW_TASK is needed here for the same reason as in case 17: the activity is
                    // started from the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GlobalApplication.instance.startActivity(intent);

                    Intent closeIntent = new Intent("com.beldavio.mfzs.action.CloseMain");
                    GlobalApplication.instance.sendBroadcast(closeIntent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
