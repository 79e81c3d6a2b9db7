/*
 * Score and tip text parsed from a JSON object.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class ScoreTips implements Serializable
{
  public String score;
  public String tips;

  /**
   * Null input gives null, and missing keys become empty strings.
   */
  public static ScoreTips fromJson(JSONObject jsonObj)
  {
    if (jsonObj != null)
    {
      ScoreTips scoreTips = new ScoreTips();
      scoreTips.score = jsonObj.optString("score");
      scoreTips.tips = jsonObj.optString("tips");
      return scoreTips;
    }

    return null;
  }
}
