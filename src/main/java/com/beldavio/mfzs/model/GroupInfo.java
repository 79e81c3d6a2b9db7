package com.beldavio.mfzs.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group (guild) of users, usually around one game, with its own chat room (jid).
 */
public final class GroupInfo implements Serializable
{
  public String groupId;
  public String name;
  public String desc;
  public String avatar;
  public String background;
  public String jid;
  /** "1" for a private group. */
  public String flagPrivate;
  /** The game's version the group was made for. */
  public String gameVer;
  public AppInfo app;

  /**
   * Null in, null out. app is null when the group belongs to no game.
   */
  public static GroupInfo parse(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    GroupInfo group = new GroupInfo();
    group.groupId = jsonObj.optString("gid");
    group.name = jsonObj.optString("name");
    group.desc = jsonObj.optString("description");
    group.avatar = jsonObj.optString("avatar");
    group.background = jsonObj.optString("background");
    group.jid = jsonObj.optString("jid");
    group.flagPrivate = jsonObj.optString("flag_private");
    group.gameVer = jsonObj.optString("game_ver");
    JSONObject app = jsonObj.optJSONObject("app");
    if (app != null)
    {
      group.app = AppInfo.fromJson(app);
    }
    return group;
  }

  /** Each group of a server list, in its order. */
  public static ArrayList parseAll(JSONArray array) throws JSONException
  {
    ArrayList groups = new ArrayList();
    for (int i = 0; i < array.length(); i++)
    {
      groups.add(parse(array.getJSONObject(i)));
    }
    return groups;
  }
}
