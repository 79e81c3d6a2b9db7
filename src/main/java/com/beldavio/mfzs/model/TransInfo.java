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

  /**
   * Reads the object at data.trans of the given text. Keys missing inside trans become "". Note
   * "transid" maps to transId and "local_url" to localUrl.
   */
  public static TransInfo fromJson(String paramString)
  {
    JSONObject localJSONObject1 = null;
    try
    {
      localJSONObject1 = new JSONObject(paramString);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      throw new IllegalArgumentException(localJSONException);
    }
    JSONObject localJSONObject3 = localJSONObject1.optJSONObject("data").optJSONObject("trans");
    TransInfo localTransInfo = new TransInfo();
    localTransInfo.sn = localJSONObject3.optString("sn");
    localTransInfo.url = localJSONObject3.optString("url");
    localTransInfo.transId = localJSONObject3.optString("transid");
    localTransInfo.localUrl = localJSONObject3.optString("local_url");
    localTransInfo.title = localJSONObject3.optString("title");
    localTransInfo.content = localJSONObject3.optString("content");
    localTransInfo.dataUrl = localJSONObject3.optString("data_url");
    localTransInfo.lbDataUrl = localJSONObject3.optString("lb_data_url");
    return localTransInfo;
  }
}
