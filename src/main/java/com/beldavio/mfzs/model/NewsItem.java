package com.beldavio.mfzs.model;

import org.json.JSONObject;

/**
 * A game news row. kind 1 is news, 2 a section title and 3 a "nothing here" line, as in PostInfo.
 */
public final class NewsItem
{
  public int kind = 1;
  public String id;
  public String title;
  public String url;

  public static NewsItem create(int kind, String title)
  {
    NewsItem item = new NewsItem();
    item.kind = kind;
    item.title = title;
    return item;
  }

  /**
   * Null in, null out.
   */
  public static NewsItem fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    NewsItem item = new NewsItem();
    item.id = jsonObj.optString("id");
    item.title = jsonObj.optString("title");
    item.url = jsonObj.optString("url");
    return item;
  }
}
