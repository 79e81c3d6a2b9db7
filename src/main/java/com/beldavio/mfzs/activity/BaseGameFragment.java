package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A tab of a game's screen. Its content loads when the tab is first shown: subclasses check loaded,
 * then call super.loadOnVisible() before loading.
 */
public abstract class BaseGameFragment extends Fragment {

	protected boolean loaded;
	/** The hosting activity, set on attach. */
	protected Context hostContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostContext = activity;
	}

	public void loadOnVisible() {
		loaded = true;
	}
}
