package com.beldavio.mfzs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account, kept as JSON in the preferences so it outlives the process. An account
 * whose token was cleared stays stored but is no longer signed in.
 */
public final class AccountUtils {

    private static SharedPreferences prefs() {
        return GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.account", Context.MODE_PRIVATE);
    }

    /** The stored account, signed in or not; null when none was ever saved. */
    public static UserAccount getAccount() {
        String json = prefs().getString("account", null);
        try {
            return json == null ? null : UserAccount.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveAccount(UserAccount account) {
        prefs().edit().putString("account", account.toJson()).commit();
    }

    /** Ends the sign-in (the server refused the token); the rest of the account is kept. */
    public static void clearToken() {
        UserAccount account = getAccount();
        if (account != null) {
            account.token = "";
            saveAccount(account);
        }
    }

    /** The signed-in account, or null when nobody is signed in. */
    public static UserAccount getCurrentAccount() {
        UserAccount account = getAccount();
        return account != null && !TextUtils.isEmpty(account.token) ? account : null;
    }

    public static UserAccount getCurrentUser() {
        return getCurrentAccount();
    }

    public static UserAccount getUserAccount() {
        return getCurrentAccount();
    }

    public static boolean isLoggedIn() {
        return getCurrentAccount() != null;
    }

    public static String getUserId() {
        UserAccount account = getCurrentAccount();
        return account == null ? null : account.accountId;
    }

    /** The account id is also the user's chat uid and the number others find them by. */
    public static String getUid() {
        return getUserId();
    }

    public static String getWanyouNo() {
        return getUserId();
    }

    public static String getNickname() {
        UserAccount account = getCurrentAccount();
        return account == null ? null : account.nickname;
    }

    public static String getUserName() {
        return getNickname();
    }

    public static String getAvatarUrl() {
        UserAccount account = getCurrentAccount();
        return account == null ? null : account.avatarUrl;
    }
}
