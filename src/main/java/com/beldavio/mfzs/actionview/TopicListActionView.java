package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.PhotoViewPagerAdapter;
import com.beldavio.mfzs.model.AppInfo;

import java.util.ArrayList;

/**
 * A topic's photos over the game, one a page, starting at the one tapped: the floating form of
 * PhotoViewActivity.
 */
public final class TopicListActionView extends BaseActionView implements View.OnClickListener {
	final ArrayList images;
	final String current;

	public TopicListActionView(Context context, AppInfo info, BaseActionView parent, ArrayList images, String current) {
		super(context);
		this.info = info;
		parentView = parent;
		this.images = images;
		this.current = current;
	}

	/** Must run before show(), because it sets rootView. */
	public final void init() {
		inflateLayout(R.layout.photo_action);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setAdapter(new PhotoViewPagerAdapter(images));
		pager.setCurrentItem(Math.max(0, images.indexOf(current)));
		rootView.findViewById(R.id.butn_back).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		close();
	}
}
