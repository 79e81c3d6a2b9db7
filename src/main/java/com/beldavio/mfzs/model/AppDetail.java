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

  /**
   * Reads from {"data":{...}}. Returns null for empty text, a missing "data" object or any parse
   * error. share is null when "share" is not an object.
   */
  public static AppDetail parse(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramString);
        JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
        if (localJSONObject2 != null)
        {
          AppDetail localAppDetail1 = new AppDetail();
          localAppDetail1.appId = localJSONObject2.optString("appid");
          localAppDetail1.intro = localJSONObject2.optString("intro");
          localAppDetail1.loves = localJSONObject2.optInt("loves");
          localAppDetail1.attenUsersCount = localJSONObject2.optInt("atten_users_count");
          localAppDetail1.install = localJSONObject2.optString("install");
          localAppDetail1.downloads = localJSONObject2.optInt("downloads");
          localAppDetail1.star = localJSONObject2.optInt("star");
          localAppDetail1.share = ShareInfo.fromJson(localJSONObject2.optJSONObject("share"));
          JSONArray localJSONArray = localJSONObject2.optJSONArray("atten_users");
          // attenUsers stays null when the array is missing or empty. attenUsersCount is read
          // separately and not checked against it.
          if ((localJSONArray != null) && (localJSONArray.length() > 0))
          {
            List localObject = new ArrayList();
            for (int i = 0; i < localJSONArray.length(); i++)
            {
              // A non-object element throws, and the catch turns the whole result into null.
              FriendItem friendItem = FriendItem.fromJson(localJSONArray.getJSONObject(i));
              if (friendItem != null)
                localObject.add(friendItem);
            }
            localAppDetail1.attenUsers = localObject;
          }
          return localAppDetail1;
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return null;
  }
}
