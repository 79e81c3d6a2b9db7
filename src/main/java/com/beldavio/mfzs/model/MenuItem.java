/*
 * Builds a menu entry from a JSON object.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class MenuItem implements Serializable
{
  public String isLogin;
  public String title;
  public String url;
  public String icon;

  /**
   * Never returns null: null input gives an entry with all fields null, while a missing key gives
   * an empty string.
   */
  public static MenuItem fromJson(JSONObject json)
  {
    MenuItem menuItem = new MenuItem();
    if (json != null)
    {
      menuItem.title = json.optString("title");
      menuItem.url = json.optString("url");
      menuItem.isLogin = json.optString("isLogin");
      menuItem.icon = json.optString("icon");
    }
    return menuItem;
  }
}
