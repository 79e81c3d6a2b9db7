package com.beldavio.mfzs.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the web screens (layout web_action), which can stop the page's video.
 */
public class APWebView extends WebView {

    public APWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pauses every video on the page; the page itself stays. */
    public void stopPlayback() {
        loadUrl("javascript:(function(){var v=document.getElementsByTagName('video');"
                + "for(var i=0;i<v.length;i++)v[i].pause();})()");
    }
}
