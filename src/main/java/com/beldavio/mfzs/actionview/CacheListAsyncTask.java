/*
 * Fetches the panel's menu items off the main thread and hands them to ActionsPanel.showNotices on
 * the main thread. doInBackground builds the list from the API's JSON array, and onPostExecute
 * skips the panel update when the fetch failed.
 */
package com.beldavio.mfzs.actionview;

import android.os.AsyncTask;
import android.util.Base64;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.MenuItem;

import java.util.ArrayList;

import org.json.JSONArray;

final class CacheListAsyncTask extends AsyncTask {

    final ActionsPanel panel;

    private ArrayList fetchList() {
        ArrayList menuItems = null;
        try {
            menuItems = new ArrayList();
            // The package name is sent Base64-encoded with flag 0 (Base64.DEFAULT), which ends the
            // output with a line break.
            JSONArray items = ApiClient.getInstance(panel.context)
                    .getAppActivities(panel.info.appId, Base64
                                      .encodeToString(
                                          panel.info.pkg.getBytes(),
                                          0));
            // A null array yields an empty list, which still reaches showNotices; only an
            // exception yields null.
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    menuItems.add(MenuItem.fromJson(items
                                                         .optJSONObject(i)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            menuItems = null;
        }
        return menuItems;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchList();
    }

    @Override
    protected final void onPostExecute(Object ids) {
        ArrayList list = (ArrayList) ids;
        super.onPostExecute(list);
        if (list != null) {
            // A null list, meaning the fetch threw, leaves the panel as it was.
            panel.showNotices(list);
        }
    }

    CacheListAsyncTask(ActionsPanel panel) {
        this.panel = panel;
    }
}
