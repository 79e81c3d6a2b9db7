/*
 * Post entry built either locally by create, with a kind and subject, or from JSON by fromJson.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class PostInfo implements Serializable
{
  public String content;

  /**
   * fromJson does not read kind, so parsed posts keep 1.
   */
  public int kind = 1;
  public String drawDesc;
  public String id;
  public String logo;
  public String url;
  public String subject;
  public int drawFlag;

  public static PostInfo create(int kind, String subject)
  {
    PostInfo postInfo = new PostInfo();
    postInfo.kind = kind;
    postInfo.subject = subject;
    return postInfo;
  }

  public static PostInfo fromJson(JSONObject jsonObj)
  {
    // Null input yields null; missing strings become empty and a missing draw_flag becomes 0.
    if (jsonObj == null)
    {
      return null;
    }
    PostInfo postInfo  = new PostInfo();
    postInfo.id = jsonObj.optString("id");
    postInfo.logo = jsonObj.optString("logo");
    postInfo.url = jsonObj.optString("url");
    postInfo.subject = jsonObj.optString("subject");
    postInfo.drawDesc = jsonObj.optString("draw_desc");
    postInfo.drawFlag = jsonObj.optInt("draw_flag");
    postInfo.content = jsonObj.optString("content");
    return postInfo;
  }
}
