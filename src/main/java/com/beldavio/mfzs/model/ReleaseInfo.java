/*
 * Parses release info from an update response at data.release_info; malformed text throws
 * JSONException to the caller.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReleaseInfo implements Serializable
{
  public int force;
  public String version = "";
  public int versionCode = 0;
  public String url = "";
  public String feature = "";

  public static ReleaseInfo parseJson(String jsonStr)
    throws JSONException
  {
    ReleaseInfo releaseInfo = new ReleaseInfo();
    JSONObject jsonObj1 = new JSONObject(jsonStr);
    // A missing "data" object throws NullPointerException here, while a missing release_info
    // returns the defaults: version code 0 and empty strings.
    JSONObject jsonObj2 = jsonObj1.optJSONObject("data").optJSONObject("release_info");
    if (jsonObj2 != null)
    {
      releaseInfo.force = jsonObj2.optInt("force");
      releaseInfo.version = jsonObj2.optString("version");
      releaseInfo.versionCode = jsonObj2.optInt("version_code");
      releaseInfo.feature = jsonObj2.optString("feature");
      releaseInfo.url = jsonObj2.optString("url");
    }
    return releaseInfo;
  }
}
