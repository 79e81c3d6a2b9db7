package com.beldavio.mfzs.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * For null input the defaults hold: switches 0, interval defaultBuildPropInterval, the rest null.
 */
public final class FloatConfig
{
  public static long defaultBuildPropInterval = 7776000000L;
  public int floatSwitch = 0;

  public String screenshotTip = null;
  public long buildPropInterval = defaultBuildPropInterval;
  public int startFloat = 0;
  public AppInfo startApp;
  public String wanyouTitle;
  public String qqGroup;
  public String jiepinRootNo;
  public String jiepinRoot;
  public long tsDelay = 0L;

  /**
   * Never returns null. When paramJSONObject is non-null its "data" child must be present.
   */
  public static FloatConfig fromJson(JSONObject paramJSONObject)
  {
    FloatConfig floatConfig = new FloatConfig();
    if (paramJSONObject != null)
    {
      JSONObject jsonObj = paramJSONObject.optJSONObject("data");
      floatConfig.floatSwitch = jsonObj.optInt("float_switch", 0);
      floatConfig.screenshotTip = jsonObj.optString("screenshot_tip");
      // Falls back to the static default when the key is absent.
      floatConfig.buildPropInterval = jsonObj.optLong("build_prop_interval", defaultBuildPropInterval);
      floatConfig.startFloat = jsonObj.optInt("start_float", 0);
      floatConfig.tsDelay = jsonObj.optLong("ts_delay");

      String str1 = jsonObj.optString("wanyou_title");

      String str2 = jsonObj.optString("qq_group");

      String jiepinRootNo= jsonObj.optString("jiepin_root_no");
      String jiepinRoot = jsonObj.optString("jiepin_root");

      // start_pkg holds JSON text for an app. Unparsable text leaves startApp null.
      String str3 = jsonObj.optString("start_pkg");
      if (!(TextUtils.isEmpty(str3)))
      {
        AppInfo localAppInfo = AppInfo.parse(str3);
        floatConfig.startApp = localAppInfo;
      }
      // Empty values keep the null defaults rather than storing "".
      if (!TextUtils.isEmpty(str1))
        floatConfig.wanyouTitle = str1;
      if (!TextUtils.isEmpty(str2))
        floatConfig.qqGroup = str2;

      if (!TextUtils.isEmpty(jiepinRootNo)) {
          floatConfig.jiepinRootNo = jiepinRootNo;
      }
      if (!TextUtils.isEmpty(jiepinRoot))
          floatConfig.jiepinRoot = jiepinRoot;


      return floatConfig;
    }
    return floatConfig;
  }
}
