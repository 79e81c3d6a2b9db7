package com.beldavio.mfzs.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of users from the friends module.
 */
public final class FriendListResult
{
  public ArrayList<FriendItem> friends = new ArrayList<FriendItem>();

  /**
   * Reads data.friends. A null data gives an empty list.
   */
  public static FriendListResult fromJson(JSONObject data)
  {
    FriendListResult result = new FriendListResult();
    if (data != null)
    {
      result.addAll(data.optJSONArray("friends"), null);
    }
    return result;
  }

  /**
   * The Weibo friends (act 6): those already here (data.joined) under an "add_info" title row, then
   * those to invite (data.invite) under an "invite_info" one; a group without entries has no title.
   */
  public static FriendListResult fromJsonType6(JSONObject data)
  {
    FriendListResult result = new FriendListResult();
    if (data != null)
    {
      result.addGroup(data.optJSONArray("joined"), "add_info");
      result.addGroup(data.optJSONArray("invite"), "invite_info");
    }
    return result;
  }

  private void addGroup(JSONArray array, String type)
  {
    if (array != null && array.length() > 0)
    {
      FriendItem title = new FriendItem();
      title.nickName = type;
      friends.add(title);
      addAll(array, type);
    }
  }

  /**
   * type, when given, replaces each entry's own.
   */
  private void addAll(JSONArray array, String type)
  {
    for (int i = 0; array != null && i < array.length(); i++)
    {
      FriendItem friend = FriendItem.fromJson(array.optJSONObject(i));
      if (friend != null)
      {
        if (type != null)
        {
          friend.type = type;
        }
        friends.add(friend);
      }
    }
  }
}
