/*
 * Reads floating-window and related settings from the "data" object of a config response. Numeric
 * settings fall back to the field defaults when absent, and the nested start_pkg string is parsed
 * as its own AppInfo JSON.
 */
package com.beldavio.mfzs.model;

import android.text.TextUtils;

import org.json.JSONObject;

public final class FloatConfig
{
  /**
   * Fallback for build_prop_interval; because it is static and not final, changing it also changes
   * the value that new instances start with.
   */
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
   * Never returns null. When jsonObject is non-null its "data" child must be present.
   */
  public static FloatConfig fromJson(JSONObject jsonObject)
  {
    FloatConfig floatConfig = new FloatConfig();
    if (jsonObject != null)
    {
      JSONObject jsonObj = jsonObject.optJSONObject("data");
      floatConfig.floatSwitch = jsonObj.optInt("float_switch", 0);
      floatConfig.screenshotTip = jsonObj.optString("screenshot_tip");
      // A missing build_prop_interval keeps the same default that the field starts with.
      floatConfig.buildPropInterval = jsonObj.optLong("build_prop_interval", defaultBuildPropInterval);
      floatConfig.startFloat = jsonObj.optInt("start_float", 0);
      floatConfig.tsDelay = jsonObj.optLong("ts_delay");

      // These strings are assigned only when non-empty, so absent keys leave the fields null,
      // unlike screenshotTip, which becomes an empty string.
      String wanyouTitle = jsonObj.optString("wanyou_title");

      String qqGroup = jsonObj.optString("qq_group");

      String jiepinRootNo= jsonObj.optString("jiepin_root_no");
      String jiepinRoot = jsonObj.optString("jiepin_root");

      String startPkg = jsonObj.optString("start_pkg");
      if (!(TextUtils.isEmpty(startPkg)))
      {
        // start_pkg has to hold AppInfo JSON text; malformed text leaves startApp null.
        AppInfo appInfo = AppInfo.parse(startPkg);
        floatConfig.startApp = appInfo;
      }
      if (!TextUtils.isEmpty(wanyouTitle))
        floatConfig.wanyouTitle = wanyouTitle;
      if (!TextUtils.isEmpty(qqGroup))
        floatConfig.qqGroup = qqGroup;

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
