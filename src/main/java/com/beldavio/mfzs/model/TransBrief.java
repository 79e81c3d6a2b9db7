/*
 * Short transfer record read from a JSON object.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class TransBrief implements Serializable
{
  public String localUrl;
  public String sn;
  public String transId;
  public String url;

  /**
   * jsonObj must be non-null or the first read throws; missing keys become empty strings.
   */
  public static TransBrief fromJson(JSONObject jsonObj)
  {
    TransBrief temTransBrief = new TransBrief();
    temTransBrief.sn = jsonObj.optString("sn");
    temTransBrief.url = jsonObj.optString("url");
    temTransBrief.transId = jsonObj.optString("transid");
    temTransBrief.localUrl = jsonObj.optString("local_url");
    return temTransBrief;
  }
}
