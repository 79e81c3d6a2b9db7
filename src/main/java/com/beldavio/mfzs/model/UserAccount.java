/*
 * User account record read from and written to JSON. fromJson copies the server keys into fields
 * and wraps the three changba values in an AccessToken, and toJson writes most of them back under
 * the same keys. Equality and hashing use accountId only.
 */
package com.beldavio.mfzs.model;

import com.changba.aidl.AccessToken;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAccount implements Serializable
{
  public String avatarUrl;
  public String email;
  public String jid;
  public int isBindWeibo;
  public int isBindChangba;
  public String level;
  public String nickname;
  public String passwd;
  public String score;
  public String bgImg;
  public String server;
  public String token;
  public String accountId;
  /**
   * The spare fields are not touched by fromJson or toJson, so they do not survive a JSON round
   * trip.
   */
  public String spareC;
  public String spareE;
  public String spareF;
  public String spareG;
  public String spareH;
  /**
   * Built by fromJson from changbaToken, changbaExpires and changbaScope; toJson needs it to be
   * non-null.
   */
  public AccessToken changbaAuth;
  public String changbaUserInfo;
  public int spareT;
  public String spareN;
  public String ptype;
  public String customImgUrl;
  public String customImgPath;

  public String mfMoney;
  public String mfPrestige;

  /** Third-party sign-in (QQ, Weibo): the token's expiry and the user's id there. */
  public String expireTime;
  public String openId;
  /** Sent with the password when AppConfig.coopwdEnabled. */
  public String coopwd;
  /** -99 with the server's message when a login failed. */
  public int status;
  public String message;

  /**
   * Null input gives null; missing strings become empty and missing flags become 0.
   */
  public static UserAccount fromJson(JSONObject jsonObj)
  {
    if (jsonObj != null)
    {
      UserAccount userAccount = new UserAccount();
      userAccount.accountId = jsonObj.optString("account_id");
      userAccount.token = jsonObj.optString("token");
      userAccount.avatarUrl = jsonObj.optString("avatar_url");
      userAccount.nickname = jsonObj.optString("nickname");
      userAccount.level = jsonObj.optString("level");
      userAccount.jid = jsonObj.optString("jid");
      userAccount.server = jsonObj.optString("server");
      userAccount.passwd = jsonObj.optString("passwd");
      userAccount.score = jsonObj.optString("score");
      userAccount.bgImg = jsonObj.optString("bg_img");
      userAccount.email = jsonObj.optString("email");
      userAccount.customImgUrl = jsonObj.optString("customImg_url");
      userAccount.customImgPath = jsonObj.optString("customImg_path");
      userAccount.ptype = jsonObj.optString("ptype");
      userAccount.isBindWeibo = jsonObj.optInt("isBindWeibo");
      userAccount.isBindChangba = jsonObj.optInt("isBindChangba");
      userAccount.changbaUserInfo = jsonObj.optString("changbaUserinfo");
      userAccount.mfMoney = jsonObj.optString("mf_money");
      userAccount.mfPrestige = jsonObj.optString("mf_prestige");
      // Built even when the changba keys are absent, so changbaAuth is non-null after fromJson.
      userAccount.changbaAuth = new AccessToken(
          jsonObj.optString("changbaToken"),
          jsonObj.optString("changbaExpires"),
          jsonObj.optString("changbaScope")
          );
      return userAccount;
    }

    return null;
  }

  public final String toJson()
  {
    JSONObject jsonObj = new JSONObject();
    try
    {
      // expireTime, openId, coopwd, status and message are not written, so a round trip through
      // toJson and fromJson drops them.
      jsonObj.put("account_id", this.accountId);
      jsonObj.put("token", this.token);
      jsonObj.put("avatar_url", this.avatarUrl);
      jsonObj.put("nickname", this.nickname);
      jsonObj.put("level", this.level);
      jsonObj.put("jid", this.jid);
      jsonObj.put("server", this.server);
      jsonObj.put("passwd", this.passwd);
      jsonObj.put("bg_img", this.bgImg);
      jsonObj.put("score", this.score);
      jsonObj.put("email", this.email);
      jsonObj.put("ptype", this.ptype);
      jsonObj.put("customImg_url", this.customImgUrl);
      jsonObj.put("customImg_path", this.customImgPath);
      jsonObj.put("isBindWeibo", isBindWeibo);
      jsonObj.put("isBindChangba", isBindChangba);
      // Only JSONException is caught, so a null changbaAuth makes toJson throw.
      jsonObj.put("changbaToken", changbaAuth.a());
      jsonObj.put("changbaExpires", changbaAuth.b());
      jsonObj.put("changbaScope", changbaAuth.c());
      jsonObj.put("changbaUserinfo", changbaUserInfo);
      jsonObj.put("mf_money", mfMoney);
      jsonObj.put("mf_prestige", mfPrestige);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return jsonObj.toString();
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result;
    try
    {
      String ownId = accountId;
      // A null argument, a non-UserAccount argument or a null own accountId throws here, and the
      // catch turns that into false.
      String otherId = ((UserAccount)obj).accountId;
      if (ownId.equals(otherId))
      {
        result = true;
        return result;
      }
    }
    catch (Exception e)
    {
      result = false;
      return result;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Matches equals by using accountId alone.
    return accountId == null ? 0 : accountId.hashCode();
  }
}
