package com.selritra.ui.view;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavio.mfzs.BaseActivity;
import com.beldavio.mfzs.ViewHost;
import com.selritra.ui.view.manager.DismissListener;
import com.selritra.ui.view.manager.HorizontalAnimView;

/**
 * A page that slides in from the right over the one below and is slid (or dismissed) away to the
 * right. Its content goes into getAnimView().getContainer().
 */
public class SlideView extends BaseView implements DismissListener {

	private final HorizontalAnimView animView;

	public SlideView(Context context) {
		super(context);
		animView = new HorizontalAnimView(context);
		animView.setOnDismissListener(this);
		addView(animView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public HorizontalAnimView getAnimView() {
		return animView;
	}

	/** False keeps it from being slid away by hand, as for the bottom page. */
	public void setCanScroll(boolean canScroll) {
		animView.setCanScroll(canScroll);
	}

	/** True slides it open; false shows it open at once. */
	public void setOpen(boolean animate) {
		animView.setOpen(animate);
	}

	/** Moves the sliding part, as the view stack does with the page under a sliding one. */
	@Override
	public void scrollTo(int x, int y) {
		animView.scrollTo(x, y);
	}

	/** Slides it away; once gone it is popped from its stack. */
	public void dismiss() {
		animView.close();
	}

	@Override
	public void onDismiss() {
		// An activity's page leaves that activity's stack; a window page leaves the app's.
		if (getContext() instanceof BaseActivity) {
			((BaseActivity) getContext()).getViewManager().popView();
		} else if (getContext() instanceof ViewHost) {
			((ViewHost) getContext()).hideViewManager();
		}
	}
}
