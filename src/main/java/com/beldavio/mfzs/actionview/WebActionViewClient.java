/*
 * WebViewClient for WebActionView. It keeps the view's navigation state in step with page loads,
 * loads a bundled error page on failure, and decides for each link whether to load it in the web
 * view or hand it to another app. Links carrying the marker parameter close the panels unless
 * keepOpen is set, and they go out as an ACTION_VIEW intent with the marker removed; other links
 * load in place. The hooks share state through loadFailed and currentUrl on the action view.
 */
package com.beldavio.mfzs.actionview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.AppUtils;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

final class WebActionViewClient extends WebViewClient {

    final WebActionView actionView;

    WebActionViewClient(WebActionView panel) {
        this.actionView = panel;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        actionView.updateNavigation();
        actionView.dismissPopup();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Empty URLs and about:blank, compared ignoring case, skip the navigation update.
        if ((TextUtils.isEmpty(url))
                || (url.equalsIgnoreCase("about:blank")))
        {
            return;
        }
        actionView.updateNavigation();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        // loadFailed stays true until shouldOverrideUrlLoading resets it on the next link.
        actionView.loadFailed = true;
        actionView.browser.loadUrl("file:///android_asset/error.html");
        actionView.dismissPopup();
        // After the error page is loaded, touches on the browser go through this GestureDetector
        // to a UrlTapListener that holds the failing URL.
        GestureDetector gestureDetector = new GestureDetector(new UrlTapListener(this, failingUrl));
        this.actionView.browser.setOnTouchListener(new GestureTouchListener(this, gestureDetector));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        try {
            // Each intercepted link clears loadFailed and records the URL before the code decides
            // how to open it.
            actionView.loadFailed = false;
            actionView.currentUrl = url;
            actionView.updateNavigation();
            boolean shouldOveride = true;
            AppUtils.logDebugDefault("###shouldOverrideUrlLoading: " + url);
            // URLs carrying the APPEXPERT_D8E3F6A1 parameter are opened outside the web view
            try {
                URI uri = new URI(url);
                // parse reads the query of the URI. A URL that is not a valid URI throws, and the
                // catch below keeps the default of loading in place.
                List queryParams = URLEncodedUtils.parse(uri, "UTF-8");
                if (queryParams != null && queryParams.size() > 0)
                {
                    Iterator iterator = queryParams.iterator();
                    while (iterator.hasNext())
                    {
                        NameValuePair nameValuePair = (NameValuePair)iterator.next();
                        try
                        {
                            // The name match ignores case, and the first match stops the scan.
                            if (nameValuePair != null && "APPEXPERT_D8E3F6A1".equalsIgnoreCase(nameValuePair.getName()))
                            {
                                shouldOveride = false;
                                break;
                            }
                        }
                        catch (Exception e)
                        {
                            AppUtils.logDebugDefault(e);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                shouldOveride = true;
                e.printStackTrace();
            }
            AppUtils.logDebugDefault("shouldOveride=" + shouldOveride);
            if (shouldOveride)
            {
                AppUtils.logDebugDefault("url=" + url);
                if (!url.contains("://?")) {
                    webview.loadUrl(url);
                }
            } else {
                // a custom action's page stays open behind the browser
                if (!actionView.keepOpen) {
                    this.actionView.closeAll();
                }
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the
                // application context.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the exact text APPEXPERT_D8E3F6A1=1 is removed, so
                // page?x=2&APPEXPERT_D8E3F6A1=1 becomes page?x=2& with a trailing ampersand, and
                // any other value of the parameter stays in the URL.
                String originalUrl = url.replaceAll("APPEXPERT_D8E3F6A1=1", "");
                AppUtils.logDebugDefault("Original url="+originalUrl);
                viewIntent.setData(Uri.parse(originalUrl));
                GlobalApplication.instance.startActivity(viewIntent);
            }
        } catch (Exception e) {
            // Any failure is logged and the method still returns true, so the web view never loads
            // the link itself.
            AppUtils.logDebugDefault(e);
            e.printStackTrace();
        }
        // The method returns true on every path, so each navigation goes through it, either by an
        // explicit loadUrl or by an outside intent.
        return true;
    }
}
