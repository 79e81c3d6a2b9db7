package com.beldavio.mfzs.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.fragment.AppGuildFragment;
import com.beldavio.mfzs.fragment.AwardFragment;
import com.beldavio.mfzs.fragment.ChangbaBoardFragment;
import com.beldavio.mfzs.fragment.ChatFragment;
import com.beldavio.mfzs.fragment.ForumFragment;

import java.util.List;

/**
 * A game's tabs, one per group title. The page shown loads its content once its view exists.
 */
final class GameGroupPagerAdapter extends FragmentPagerAdapter {

	final GameGroupActivity activity;
	final List titles;
	private BaseGameFragment shown;

	GameGroupPagerAdapter(FragmentManager manager, GameGroupActivity activity, List titles) {
		super(manager);
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public final int getCount() {
		return titles.size();
	}

	@Override
	public final Fragment getItem(int position) {
		int title = (Integer) titles.get(position);
		if (title == R.string.game_group_title_fans) {
			return new ChangbaBoardFragment(activity.app);
		} else if (title == R.string.game_group_title_msg) {
			return ChatFragment.newInstance(activity.app, false);
		} else if (title == R.string.game_group_title_forum) {
			return new ForumFragment(activity.app, activity);
		} else if (title == R.string.game_group_title_rank) {
			return AppGuildFragment.newInstance(activity.app);
		}
		return new AwardFragment(activity.app);
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		shown = (BaseGameFragment) object;
	}

	@Override
	public final void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
		// the page's view is made by now
		if (shown != null && shown.getView() != null) {
			shown.loadOnVisible();
		}
	}
}
