/*
 * Pages a fixed list of prebuilt Views in a ViewPager for a guide flow; each page except the last
 * gets a NextPageClickListener, so tapping a page moves to the next one.
 */
package com.beldavio.mfzs.adpter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter{

	List views;
	private Activity activity;
	ViewPager viewPager;

	public GuideViewPagerAdapter(List views, Activity activity, ViewPager viewPager) {
		this.views = views;
		this.activity = activity;
		this.viewPager = viewPager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the list's view for this position, which is the same object instantiateItem
		// returned as the key.
		container.removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		// The last page gets no listener: with three views only pages 0 and 1 advance on tap.
		if (position >= 0 && position < views.size() - 1) {
			((View) views.get(position)).setOnClickListener(new NextPageClickListener(this, position));
		}
		return views.get(position);
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}


}
