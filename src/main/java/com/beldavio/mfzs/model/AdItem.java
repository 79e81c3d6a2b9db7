/*
 * Builds one ad entry, with image, redirect target and tip text, from a JSON object;
 * AdsConfig.parseJson calls it once for each ad in a slide.
 */
package com.beldavio.mfzs.model;

import org.json.JSONObject;

public final class AdItem
{
  public String redirectUrl;
  public String imgUrl;
  public String tips;

  /**
   * Returns null for a null object, and a missing key becomes an empty string rather than null.
   */
  public static AdItem fromJson(JSONObject jsonObj)
  {
    if (jsonObj != null)
      try
      {
        AdItem adItem = new AdItem();
        adItem.imgUrl = jsonObj.optString("img_url");
        adItem.redirectUrl = jsonObj.optString("redirect_url");
        adItem.tips = jsonObj.optString("tips");
        return adItem;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    return null;
  }
}
