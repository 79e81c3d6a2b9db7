package com.beldavio.mfzs.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post in a topic, or a reply to a post (replyId set). photos maps each local image path of an
 * outgoing one to the sn it got once uploaded, "" before.
 */
public final class Conversation implements Serializable
{
  public String postId;
  public String replyId;
  public String topicId;
  public String title;
  public String content;
  public String voicePath;
  public int voiceDuration;
  public ArrayList<String> images;
  public Map<String, String> photos;
  public UserAccount owner;
  /** Milliseconds since the epoch. */
  public long createTime;
  public String floor;
  public int replyCount;
  /** The first child replies of a post. */
  public ArrayList<Conversation> replies;
  public boolean sent;

  /**
   * Null in, null out.
   */
  public static Conversation fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    Conversation post = new Conversation();
    post.postId = jsonObj.optString("postid");
    post.replyId = jsonObj.optString("replyid");
    post.topicId = jsonObj.optString("tid");
    post.title = jsonObj.optString("title");
    post.content = jsonObj.optString("content");
    post.voicePath = jsonObj.optString("voice");
    post.voiceDuration = jsonObj.optInt("duration");
    post.images = Topic.readImages(jsonObj.optJSONArray("images"));
    post.owner = UserAccount.fromJson(jsonObj.optJSONObject("owner"));
    post.createTime = jsonObj.optLong("create_time");
    post.floor = jsonObj.optString("floor");
    post.replyCount = jsonObj.optInt("reply_count");
    post.replies = new ArrayList<Conversation>();
    JSONArray replies = jsonObj.optJSONArray("replys");
    for (int i = 0; replies != null && i < replies.length(); i++)
    {
      Conversation reply = fromJson(replies.optJSONObject(i));
      if (reply != null)
      {
        post.replies.add(reply);
      }
    }
    return post;
  }

  /**
   * The sn of every uploaded photo, comma separated.
   */
  public String getSn()
  {
    return photos == null ? "" : TextUtils.join(",", photos.values());
  }
}
