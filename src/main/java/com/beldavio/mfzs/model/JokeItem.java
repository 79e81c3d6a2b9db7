package com.beldavio.mfzs.model;

import org.json.JSONObject;

public final class JokeItem
{
  public String id;
  public String content;

  /**
   * Null in, null out.
   */
  public static JokeItem fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    JokeItem joke = new JokeItem();
    joke.id = jsonObj.optString("id");
    joke.content = jsonObj.optString("content");
    return joke;
  }
}
