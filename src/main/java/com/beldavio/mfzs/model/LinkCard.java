/*
 * Link card with url, image, title and text; fromJson and toJson use the same four keys, so a card
 * survives a round trip.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkCard implements Serializable
{
  public String content;
  public String imgUrl;
  public String title;
  public String url;

  public static LinkCard fromJson(JSONObject jsonObj)
  {
    // Null input gives null, and missing keys become empty strings.
    if (jsonObj != null)
      try
      {
        LinkCard linkCard = new LinkCard();
        linkCard.url = jsonObj.optString("url");
        linkCard.imgUrl = jsonObj.optString("img_url");
        linkCard.title = jsonObj.optString("title");
        linkCard.content = jsonObj.optString("content");
        return linkCard;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    return null;
  }

  public final String toJson()
  {
    // Null fields are left out of the output, so they come back as empty strings after fromJson.
    JSONObject jsonObj = new JSONObject();
    try
    {
      jsonObj.put("url", this.url);
      jsonObj.put("img_url", this.imgUrl);
      jsonObj.put("title", this.title);
      jsonObj.put("content", this.content);
      return jsonObj.toString();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return jsonObj.toString();
  }
}
