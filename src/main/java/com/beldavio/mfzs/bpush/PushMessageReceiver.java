/*
 * Handles broadcasts from the push service. Message actions carry a JSON payload that
 * NotifierItem.parse turns into an item, and onReceive dispatches on its type to store it,
 * broadcast it, start tasks or post a notification. Receive actions carry results of service
 * calls, and a successful bind is parsed and saved. Every notification goes through
 * showNotificationWithId, which applies the quiet-hour flag and one-minute bell throttling, wraps
 * the given service intent in a PendingIntent and posts a custom-layout notification. saveNotifier
 * writes items through NotifierProvider, and topic pushes finish asynchronously through
 * TopicResultCallback.
 */
package com.beldavio.mfzs.bpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.beldavio.mfzs.ConfigConstants;
import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.ChannelBind;
import com.beldavio.mfzs.model.ListItem;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.UpdateSingleAppTask;
import com.beldavio.mfzs.task.InitDataTask;
import com.beldavio.mfzs.task.LoadByIdTask;
import com.beldavio.mfzs.services.DownloadService;
import com.beldavio.mfzs.services.NotifierService;
import com.beldavio.mfzs.utils.NotifierItem;
import com.beldavio.mfzs.utils.CountResult;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.AppConfig;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
    public static final String TAG = PushStarter.class.getSimpleName();

    /**
     * Uses the message type as the notification id, so a new push of the same type replaces the
     * one still shown instead of adding another.
     */
    static void showNotificationWithType(final Intent intent, final NotifierItem message) {
        showNotificationWithId(intent, message, message.type);
    }

    /**
     * Builds and posts the notification under the given id. It changes message.sound in place, so
     * the caller's item afterwards holds the final sound decision.
     */
    private static void showNotificationWithId(final Intent intent, final NotifierItem message, final int id) {
        // A requested sound is replaced by the quiet-hour flag, so the notification stays audible
        // only when that flag is 1.
        if (message.sound == 1) {
            message.sound = AppUtils.getQuietHourFlag();
        }
        // For types 10 and 11 the bell rings at most once per minute. With the last ring at t, a
        // push at t+30 s gives 30000 < 60000 and is silent, while a push at t+90 s rings and moves
        // the stored time to now.
        if (message.sound == 1 &&
                (message.type == 10 || message.type == 11)) {
            final long lastInstallNtfTime = BuildPropStore.getLastNotifyTime();
            // 一分钟内已响过铃, 本次静音
            if (System.currentTimeMillis() - lastInstallNtfTime < 60 * 1000) {
                message.sound = 0;
            } else {
                // Only a ringing notification updates the timestamp, so silent ones never extend
                // the one-minute window.
                BuildPropStore.updateLastNotifyTime();
            }
        }
        final NotificationManager nm = (NotificationManager) GlobalApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The request code is the type, not the id. With FLAG_UPDATE_CURRENT, pending intents of
        // the same type share one entry whose extras are replaced by the newest intent, so an
        // older notification of that type opens with the latest extras.
        final PendingIntent contentIntent = PendingIntent.getService(GlobalApplication.instance, message.type,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification notification = new Notification(R.drawable.notifier_logo, message.title, System.currentTimeMillis());
        notification.contentIntent = contentIntent;
        // The custom layout shows the title on line1 and the content on line2; the title is also
        // passed to the constructor as the ticker text.
        notification.contentView = new RemoteViews(GlobalApplication.instance.getPackageName(), R.layout.notifier);
        notification.contentView.setTextViewText(R.id.line1, message.title);
        notification.contentView.setTextViewText(R.id.line2, message.content);
        if (message.sound == 1) {
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(id, notification);
    }

    /**
     * Called from TopicResultCallback after the topic for a type 9 push has loaded; the topic
     * reaches NotifierService as an intent extra.
     */
    static void showTopicNotification(final NotifierItem message, final Topic topic) {
        final Intent intent = new Intent(GlobalApplication.instance, NotifierService.class);
        intent.putExtra("EXTRA_TYPE", message.type);
        intent.putExtra("EXTRA_TOPIC", topic);
        showNotificationWithType(intent, message);
    }

    /**
     * 保存通知; 应用消息不属于已保存的应用列表时不保存
     *
     * @return 是否已保存
     */
    public static boolean saveNotifier(final NotifierItem message) {
        // Only types 10 and 11 are filtered. An empty stored app list turns the filter off, so
        // every app message is saved; otherwise the wrapped appId must occur as a substring of the
        // wrapped stored list.
        if (message.type == 10 || message.type == 11) {
            final String con = AppUtils.wrapWithSeparator(AppUtils.getStoredAppNames(), ",");
            final String cur = AppUtils.wrapWithSeparator(message.appId, ",");
            if (!TextUtils.isEmpty(con) && !con.contains(cur)) {
                return false;
            }
        }
        // Accepted items are inserted through the content provider before any notification is
        // decided, so callers can store items that are never shown.
        GlobalApplication.instance.getContentResolver().insert(NotifierProvider.CONTENT_URI, NotifierProvider.toContentValues(message));
        return true;
    }

    /**
     * Opens NotifierService with the message URL and type. It is used for types 2 and 21, and for
     * gift pushes once their URL has been built.
     */
    private static void startNotifierWithUrl(final NotifierItem message) {
        Intent i = new Intent(GlobalApplication.instance, NotifierService.class);
        i.putExtra("EXTRA_MSG_URL", message.url);
        i.putExtra("EXTRA_TYPE", message.type);
        showNotificationWithType(i, message);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtils.log(TAG, ">>> Receive intent: \r\n" + intent);
        // Three actions are handled: MESSAGE carries a push payload, RECEIVE carries results of
        // service calls, and notification CLICK is ignored.
        if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
            // 获取消息内容
            String jsonMsg = intent.getExtras().getString("message_string");
            // An empty payload is dropped before parsing.
            if (TextUtils.isEmpty(jsonMsg)) {
                return;
            }

            LogUtils.log(TAG, "ACTION_MESSAGE: " + jsonMsg);
            // A payload that cannot be parsed yields null and is dropped after logging.
            final NotifierItem notifier = NotifierItem.parse(jsonMsg);
            if (notifier == null) {
                LogUtils.log(TAG, "CHAT_MSG:" + "PushMessage is null");
                return;
            }

            LogUtils.log(TAG, "notifier.type: " + notifier.type);
            // Each case sets the extras that NotifierService needs for its type. Unknown types, 16
            // among them, fall to default and are dropped without being saved.
            switch (notifier.type) {
                case 1:
                    if (TextUtils.isEmpty(notifier.packageName)) {
                        break;
                    }
                    // Each package gets its own preferences file named by the MD5 of the package
                    // name, and each notifier tag gets its own key in it, so a later push with the
                    // same tag overwrites the stored JSON.
                    final String prefName = "appexpert.pkgpref." + AppUtils.md5(notifier.packageName);
                    LogUtils.log(TAG, "Save notify into pref " + prefName);
                    SharedPreferences sharedPreferences = GlobalApplication.instance.getSharedPreferences(
                            prefName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    final String tag = AppUtils.getNotifierTag(notifier);
                    editor.putString(tag, jsonMsg);
                    // commit writes synchronously, so the entry is stored before the broadcast
                    // below is sent.
                    editor.commit();

                    // Sending broadcast
                    Intent notification = new Intent("com.beldavio.mfzs.action.MSR");
                    // put extra field
                    notification.putExtra("MSG", 3);
                    // The raw JSON goes out with the broadcast together with the package name.
                    notification.putExtra("NOTIFIER", jsonMsg);
                    notification.putExtra("PACKAGENAME", notifier.packageName);
                    // Broadcast message
                    GlobalApplication.instance.sendBroadcast(notification);
                    break;
                case 2:
                    startNotifierWithUrl(notifier);
                    break;
                case 3:
                    // Tapping opens NotifierService with the package and the type; no item is
                    // saved for this type.
                    Intent push = new Intent(GlobalApplication.instance, NotifierService.class);
                    push.putExtra("EXTRA_MSG_PACKAGE", notifier.packageName);
                    push.putExtra("EXTRA_TYPE", notifier.type);
                    showNotificationWithType(push, notifier);
                    break;
                // Same extras as type 3; only the type value differs, so NotifierService can tell
                // the two apart.
                case 4:
                    Intent recommend_push = new Intent(GlobalApplication.instance, NotifierService.class);
                    recommend_push.putExtra("EXTRA_MSG_PACKAGE", notifier.packageName);
                    recommend_push.putExtra("EXTRA_TYPE", notifier.type);
                    showNotificationWithType(recommend_push, notifier);
                    break;
                case 5:
                    // download
                    LogUtils.log(TAG, "Notify a sys message: " + notifier.title + ", url=" + notifier.url);
                    // Tapping opens DownloadService instead of NotifierService, and no type extra
                    // is sent, so the URL is the only payload.
                    Intent download_intent = new Intent(GlobalApplication.instance, DownloadService.class);
                    download_intent.putExtra("EXTRA_MSG_URL", notifier.url);
                    showNotificationWithType(download_intent, notifier);
                    break;
                case 6:
                    Intent action = new Intent(GlobalApplication.instance, NotifierService.class);
                    action.putExtra("EXTRA_TYPE", notifier.type);
                    showNotificationWithType(action, notifier);
                    // The icon download starts after the notification is posted; a failure is only
                    // logged and leaves the notification in place.
                    try {
                        CustomActionManager.downloadActionIcons();
                    } catch (Exception e) {
                        LogUtils.logException(TAG, e);
                    }
                    break;
                case 7:
                    Intent update = new Intent(GlobalApplication.instance, NotifierService.class);
                    update.putExtra("EXTRA_APP", notifier.appId);
                    update.putExtra("EXTRA_MSG_PACKAGE", notifier.packageName);
                    update.putExtra("EXTRA_TYPE", notifier.type);
                    showNotificationWithType(update, notifier);
                    try {
                        final Context applicationContext = context.getApplicationContext();
                        // The update check runs only when the package is installed; a null
                        // PackageInfo skips it, and the notification stays.
                        final PackageInfo packageInfo = AppUtils.getPackageInfo(applicationContext, notifier.packageName);
                        if (null != packageInfo) {
                            // createIfNoneRunning yields null while another update task runs, so
                            // overlapping type 7 pushes start at most one task.
                            final UpdateSingleAppTask updateApp = UpdateSingleAppTask.createIfNoneRunning(context);
                            // 不存在, 创建并启动任务
                            if (null != updateApp) {
                                com.beldavio.mfzs.task.TaskExecutor.executeTask(updateApp, new Object[]{packageInfo, notifier.packageName});
                                LogUtils.log(TAG, "execute updateSingleApp http");
                            } else {
                                LogUtils.log(TAG, "skip for another updateSingleApp executing");
                            }
                        }
                    } catch (final Exception e) {
                        LogUtils.logException(TAG, e);
                    }
                    break;
                case 8:
                    try {
                        // 礼物通知
                        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                        // The gift URL is a GET request built from module, action and gift id
                        // parameters. It is stored in notifier.url so the notification opens it
                        // like a URL push, and any exception drops the notification.
                        params.add(new BasicNameValuePair("m", "gift"));
                        params.add(new BasicNameValuePair("act", "1"));
                        params.add(new BasicNameValuePair("gift_id", notifier.giftId));
                        String uri = ApiClient.getInstance(GlobalApplication.instance).newRequest(params,
                                "GET").getURI().toString();
                        notifier.url = uri;
                        startNotifierWithUrl(notifier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    // The topic loads asynchronously, so the notification appears only if
                    // TopicResultCallback receives a non-null topic. A push without a topicId is
                    // dropped.
                    if (!TextUtils.isEmpty(notifier.topicId)) {
                        LoadByIdTask task = new LoadByIdTask(GlobalApplication.instance, new TopicResultCallback(PushMessageReceiver.this, notifier));
                        com.beldavio.mfzs.task.TaskExecutor.executeTask(task, new String[]{notifier.topicId});
                    }
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    // 当前用户处于该信息chat界面时, 不收信息
                    if (!TextUtils.isEmpty(notifier.friendId) && XmppService.isFriendChatOpen(notifier.friendId)) {
                        AppUtils.logDebug(TAG, "isOpenFriend.");
                        break;
                    }
                    // The checks run in the order friend, guild, app. The first open chat that
                    // matches the message suppresses it completely, without saving.
                    if (!TextUtils.isEmpty(notifier.guildId) && XmppService.isGuildChatOpen(notifier.guildId)) {
                        AppUtils.logDebug(TAG, "isOpenGuild.");
                        break;
                    }
                    if (!TextUtils.isEmpty(notifier.appId) && XmppService.isAppChatOpen(notifier.appId)) {
                        AppUtils.logDebug(TAG, "isOpenApp.");
                        break;
                    }
                    // A request to notify is narrowed by the user's setting for the target: types
                    // 10 and 11 by app, 12 and 13 by guild, 14 and 15 by friend. Any value other
                    // than 1 is left as it is.
                    if (notifier.shouldNotify == 1) {
                        final boolean destroy;
                        switch (notifier.type) {
                            case 10:
                            case 11:
                                destroy = BuildPropStore.isAppNotifyEnabled(notifier.appId);
                                break;
                            case 12:
                            case 13:
                                destroy = BuildPropStore.isGuildNotifyEnabled(notifier.guildId);
                                break;
                            case 14:
                            case 15:
                                destroy = BuildPropStore.isFriendNotifyEnabled(notifier.friendId);
                                break;
                            default:
                                destroy = true;
                                break;
                        }
                        notifier.shouldNotify = destroy ? 1 : 0;
                    }
                    // Saving comes before the notify decision, so a muted message is still stored.
                    // A rejected app message stops here with no notification.
                    if (!saveNotifier(notifier)) {
                        AppUtils.logDebug(TAG, "not insertNotifier.");
                        break;
                    }
                    if (notifier.shouldNotify != 0) {
                        try {
                            // 不是当前用户的消息
                            if (NotifierItem.isAccountType(notifier.type) && !notifier.account.accountId.equals(AccountUtils.getUserId())) {
                                LogUtils.log(TAG, "notifier is not current Account.");
                                break;
                            }
                            // The notification summarizes all unread messages rather than just
                            // this one; a null count result posts nothing.
                            CountResult rslt = NotifierProvider.queryUnreadCount(GlobalApplication.instance);
                            if (rslt == null) {
                                AppUtils.logDebug(TAG, "rslt is null.");
                                break;
                            }
                            // If either count is zero, nothing is posted and only a debug line is
                            // logged.
                            if (rslt.senderCount != 0 && rslt.messageCount != 0) {
                                // When the app itself is in the foreground, the summary is still
                                // posted but without sound.
                                final String pkgName = AppUtils.getForegroundPackage(GlobalApplication.instance);
                                if (pkgName.equals(ConfigConstants.PACKAGE_NAME_WANYOU)) {
                                    notifier.sound = 0;
                                    AppUtils.logDebug(TAG, "wanyou is foreground close sound.");
                                }
                                // Example: one sender with 3 messages fills that sender's format
                                // with 3, while 2 senders with 5 messages fill the generic string
                                // with 2 and 5.
                                if (rslt.senderCount == 1 && !TextUtils.isEmpty(rslt.singleSenderFormat)) {
                                    notifier.content = String.format(rslt.singleSenderFormat, rslt.messageCount);
                                } else {
                                    notifier.content = GlobalApplication.instance.getString(
                                            R.string.notifier_chat_msg, rslt.senderCount, rslt.messageCount);
                                }
                                notifier.title = GlobalApplication.instance.getString(R.string.notifier_chat_title);
                                Intent chat = new Intent(GlobalApplication.instance, NotifierService.class);
                                chat.putExtra("EXTRA_TYPE", 100);
                                // The fixed id 100 keeps a single chat summary that each new
                                // message replaces.
                                showNotificationWithId(chat, notifier, 100);
                            } else {
                                AppUtils.logDebug(TAG, "rslt error.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 17:
                case 18:
                case 19:
                    // Marked local before saving. saveNotifier always stores these types because
                    // its filter covers only 10 and 11.
                    notifier.local = 1;
                    saveNotifier(notifier);
                    try {
                        // 前台不是该应用时才显示通知
                        final String pkgName = AppUtils.getForegroundPackage(GlobalApplication.instance);
                        if (!pkgName.equals(ConfigConstants.PACKAGE_NAME_WANYOU)) {
                            Intent friend = new Intent(GlobalApplication.instance, NotifierService.class);
                            friend.putExtra("EXTRA_TYPE", notifier.type);
                            showNotificationWithType(friend, notifier);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 20:
                    Intent xyg = new Intent(GlobalApplication.instance, NotifierService.class);
                    xyg.putExtra("EXTRA_APP", notifier.appId);
                    xyg.putExtra("EXTRA_TYPE", notifier.type);
                    showNotificationWithType(xyg, notifier);
                    break;
                case 21:
                    startNotifierWithUrl(notifier);
                    break;
                case 22:
                case 23:
                    notifier.local = 1;
                    try {
                        // Type 23 first broadcasts the bring-to-top action; after that both types
                        // are saved as local.
                        if (notifier.type == 23) {
                            Intent intentChangBa = new Intent("com.beldavio.mfzs.action.CHANGBA_FRIEND_BRING_TOP");
                            GlobalApplication.instance.sendBroadcast(intentChangBa);
                        }
                        saveNotifier(notifier);

                        // 不是当前用户的消息
                        if (NotifierItem.isAccountType(notifier.type) && !notifier.account.accountId.equals(AccountUtils.getUserId())) {
                            LogUtils.log(TAG, "notifier is not current Account.");
                            break;
                        }
                        // 应用在前台时关闭声音
                        final String pkgName = AppUtils.getForegroundPackage(GlobalApplication.instance);
                        if (pkgName.equals(ConfigConstants.PACKAGE_NAME_WANYOU)) {
                            notifier.sound = 0;
                            AppUtils.logDebug(TAG, "wanyou is foreground close sound.");
                        }
                        // Unlike types 10 to 15, this shows the single message itself under its
                        // own type id, not a summary.
                        Intent changBa = new Intent(GlobalApplication.instance, NotifierService.class);
                        changBa.putExtra("EXTRA_TYPE", notifier.type);
                        showNotificationWithType(changBa, notifier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 24:
                    // 用户身份比较
                    final ListItem app = new ListItem(notifier.identity);
                    boolean isEqual = false;
                    // identityType 3 matches every user. Types 1, 4 and 2 require membership in
                    // the lists from getVipItems, getChangbaItems and getWanquItems. Any other
                    // value matches no one, and the push is dropped unsaved.
                    if (notifier.identityType == 3) {
                        isEqual = true;
                    } else if (notifier.identityType == 1) {
                        isEqual = AppConfig.getInstance(GlobalApplication.instance).getVipItems().contains(app);
                    } else if (notifier.identityType == 4) {
                        isEqual = AppConfig.getInstance(GlobalApplication.instance).getChangbaItems().contains(app);
                    } else if (notifier.identityType == 2) {
                        isEqual = AppConfig.getInstance(GlobalApplication.instance).getWanquItems().contains(app);
                    }
                    if (isEqual) {
                        notifier.local = 1;
                        saveNotifier(notifier);
                        Intent extra = new Intent(GlobalApplication.instance, NotifierService.class);
                        extra.putExtra("EXTRA_TYPE", notifier.type);
                        showNotificationWithType(extra, notifier);
                    }
                    break;
                default:
                    break;
            }
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            // 处理绑定等方法的返回数据

            // 获取方法
            final String method = intent.getStringExtra("method");
            // 方法返回错误码
            final int errorCode = intent.getIntExtra("error_msg", 0);
            // 返回内容
            final String content = new String(intent.getByteArrayExtra("content"));

            // The content bytes are decoded with the platform default charset. The error code
            // comes from the int extra error_msg and defaults to 0 when missing, which the bind
            // branch treats as success.
            LogUtils.log(TAG, "ACTION_RECEIVE: method : " + method);
            LogUtils.log(TAG, "ACTION_RECEIVE: result : " + errorCode);
            LogUtils.log(TAG, "ACTION_RECEIVE: content : " + content);

            // Only bind results are processed; results for setting or deleting tags, and for any
            // other method, are ignored.
            if ("method_bind".equalsIgnoreCase(method)) {
                if (errorCode == 0) {
                    // 解析返回内容
                    try {
                        // On success, response_params supplies the channel fields. Its JSON text
                        // is also passed to InitDataTask, and the ChannelBind is saved last. A
                        // JSONException skips both the task and the save.
                        final JSONObject contentJson = new JSONObject(content);
                        final JSONObject params = contentJson.getJSONObject("response_params");
                        final ChannelBind ret;
                        if (null == params) {
                            ret = null;
                        } else {
                            ret = new ChannelBind();
                            ret.appid = params.optString("appid");
                            ret.channel = params.optString("channel_id");
                            ret.creatorId = params.optString("creator_id");
                            // Missing fields fall back to the opt defaults: an empty string for
                            // the ids and 0 for bind_time.
                            ret.bindTime = params.optLong("bind_time");
                        }
                        if ("method_bind".equals(method)) {
                            TaskExecutor.executeTask(new InitDataTask(context.getApplicationContext()), new String[]{params.toString()});
                        } else if ("method_unbind".equals(method)) {
                            TaskExecutor.executeTask(new InitDataTask(context.getApplicationContext()), new Object[0]);
                        }
                        BuildPropStore.saveChannelBind(context, ret);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.logException(PushStarter.TAG, e);
                    }
                } else if (errorCode == 30607) {
                    // 绑定返回 30607 时重新启动推送
                    PushStarter.startWork(context);
                }
            } else if ("method_set_tags".equalsIgnoreCase(method)) {
            } else if ("method_del_tags".equalsIgnoreCase(method)) {
            }
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
            // Nothing to do
        }
    }
}
