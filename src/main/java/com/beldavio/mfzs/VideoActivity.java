package com.beldavio.mfzs;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.beldavio.mfzs.activity.BaseActivity;
import com.beldavio.mfzs.utils.APWebView;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * Web view screen that loads one fixed video page with JavaScript and plugins on and caching off.
 */
public class VideoActivity extends BaseActivity {

	APWebView webView;
	LinearLayout actionsFrame;
	com.beldavio.mfzs.utils.BaseWebChromeClient webChromeClient = null;
	WebViewClient webViewClient = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null){
			String data = extras.getString("StartURL");					
		}
		setContentView(R.layout.web_action);
		
		//initiate UI components:
		webView = (APWebView)this.findViewById(R.id.webview);
		actionsFrame= (LinearLayout)this.findViewById(R.id.actionsFrame);
		this.webChromeClient = new com.beldavio.mfzs.utils.BaseWebChromeClient();
		this.webView.setWebChromeClient(this.webChromeClient);
		this.webViewClient = new VideoWebViewClient(this);
		this.webView.setWebViewClient(this.webViewClient);
		this.webView.setOnKeyListener(new VideoKeyListener(this));

		// configure the webview:
		WebSettings settings = this.webView.getSettings(); 
		// JavaScript may open windows without a user gesture.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);   // enable javascript
        settings.setPluginState(WebSettings.PluginState.ON);
        // With no cache, every load fetches the page again from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("http://v.youku.com/v_show/id_XNjM3NDY2MTM2.html");
	}


	@Override
	protected void onDestroy() {
		AppUtils.logDebugDefault(this + " onDestroy");
		try{
			// Exceptions from stopPlayback are swallowed so super.onDestroy always runs.
			this.webView.stopPlayback();			
		}catch(Exception e){
		}
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		AppUtils.logDebugDefault(" onPause " + this.webView);
		super.onPause();
		// Playback stops on every pause, after super.onPause.
		this.webView.stopPlayback();
	}


	@Override
	protected void onStop() {
		AppUtils.logDebugDefault(this + " onStop");
		super.onStop();
	}

}
