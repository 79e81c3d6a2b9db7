package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ViewFlipper;

/**
 * A tab of the main screen. lazyInit() runs the first time the tab is shown; refreshBadge() when
 * the unread counts change.
 */
public abstract class BaseMenuFragment extends Fragment {

	/** The tab the user sees now; the main screen refreshes its badge. */
	public static BaseMenuFragment activeFragment;

	protected Activity activity;
	protected boolean initialized;
	/** The page marker under the header, one child per menu tab. */
	protected ViewFlipper viewFlipper;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/** Called each time the tab is shown. */
	public void loadOnVisible() {
		lazyInit();
	}

	public void lazyInit() {
		initialized = true;
	}

	protected void refreshBadge() {
	}

	/** Marks this page as menu tab index (0 games, 1 guilds, 2 friends, 3 walk, 4 award). */
	protected final void setTabIndex(int index) {
		viewFlipper.setDisplayedChild(index);
	}
}
