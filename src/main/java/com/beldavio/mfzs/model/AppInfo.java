/*
 * Describes one app entry and converts it to and from JSON. fromJson fills the fields from server
 * keys and turns each "f" element into a feature through the root com.beldavio.mfzs.AppInfo class,
 * and toJson writes them back the same way. findFeature picks the feature whose id equals
 * defFeature. Entries sort by priority and then by rank, while equality and hashing use appId
 * only.
 */
package com.beldavio.mfzs.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfo implements Serializable, Comparable
{
  public String appId;
  public long lastUpdate;
  public Object extraData;
  public String name;
  /**
   * Default priority and status for entries built by create or fromJson, since neither reads them
   * from JSON.
   */
  public int priority = 6;
  public String pkg = null;
  public int rank;
  public int status = 1;
  public String defFeature;
  public String umengId;
  public String desc;
  public String logo;
  public String background;
  public String downloadUrl;
  public String jid;
  public long customFeature;
  public String customMark;
  public String mfGl;
  public String showFloat;
  public String toggle;
  public ArrayList features;
  /**
   * Read only through isEnabled, where "1" means enabled.
   */
  private String enabled;

  /**
   * Builds an entry with only priority and name set; all the JSON-backed fields stay null.
   */
  public static AppInfo create(int priority, String name)
  {
    AppInfo appInfo = new AppInfo();
    appInfo.priority = priority;
    appInfo.name = name;
    return appInfo;
  }

  public static AppInfo parse(String jsonStr)
  {
    try
    {
      // Malformed text is logged and gives null.
      JSONObject jsonObj = new JSONObject(jsonStr);
      AppInfo appInfo = fromJson(jsonObj);
      return appInfo;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * A missing string key becomes "", so pkg is "" after parsing even though its field default is
   * null. Each "f" element goes to the root AppInfo.fromJson as is, including null for non-objects, and
   * whatever it returns is added.
   */
  public static AppInfo fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
      return null;

    AppInfo appInfo = new AppInfo();
    appInfo.appId = jsonObj.optString("appid");
    appInfo.pkg = jsonObj.optString("pkg");
    appInfo.name = jsonObj.optString("name");
    appInfo.enabled = jsonObj.optString("enable");
    appInfo.umengId = jsonObj.optString("umeng_id");
    appInfo.desc = jsonObj.optString("desc");
    appInfo.logo = jsonObj.optString("logo");
    appInfo.background = jsonObj.optString("background");
    appInfo.downloadUrl = jsonObj.optString("download_url");
    appInfo.jid = jsonObj.optString("jid");
    // Missing numeric keys read as 0.
    appInfo.customFeature = jsonObj.optLong("custom_feature");
    appInfo.customMark = jsonObj.optString("custom_mark");
    appInfo.mfGl = jsonObj.optString("mf_gl");
    appInfo.showFloat = jsonObj.optString("show_float");
    appInfo.toggle = jsonObj.optString("toggle");
    appInfo.lastUpdate = jsonObj.optLong("mills");
    appInfo.defFeature = jsonObj.optString("def_f");
    // After parsing, features is a fresh list, which is empty when "f" is missing.
    appInfo.features = new ArrayList();
    JSONArray jsonAry = jsonObj.optJSONArray("f");
    if (jsonAry != null)
      for (int i = 0; i < jsonAry.length(); i++)
      {
        JSONObject featureJson = jsonAry.optJSONObject(i);
        com.beldavio.mfzs.AppInfo temFeature = com.beldavio.mfzs.AppInfo.fromJson(featureJson);
        appInfo.features.add(temFeature);
      }
    return appInfo;
  }

  public static JSONObject toJson(AppInfo appInfo)
  {
    if (appInfo == null)
      return null;
    // org.json drops a key whose value is null, so unset fields are absent from the output rather
    // than written as null.
    JSONObject jsonObj = new JSONObject();
    try
    {
      jsonObj.put("appid", appInfo.appId);
      jsonObj.put("pkg", appInfo.pkg);
      jsonObj.put("name", appInfo.name);
      jsonObj.put("enable", appInfo.enabled);
      jsonObj.put("def_f", appInfo.defFeature);
      jsonObj.put("umeng_id", appInfo.umengId);
      jsonObj.put("desc", appInfo.desc);
      jsonObj.put("logo", appInfo.logo);
      jsonObj.put("background", appInfo.background);
      jsonObj.put("download_url", appInfo.downloadUrl);
      jsonObj.put("jid", appInfo.jid);
      jsonObj.put("custom_mark", appInfo.customMark);
      jsonObj.put("mf_gl", appInfo.mfGl);
      jsonObj.put("show_float", appInfo.showFloat);
      jsonObj.put("toggle", appInfo.toggle);
      // customFeature is not written, so a round trip through toJson and then fromJson resets it
      // to 0.
      jsonObj.put("mills", appInfo.lastUpdate);
      JSONArray jsonAry = new JSONArray();
      if (appInfo.features != null)
        for (int i = 0; i < appInfo.features.size(); i++)
        {
          // Each element has to be a root AppInfo feature, as fromJson stores them, or the cast
          // throws.
          com.beldavio.mfzs.AppInfo tempFeature = (com.beldavio.mfzs.AppInfo)appInfo.features.get(i);
          JSONObject featureJson = com.beldavio.mfzs.AppInfo.toJson(tempFeature);
          jsonAry.put(featureJson);
        }
      jsonObj.put("f", jsonAry);
      return jsonObj;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Reached only after a JSONException; the object holds whatever keys were put before it.
    return jsonObj;
  }

  public static boolean isChangba(AppInfo appInfo)
  {
    // A null entry is never treated as Changba or as Weixin.
    return (appInfo != null) && ("changba".equals(appInfo.customMark));
  }

  public static boolean isWeixin(AppInfo appInfo)
  {
    // Weixin matches either by package name or by custom mark.
    return ((appInfo != null) && ("com.tencent.mm".equals(appInfo.pkg)))
        || ((appInfo != null) && ("weixin".equals(appInfo.customMark)));
  }

  public static com.beldavio.mfzs.AppInfo findFeature(AppInfo appInfo)
  {
    // Returns null when there is no default feature id to look for or no feature list to search.
    if ((appInfo == null) || (TextUtils.isEmpty(appInfo.defFeature)) || (appInfo.features == null))
      return null;
    for (int i = 0; i < appInfo.features.size(); i++)
    {
      com.beldavio.mfzs.AppInfo feature = (com.beldavio.mfzs.AppInfo)appInfo.features.get(i);
      // The first match wins; with no match the result is null.
      if (appInfo.defFeature.equals(feature.id))
        return feature;
    }
    return null;
  }

  public final boolean hasFeatures()
  {
    return (this.features != null) && (this.features.size() > 0);
  }

  public final boolean isEnabled()
  {
    return "1".equals(this.enabled);
  }

  public final boolean isToggleOn()
  {
    return "1".equals(this.toggle);
  }

  @Override
  public final int compareTo(Object obj)
  {
    // Orders by ascending priority, then by descending rank. Example: priority 2 sorts before
    // priority 6, and with both at 6, rank 9 sorts before rank 3.
    AppInfo other = (AppInfo)obj;

    if (this.priority > other.priority)
      return 1;
    if (this.priority < other.priority)
      return -1;
    if (this.priority == other.priority)
    {
      if (this.rank > other.rank)
        return -1;
      if (this.rank < other.rank)
        return 1;
    }
    return 0;
  }

  public final String getPkg()
  {
    // Returns a copy of pkg; a null pkg comes back as the text "null".
    return new StringBuffer().append(this.pkg).toString();
  }

  public final String getAppId()
  {
    return new StringBuffer().append(this.appId).toString();
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    // Compares appIds only; the argument must be an AppInfo and this entry's appId must be
    // non-null.
    AppInfo other = (AppInfo)obj;

    return this.appId.equals(other.appId);
  }

  @Override
  public final int hashCode()
  {
    // Uses the same appId as equals, so entries that are equal also hash alike.
    return this.appId == null ? 0 : this.appId.hashCode();
  }

  @Override
  public final String toString()
  {
    return "ID(" + this.appId + "),APP(" + this.pkg + ")," + "lastupdate=" + this.lastUpdate + "," + "enabled=" + this.enabled + "," +
            "features=" + this.features + "," + "toggle=" + this.toggle;
  }
}
