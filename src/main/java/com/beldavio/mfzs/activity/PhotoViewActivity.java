package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.PhotoViewPagerAdapter;

import java.util.ArrayList;

/**
 * A topic's photos full screen, one a page, starting at the one tapped (EXTRA_IMAGES,
 * EXTRA_CURENT_POSITION_URL).
 */
public class PhotoViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList images = (ArrayList) getIntent().getSerializableExtra("EXTRA_IMAGES");
		if (images == null) {
			finish();
			return;
		}
		ViewPager pager = new ViewPager(this);
		pager.setId(R.id.pager);
		pager.setBackgroundColor(0xff000000);
		pager.setAdapter(new PhotoViewPagerAdapter(images));
		pager.setCurrentItem(Math.max(0, images.indexOf(getIntent().getStringExtra("EXTRA_CURENT_POSITION_URL"))));
		setContentView(pager);
	}
}
