/*
 * Positive-button handler of the dialog built by CreateShortcutClickListener2. It logs the click,
 * creates a shortcut from the web view's package, version and version name and the parent's icon,
 * then posts a success message.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.LogUtils;

final class ConfirmShortcutListener implements View.OnClickListener {

	final CreateShortcutClickListener2 parent;

	ConfirmShortcutListener(CreateShortcutClickListener2 l2) {
		parent = l2;
	}

	@Override
	public final void onClick(View view) {
		Analytics.logEvent(parent.webView.context,
				"WalkActivity_Click_create_shortcut");
		LogUtils.createShortcut(parent.webView.context,
						parent.webView.packageName, parent.webView.version, parent.webView.versionName,
				parent.icon);
		parent.webView.postStringResource(R.string.create_shortcut_ssucceed);
	}
}
