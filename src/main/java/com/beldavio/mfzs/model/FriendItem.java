package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user as a friend list, search result or member row shows it. uid is the Weibo user id of a
 * Weibo friend, id the user's id here.
 */
public final class FriendItem implements Serializable
{
  public String id;
  public String uid;
  public String nickName;
  public String avatarUrl;
  public String detail;
  public String jid;
  /** The row kind in friend lists (e.g. "friends", "add_info", "invite_info"). */
  public String type;
  /** "1" once a Weibo friend has been invited. */
  public String invited;

  /**
   * Null in, null out.
   */
  public static FriendItem fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    FriendItem friend = new FriendItem();
    friend.id = jsonObj.optString("id");
    friend.uid = jsonObj.optString("uid");
    friend.nickName = jsonObj.optString("nickname");
    friend.avatarUrl = jsonObj.optString("avatar_url");
    friend.detail = jsonObj.optString("detail");
    friend.jid = jsonObj.optString("jid");
    friend.type = jsonObj.optString("type");
    friend.invited = jsonObj.optString("invited");
    return friend;
  }
}
