package com.beldavio.mfzs;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable app record that round-trips through fromJson and toJson.
 */
public final class AppInfo implements Serializable {
	public String id = null;
	public int mid = 0;
	public String name = null;
	public String icon = null;
	public String url = null;
	public String login = null;
	public AppInfo() {
		super();
	}
	public AppInfo(int mid, String url) {
		super();
		this.mid = mid;
		this.url = url;
	}
		
	public static AppInfo fromJson(JSONObject json) {
		if(json != null) {
			AppInfo app = new AppInfo();			
			// For missing keys, optString gives an empty string rather than null, and optInt gives
			// 0.
			app.id = json.optString("id");
			app.mid = json.optInt("mid");
			app.name = json.optString("name");
			app.icon = json.optString("icon");
			app.url = json.optString("url");
			app.login = json.optString("login");
			return app;
		}
		return null;
	}

	public static JSONObject toJson(AppInfo app) {
		if (app != null) {
			JSONObject json = new JSONObject();
			try {
				// JSONObject.put with a null value removes the key, so null fields are left out of
				// the output.
				json.put("id", app.id);
				json.put("mid", app.mid);
				json.put("name", app.name);
				json.put("icon", app.icon);
				json.put("url", app.url);
				json.put("login", app.login);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
		return null;
	}

	@Override
	public final String toString() {
		// toJson returns null only for a null argument, so this always yields JSON text.
		return toJson(this).toString();
	}
}
