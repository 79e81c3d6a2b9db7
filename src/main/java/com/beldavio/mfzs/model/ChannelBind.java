/*
 * Holds one channel binding and serializes it to a JSON string.
 */
package com.beldavio.mfzs.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelBind
{
  public long bindTime;
  public String appid;
  public String channel;
  public String creatorId;

  public final String toJson()
  {
    JSONObject jsonObj = new JSONObject();
    try
    {
      jsonObj.put("appid", appid);
      // The channel field goes out under "channel_id", and null string fields are left out of the
      // output.
      jsonObj.put("channel_id", channel);
      jsonObj.put("creator_id", creatorId);
      jsonObj.put("bind_time", bindTime);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return jsonObj.toString();
  }
}
