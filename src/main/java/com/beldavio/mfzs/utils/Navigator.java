/*
 * Static helpers that build Intents and start screens, the camera, the gallery, other apps or the
 * package installer, with arguments passed as string-keyed extras. Helpers that may run from a
 * non-Activity context add FLAG_ACTIVITY_NEW_TASK. launchApp, installApk and the broadcast helpers
 * use GlobalApplication.instance as their context. Some helpers share state through static fields
 * rather than extras: openSelectLogin stores a Handler in GlobalApplication.mainHandler, and
 * openTransparent fills TransparentActivity's static slots before starting it. The for-result
 * helpers return to the caller's onActivityResult with request codes 200, 201, 204 and 207.
 */
package com.beldavio.mfzs.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.beldavio.mfzs.FloatToast;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ActionExecutor;
import com.beldavio.mfzs.activity.CropImageActivity;
import com.beldavio.mfzs.activity.FindFriendActivity;
import com.beldavio.mfzs.activity.GameGroupActivity;
import com.beldavio.mfzs.activity.GameIntroActivity;
import com.beldavio.mfzs.activity.GuildCardActivity;
import com.beldavio.mfzs.activity.GuildInviteActivity;
import com.beldavio.mfzs.activity.LoginActivity;
import com.beldavio.mfzs.activity.MainActivity;
import com.beldavio.mfzs.activity.MembersActivity;
import com.beldavio.mfzs.activity.ProfileActivity;
import com.beldavio.mfzs.activity.SelectLoginActivity;
import com.beldavio.mfzs.activity.SettingActivity;
import com.beldavio.mfzs.activity.TipsActivity;
import com.beldavio.mfzs.activity.TransparentActivity;
import com.beldavio.mfzs.activity.WeiboFriendsActivity;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.AppDetail;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.board.CameraCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class Navigator {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with an application or service context, not only
     * an Activity.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, unlike openSettings, so callers pass an Activity context.
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void openFindFriend(Context context) {
        Intent intent = new Intent(context, FindFriendActivity.class);
        context.startActivity(intent);
    }

    public static void openSelectLogin(Context context, boolean showMain) {
        Intent intent = new Intent(context, SelectLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_LOGIN_SHOWMAIN", showMain);
        context.startActivity(intent);
    }

    // Opens the login selection and keeps the handler to be notified afterwards.
    public static void openSelectLogin(Context context, Handler handler) {
        // startActivity returns before the new activity is created, so storing the handler right
        // afterwards still happens before that screen runs. There is one global slot, so a later
        // call replaces an earlier handler.
        openSelectLogin(context, false);
        GlobalApplication.mainHandler = handler;
    }

    public static void openLogin(Context context, Boolean isRegester, Boolean IsShowMain) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Unboxing means a null isRegester throws NullPointerException. The register extra is only
        // added when the value is true, as the string "1", so its absence means plain login.
        if (isRegester) {
            intent.putExtra("EXTRA_MSG_REGISTER_FLAG", "1");
        }
        intent.putExtra("EXTRA_LOGIN_SHOWMAIN", IsShowMain);

        context.startActivity(intent);
    }

    public static void openProfile(Context context, String account, String MyProfile) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_ACCOUNT_ID", account);
        intent.putExtra("EXTRA_MY_PROFILE", MyProfile);
        context.startActivity(intent);
    }

    /**
     * The msg varargs map by position: index 0 to the title, 1 to the content, 2 to the target
     * URL. Null or empty entries are skipped and any entries past index 2 are ignored. For
     * example, openTips(ctx, false, 0, "", "Hi") sets only EXTRA_CONTENT to "Hi".
     */
    public static void openTips(Context context, Boolean isScore, int isSomeTypeShare, String... msg) {
        Intent intent = new Intent(context, TipsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SCORE", isScore);
        // msg is null only when a caller passes an explicit null array; calling with no strings
        // gives an empty array, which this check also covers.
        if (msg != null && msg.length > 0) {
            for (int i = 0; i < msg.length; i++) {
                if (i == 0 && !TextUtils.isEmpty(msg[0])) {
                    intent.putExtra("EXTRA_TITLE", msg[0]);//标题

                }
                if (i == 1 && !TextUtils.isEmpty(msg[1])) {
                    intent.putExtra("EXTRA_CONTENT", msg[1]);//内容
                }
                if (i == 2 && !TextUtils.isEmpty(msg[2])) {
                    intent.putExtra("EXTRA_TARGETURL", msg[2]);//目标地址
                }

            }
        }
        // The share type is always put, even when no message strings were given.
        intent.putExtra("EXTRA_ISSOMETYPE_SHARE", isSomeTypeShare);

        context.startActivity(intent);
    }

    public static void openTransparent(Context context, CameraCallback cb, int isFROMCAMERA) {
        Intent intent = new Intent(context, TransparentActivity.class);
        // Clearing the other two static slots and storing cb before the start means nothing left
        // over from an earlier launch is carried into this one.
        TransparentActivity.pendingActionView = null;
        TransparentActivity.sourceActivity = null;
        TransparentActivity.photoCallback = cb;
        intent.putExtra("EXTRA_FROM_CAMERA", isFROMCAMERA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openGuildCard(Context context, GroupInfo gInfo) {
        Intent intent = new Intent(context, GuildCardActivity.class);
        intent.putExtra("EXTRA_GUILD", gInfo);//公会
        context.startActivity(intent);
    }

    public static void openGuildInvite(Context context, FriendItem profile, GroupInfo gInfo) {
        Intent intent = new Intent(context, GuildInviteActivity.class);
        intent.putExtra("EXTRA_GUILD", gInfo);//公会
        intent.putExtra("EXTRA_PROFILE", profile);
        context.startActivity(intent);
    }

    /**
     * Resolves the string through the application instance, so it needs GlobalApplication.instance
     * to be set; the toast itself appears only if a receiver handles the broadcast.
     */
    public static void showToastResource(int msgReID) {
        sendToastBroadcast(GlobalApplication.instance.getString(msgReID));
    }

    public static void openGameIntro(Context context, AppInfo appRandom, AppDetail appDetail, boolean isGetLastDetail,
                                     boolean ismine) {
        Intent intent = new Intent(context, GameIntroActivity.class);
        intent.putExtra("EXTRA_APP", appRandom);
        intent.putExtra("EXTRA_APP_DETAIL", appDetail);
        intent.putExtra("EXTRA_GET_DETAIL", isGetLastDetail);
        intent.putExtra("EXTRA_ISMINE", ismine);
        context.startActivity(intent);
    }

    public static void openGameGroup(Context context, AppInfo app) {
        Intent intent = new Intent(context, GameGroupActivity.class);
        intent.putExtra("EXTRA_APP", app);
        context.startActivity(intent);
    }

    /**
     * Returns false without a toast when there is no application instance. Returns false with the
     * failure toast when any step throws, and true after starting the package's first launcher
     * activity.
     */
    public static boolean launchApp(final String packageName) {
        final Context context = GlobalApplication.instance;
        if (context == null) {
            return false;
        }
        try {
            PackageInfo pi = null;
            try {
                // An uninstalled package leaves pi null here. The pi.packageName dereference below
                // then throws, and the outer catch turns that into the toast and false.
                pi = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> apps = context.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);
            // next() throws NoSuchElementException when the package has no launcher activity; the
            // outer catch handles that the same way.
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                String pkg = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Needed because the activity is started from the application context, not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName cn = new ComponentName(pkg, className);

                intent.setComponent(cn);
                GlobalApplication.instance.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new FloatToast(context, context.getString(R.string.starting_app_failed)).show();
            return false;
        }
        return true;
    }

    public static void sendToastBroadcast(String msg) {
        Intent intent = new Intent("com.beldavio.mfzs.action.MSR");
        // The numeric MSG value travels with the text, so receivers of this action can tell toast
        // broadcasts apart from other kinds.
        intent.putExtra("MSG", 17);//17  mark for toast
        intent.putExtra("TOAST_MSG", msg);
        GlobalApplication.instance.sendBroadcast(intent);
    }

    /**
     * The comparison with true just means mid is non-empty. For mid "42" the GET request carries
     * m=gift, act=1 and gift_id=42. Only its URI is kept and opened as a web page, and any
     * exception is printed and swallowed.
     */
    public static void sendGiftRequest(String mid) {
        if (!TextUtils.isEmpty(mid) == (true)) {
            try {
                ArrayList<NameValuePair> pramems = new ArrayList<NameValuePair>();
                pramems.add(new BasicNameValuePair("m", "gift"));
                pramems.add(new BasicNameValuePair("act", "1"));
                pramems.add(new BasicNameValuePair("gift_id", mid));

                final String url = ApiClient.getInstance(GlobalApplication.instance).newRequest(pramems, "GET").getURI().toString();

                openWebPage(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openWebPage(String url) {
        // The cast on null picks the constructor that takes the model AppInfo; the second argument
        // is the other AppInfo class, com.beldavio.mfzs.AppInfo, built from 2000 and the url.
        ActionExecutor actionExecutor = new ActionExecutor((AppInfo) null,
                new com.beldavio.mfzs.AppInfo(2000, url));
        actionExecutor.execute();
    }

    public static void pickWeiboFriends(Activity context) {
        Intent intent = new Intent(context, WeiboFriendsActivity.class);
        // The result comes back to this Activity's onActivityResult with request code 204.
        context.startActivityForResult(intent, 204); // pick weibo friends.
    }

    public static void requireLogin(Context context) {
        ToastUtils.showToast(context, R.string.login_hint);
        // Passes false, so the login selection opens with EXTRA_LOGIN_SHOWMAIN set to false.
        Navigator.openSelectLogin(context, false);
    }

    public static void captureImage(Activity context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(file);
        // EXTRA_OUTPUT asks the camera app to write the full image to this file, not to return a
        // thumbnail; the result arrives with request code 200.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        context.startActivityForResult(intent, 200);    // camera capture.
    }

    public static void openChangbaUser(Context context, String userid) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("changba://changba?userid=" + userid));
        intent.setAction(Intent.ACTION_VIEW);
        // With no app installed for this custom scheme, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        context.startActivity(intent);
    }

    public static void pickImageFromGallery(Activity context) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        // The picked image's content URI comes back in the result data with request code 201.
        context.startActivityForResult(intent, 201); // select from gallery.
    }

    public static void openCropImage(Activity context, String fileName, Integer uploadType) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("EXTRA_PHOTO_FILE", fileName);
        intent.putExtra("EXTRA_UPLOAD_TYPE", uploadType);
        // Asks the crop screen for a 640 upload size, aspect ratio kept and face detection off;
        // the result returns with request code 207.
        intent.putExtra("EXTRA_CROPIMAGE_UPLOADSIZE",
                640);
        intent.putExtra("EXTRA_CROPIMAGE_MAINTAINASPECTRATIO", true);
        intent.putExtra("EXTRA_CROPIMAGE_DETECTFACES", false);
        context.startActivityForResult(intent, 207); // crop image.
    }

    public static void openMembers(Activity context, int type, AppInfo appInfo,
                                   GroupInfo gi) {
        Intent intent = new Intent(context, MembersActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_APP", appInfo);
        intent.putExtra("EXTRA_GUILD", gi);
        // Takes an Activity but starts without a request code, so no result comes back.
        context.startActivity(intent);
    }

    public static void installApk(String fileName) {
        AppUtils.logDebugDefault("Begin to install " + fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file URI typed as an APK archive makes ACTION_VIEW open the system package installer;
        // NEW_TASK is set because the application context starts it.
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        GlobalApplication.instance.startActivity(intent);
    }
}
