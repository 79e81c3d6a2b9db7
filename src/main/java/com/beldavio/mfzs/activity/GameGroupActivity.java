package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * A game's own screen (EXTRA_APP): a tab for each of the game's group titles
 * (AppUtils.getGroupTitles), each tab's content loading when first shown.
 */
public class GameGroupActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

	AppInfo app;
	ViewPager pager;
	LinearLayout tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_group);
		app = (AppInfo) getIntent().getSerializableExtra("EXTRA_APP");

		((TextView) findViewById(R.id.header_center)).setText(app.name);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		ImageView background = (ImageView) findViewById(R.id.imgBg);
		com.c.a.b.f.a().a(app.background, new GameGroupImageListener(this, background));
		// a tap on the game's icon opens its introduction
		ImageView logo = (ImageView) findViewById(R.id.imgIco);
		com.c.a.b.f.a().a(app.logo, logo, ImageConfig.gameOptions);
		logo.setOnClickListener(new GameIntroClickListener(this));

		List titles = AppUtils.getGroupTitles(app);
		tabs = (LinearLayout) findViewById(R.id.tabs);
		for (int i = 0; i < titles.size(); i++) {
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.game_group_tab, tabs, false);
			tab.setText((Integer) titles.get(i));
			tab.setOnClickListener(new GameGroupTabClickListener(this, i));
			tabs.addView(tab);
		}
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new GameGroupPagerAdapter(getSupportFragmentManager(), this, titles));
		pager.setOnPageChangeListener(this);
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
