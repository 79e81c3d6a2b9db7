package com.beldavio.mfzs.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forum topic: read from the server, or a draft being published (files maps each local image path
 * to the sn it got once uploaded, "" before).
 */
public final class Topic implements Serializable
{
  public String topicId;
  public String appId;
  public String pkg;
  public String title;
  public String content;
  public String voicePath;
  public int voiceDuration;
  public ArrayList<String> images;
  public Map<String, String> files;
  public UserAccount owner;
  /** Milliseconds since the epoch. */
  public long createTime;
  public String floor;
  public int replyCount;
  /** 1 pins the topic to the top of the list. */
  public int stickFlag;
  public boolean sent;

  /**
   * Null in, null out.
   */
  public static Topic fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    Topic topic = new Topic();
    topic.topicId = jsonObj.optString("tid");
    topic.appId = jsonObj.optString("appid");
    topic.pkg = jsonObj.optString("pkg");
    topic.title = jsonObj.optString("title");
    topic.content = jsonObj.optString("content");
    topic.voicePath = jsonObj.optString("voice");
    topic.voiceDuration = jsonObj.optInt("duration");
    topic.images = readImages(jsonObj.optJSONArray("images"));
    topic.owner = UserAccount.fromJson(jsonObj.optJSONObject("owner"));
    topic.createTime = jsonObj.optLong("create_time");
    topic.floor = jsonObj.optString("floor");
    topic.replyCount = jsonObj.optInt("reply_count");
    topic.stickFlag = jsonObj.optInt("stick_flag");
    return topic;
  }

  /**
   * The image URLs of a topic or a post; an empty list when the array is missing.
   */
  static ArrayList<String> readImages(JSONArray array)
  {
    ArrayList<String> images = new ArrayList<String>();
    for (int i = 0; array != null && i < array.length(); i++)
    {
      images.add(array.optString(i));
    }
    return images;
  }

  /**
   * The sn of every uploaded file, comma separated.
   */
  public String getSn()
  {
    return files == null ? "" : TextUtils.join(",", files.values());
  }
}
