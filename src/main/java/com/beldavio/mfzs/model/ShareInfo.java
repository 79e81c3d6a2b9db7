/*
 * Share content, redirect, title and url read from a JSON object; AppDetail.parse uses it for its
 * share field.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class ShareInfo implements Serializable
{
  public String content;
  public String redirect;
  public String title;
  public String url;

  /**
   * Returns null for null input, which is what AppDetail.parse passes when "share" is absent.
   */
  public static ShareInfo fromJson(JSONObject jsonObj)
  {
    if (jsonObj != null)
    {
      ShareInfo shareInfo = new ShareInfo();
      shareInfo.content = jsonObj.optString("content");
      shareInfo.redirect = jsonObj.optString("redirect");
      shareInfo.title = jsonObj.optString("title");
      shareInfo.url = jsonObj.optString("url");
      return shareInfo;
    }

    return null;
  }
}
