package com.beldavio.mfzs.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Titled, typed group of apps; items holds AppInfo entries.
 */
public final class AppSection implements Serializable
{
  public String title;
  public String type;
  public List items;

  /**
   * Returns null for a null entry. items stays null, not an empty list, when "ls" is missing or
   * empty. Entries AppInfo.fromJson returns null for are dropped.
   */
  private static AppSection parseSection(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null)
      return null;
    AppSection appSection = new AppSection();
    appSection.title = paramJSONObject.optString("title");
    appSection.type = paramJSONObject.optString("type");
    JSONArray localJSONArray = paramJSONObject.optJSONArray("ls");
    if ((localJSONArray != null) && (localJSONArray.length() > 0))
    {
      List localObject = new ArrayList();
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        AppInfo localAppInfo = AppInfo.fromJson(localJSONArray.optJSONObject(i));
        if (localAppInfo != null)
          localObject.add(localAppInfo);
      }
      appSection.items = localObject;
    }
    return appSection;
  }

  /**
   * Expects {"data":[...]} and never returns null. On an error the sections parsed so far are
   * returned. A non-object element adds a null entry.
   */
  public static List parseList(String paramString)
  {
    List localObject = new ArrayList();
    JSONArray localJSONArray = null;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      localJSONArray = localJSONObject.getJSONArray("data");
      int i = localJSONArray.length();
      int j = 0;
      while (j < i)
      {
        localObject.add(parseSection(localJSONArray.optJSONObject(j)));
        j++;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localObject;
  }
}
