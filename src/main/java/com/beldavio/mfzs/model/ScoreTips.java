package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class ScoreTips implements Serializable
{
  public String score;
  public String tips;

  /**
   * Null in, null out. optString turns a numeric score into its text form.
   */
  public static ScoreTips fromJson(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
      ScoreTips scoreTips = new ScoreTips();
      scoreTips.score = paramJSONObject.optString("score");
      scoreTips.tips = paramJSONObject.optString("tips");
      return scoreTips;
    }

    return null;
  }
}
