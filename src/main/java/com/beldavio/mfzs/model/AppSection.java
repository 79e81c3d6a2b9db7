/*
 * Parses a list of titled app sections from a JSON response whose "data" array holds one object
 * per section. Each object has a type and an "ls" array of AppInfo entries.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppSection implements Serializable
{
  public String title;
  public String type;
  public List items;

  /**
   * items stays null when "ls" is missing or empty, and non-object entries in it are skipped.
   */
  private static AppSection parseSection(JSONObject jsonObj)
  {
    if (jsonObj == null)
      return null;
    AppSection appSection = new AppSection();
    appSection.title = jsonObj.optString("title");
    appSection.type = jsonObj.optString("type");
    JSONArray appsAry = jsonObj.optJSONArray("ls");
    if ((appsAry != null) && (appsAry.length() > 0))
    {
      List apps = new ArrayList();
      for (int i = 0; i < appsAry.length(); i++)
      {
        AppInfo appInfo = AppInfo.fromJson(appsAry.optJSONObject(i));
        if (appInfo != null)
          apps.add(appInfo);
      }
      appSection.items = apps;
    }
    return appSection;
  }

  public static List parseList(String jsonStr)
  {
    List sections = new ArrayList();
    JSONArray dataAry = null;
    try
    {
      JSONObject jsonObj = new JSONObject(jsonStr);
      dataAry = jsonObj.getJSONArray("data");
      int i = dataAry.length();
      int j = 0;
      while (j < i)
      {
        // A non-object element adds a null section, so callers can find null entries in the list.
        sections.add(parseSection(dataAry.optJSONObject(j)));
        j++;
      }
    }
    catch (Exception e)
    {
      // On a parse error the sections read so far are returned, so bad text or a missing "data"
      // array gives an empty list.
      e.printStackTrace();
    }
    return sections;
  }
}
