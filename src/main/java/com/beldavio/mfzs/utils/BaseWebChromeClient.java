package com.beldavio.mfzs.utils;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the video screen: the page's dialogs, title and progress are handled as
 * WebChromeClient does.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
