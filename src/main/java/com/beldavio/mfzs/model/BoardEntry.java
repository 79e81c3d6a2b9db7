package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One user on a Changba board. Equal when the userIds match.
 */
public final class BoardEntry implements Serializable
{
  public String userId;
  public String nickname;
  public String avatarUrl;
  public String signature;
  public String rankValue;
  /** 2 and 3 mean the signed-in user already follows this one. */
  public int followState;
  /** Whether the server said if the user is bound (is_bind), and if so whether bound. */
  public boolean hasBindState;
  public boolean bound;
  public boolean isNew;
  public boolean isSelfBringTop;

  /**
   * Null in, null out.
   */
  public static BoardEntry fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    BoardEntry entry = new BoardEntry();
    entry.userId = jsonObj.optString("uid");
    entry.nickname = jsonObj.optString("nickname");
    entry.avatarUrl = jsonObj.optString("avatar_url");
    entry.signature = jsonObj.optString("signature");
    entry.rankValue = jsonObj.optString("rank_value");
    entry.followState = jsonObj.optInt("follow_state");
    entry.hasBindState = jsonObj.has("is_bind");
    entry.bound = jsonObj.optInt("is_bind") == 1;
    entry.isNew = jsonObj.optInt("is_new") == 1;
    entry.isSelfBringTop = jsonObj.optInt("self_bring_top") == 1;
    return entry;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof BoardEntry && userId != null && userId.equals(((BoardEntry) o).userId);
  }

  @Override
  public int hashCode()
  {
    return userId == null ? 0 : userId.hashCode();
  }
}
