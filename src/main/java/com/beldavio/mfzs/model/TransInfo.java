/*
 * Parses a transfer record from a response string at data.trans.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransInfo implements Serializable
{
  public String content;
  public String dataUrl;
  public String lbDataUrl;
  public String localUrl;
  public String sn;
  public String title;
  public String transId;
  public String url;

  public static TransInfo fromJson(String jsonStr)
  {
    JSONObject root = null;
    try
    {
      root = new JSONObject(jsonStr);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // Malformed text is rethrown as an unchecked IllegalArgumentException that wraps the
      // JSONException.
      throw new IllegalArgumentException(e);
    }
    // A missing data or trans object throws NullPointerException, either on this line or on the
    // next read.
    JSONObject trans = root.optJSONObject("data").optJSONObject("trans");
    TransInfo transInfo = new TransInfo();
    transInfo.sn = trans.optString("sn");
    transInfo.url = trans.optString("url");
    transInfo.transId = trans.optString("transid");
    transInfo.localUrl = trans.optString("local_url");
    transInfo.title = trans.optString("title");
    transInfo.content = trans.optString("content");
    transInfo.dataUrl = trans.optString("data_url");
    transInfo.lbDataUrl = trans.optString("lb_data_url");
    return transInfo;
  }
}
