/*
 * Keeps the home-screen ad slots parsed from a JSON config and persists that config in shared
 * preferences. parseJson walks home.slides, turns each slide's ads into AdItem objects keyed by
 * the slide's pos, and keeps the whole input as rawJson. save writes rawJson and load reads it
 * back through parseJson, so a config must come from parseJson before save can store anything.
 * equals compares two configs by that raw text.
 */
package com.beldavio.mfzs.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdsConfig implements Serializable
{
  /**
   * Maps an Integer slot position to an ArrayList of AdItem; a slide with no usable ads still gets
   * an empty list.
   */
  public HashMap slotAds;
  public String rawJson;

  public AdsConfig()
  {
    this.slotAds = new HashMap();
  }

  public static AdsConfig load()
  {
    try
    {
      // A missing or empty stored value skips parsing and returns null, and so does stored text
      // that does not parse.
      String saved = GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.ads", 0).getString("ads", null);
      if (!TextUtils.isEmpty(saved))
      {
        JSONObject jsonObj1 = new JSONObject(saved);
        return parseJson(jsonObj1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static AdsConfig parseJson(JSONObject jsonObj)
  {
    if (jsonObj != null)
      try
      {
        // A missing "home" object makes the next line throw inside the try, so the whole parse
        // returns null.
        JSONObject jsonObj1 = jsonObj.optJSONObject("home");
        AdsConfig adsConfig = new AdsConfig();
        JSONArray jsonAry1 = jsonObj1.optJSONArray("slides");
        if ((jsonAry1 != null) && (jsonAry1.length() >= 0))
          for (int i = 0; i < jsonAry1.length(); i++)
          {
            JSONObject jsonObj2 = jsonAry1.getJSONObject(i);
            if (jsonObj2 == null)
              continue;
            JSONArray jsonAry2 = jsonObj2.optJSONArray("ads");
            ArrayList ads = new ArrayList();
            if ((jsonAry2 != null) && (jsonAry2.length() >= 0))
              for (int j = 0; j < jsonAry2.length(); j++)
              {
                JSONObject jsonObj3 = jsonAry2.getJSONObject(j);
                if (jsonObj3 == null)
                  continue;
                AdItem adItem = AdItem.fromJson(jsonObj3);
                if (adItem == null)
                  continue;
                ads.add(adItem);
              }
            // A slide without pos lands at 0, and when two slides share a pos only the later list
            // is kept.
            int pos = jsonObj2.optInt("pos");
            adsConfig.slotAds.put(Integer.valueOf(pos), ads);
          }
        // The full input is kept, not just the home part, so that load can rebuild the same config
        // from storage.
        adsConfig.rawJson = jsonObj.toString();
        return adsConfig;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    return null;
  }

  public static void save(AdsConfig adsConfig)
  {
    try
    {
      if ((adsConfig != null) && (!TextUtils.isEmpty(adsConfig.rawJson)))
      {
        SharedPreferences.Editor editor = GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.ads", 0).edit();
        editor.putString("ads", adsConfig.rawJson);
        // commit writes synchronously; a null config or an empty rawJson stores nothing.
        editor.commit();
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final boolean equals(Object obj)
  {
    boolean result;
    try
    {
      // A non-AdsConfig argument fails the cast and a null one fails on rawJson, and both end as
      // false. Configs whose rawJson is empty never compare equal.
      AdsConfig adsConfig = (AdsConfig)obj;
      if ((TextUtils.isEmpty(this.rawJson)) || (TextUtils.isEmpty(adsConfig.rawJson)))
        return false;
      result = this.rawJson.equals(adsConfig.rawJson);
    }
    catch (Exception e)
    {
      return false;
    }
    return result;
  }
}
