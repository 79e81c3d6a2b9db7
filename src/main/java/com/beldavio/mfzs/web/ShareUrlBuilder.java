package com.beldavio.mfzs.web;

import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the web pages get from the app: the shared strategy page of a game, and the signed-in user
 * the login bridge hands to a page.
 */
public final class ShareUrlBuilder {

    private ShareUrlBuilder() {
    }

    /**
     * The strategy page shared for the game with this id (games whose mfGl is "1"); it needs no
     * installed version.
     */
    public static String build(String appId) {
        return ResponseChecker.buildUrl("strategy", appId, null, null, null);
    }

    /**
     * The signed-in user as JSON (account_id, nickname, avatar_url, score, token), for the page's
     * mf_user_info; null when nobody is signed in.
     */
    public static String buildUserInfo() {
        UserAccount user = AccountUtils.getCurrentAccount();
        if (user == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("account_id", user.accountId);
            json.put("nickname", user.nickname);
            json.put("avatar_url", user.avatarUrl);
            json.put("score", user.score);
            json.put("token", user.token);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
