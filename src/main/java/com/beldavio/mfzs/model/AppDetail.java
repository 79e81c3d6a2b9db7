/*
 * Parses an app detail response: the fields under "data", a ShareInfo from its "share" object and
 * a FriendItem list from "atten_users". Returns null when the text is empty, is not JSON or has no
 * data object.
 */
package com.beldavio.mfzs.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppDetail implements Serializable
{
  public String appId;
  public ShareInfo share;
  public String intro;
  public String install;
  public int loves;
  public int star;
  public List attenUsers;
  public int attenUsersCount;
  public int downloads;

  public static AppDetail parse(String jsonStr)
  {
    if (!TextUtils.isEmpty(jsonStr))
    {
      try
      {
        JSONObject root = new JSONObject(jsonStr);
        JSONObject data = root.optJSONObject("data");
        if (data != null)
        {
          AppDetail appDetail = new AppDetail();
          appDetail.appId = data.optString("appid");
          appDetail.intro = data.optString("intro");
          appDetail.loves = data.optInt("loves");
          appDetail.attenUsersCount = data.optInt("atten_users_count");
          appDetail.install = data.optString("install");
          appDetail.downloads = data.optInt("downloads");
          appDetail.star = data.optInt("star");
          // ShareInfo.fromJson returns null when "share" is absent, so share can be null.
          appDetail.share = ShareInfo.fromJson(data.optJSONObject("share"));
          JSONArray usersAry = data.optJSONArray("atten_users");
          // attenUsers stays null, not an empty list, when the array is missing or empty.
          if ((usersAry != null) && (usersAry.length() > 0))
          {
            List users = new ArrayList();
            for (int i = 0; i < usersAry.length(); i++)
            {
              // getJSONObject throws on a non-object element, which drops the whole detail to
              // null; null FriendItem results are skipped.
              FriendItem friendItem = FriendItem.fromJson(usersAry.getJSONObject(i));
              if (friendItem != null)
                users.add(friendItem);
            }
            appDetail.attenUsers = users;
          }
          return appDetail;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }
}
