package com.beldavio.mfzs.model;

import org.json.JSONObject;

public final class VoiceJokeItem
{
  public String id;
  public String title;
  public String url;
  /** Seconds. */
  public int duration;

  /**
   * Null in, null out.
   */
  public static VoiceJokeItem fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    VoiceJokeItem joke = new VoiceJokeItem();
    joke.id = jsonObj.optString("id");
    joke.title = jsonObj.optString("title");
    joke.url = jsonObj.optString("url");
    joke.duration = jsonObj.optInt("duration");
    return joke;
  }
}
