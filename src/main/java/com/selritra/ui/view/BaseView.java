package com.selritra.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.selritra.ui.view.manager.ViewParam;

/**
 * A page of an MFViewManager view stack. The manager builds it through its (Context) constructor,
 * hands it its ViewParam, then calls the lifecycle hooks below; subclasses override the ones they need.
 */
public class BaseView extends FrameLayout {

	/** What the opener passed to the page; may be null. */
	protected ViewParam viewParam;

	public BaseView(Context context) {
		super(context);
	}

	public void setViewParam(ViewParam param) {
		this.viewParam = param;
	}

	/** Once, right after construction: build the page here. */
	public void onCreate() {
	}

	/** Added to the container. */
	public void onAttach() {
	}

	/** Shown for the first time. */
	public void onShow() {
	}

	/** Its activity slid away over it. */
	public void onHide() {
	}

	/** Another page was pushed over it, or its host paused. */
	public void onPause() {
	}

	/** It is the top page again, or its host resumed. */
	public void onResume() {
	}

	/** The page above it became the top, so it shows at the edge behind. */
	public void onRevealedBehind() {
	}

	/** True when the page handled back itself; false lets the manager pop it. */
	public boolean onBackPressed() {
		return false;
	}

	/** Shows its data again as it is now. */
	public void refresh() {
	}
}
