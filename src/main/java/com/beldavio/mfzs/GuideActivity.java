/*
 * Shows a swipeable intro of fixed images in a ViewPager, with a SlidingIndicator of dots tracking
 * the current page. onCreate sets the layout, then initViews finds the widgets and creates the
 * adapter over an empty page list. populatePages fills that same list before attaching the
 * adapter, so the adapter sees every page when it is set. Only the last page shows the go button,
 * whose GuideClickListener receives this activity.
 */
package com.beldavio.mfzs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.adpter.GuideViewPagerAdapter;
import com.selritra.ui.widget.SlidingIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private SlidingIndicator indicator;
    private GuideViewPagerAdapter adapter;
    /**
     * Shared with the adapter, which is created while the list is still empty and reads the pages
     * added later.
     */
    List<View> views;
    private Context context;

    /**
     * The page count comes from this array; adding an entry adds a page and a dot and moves the go
     * button to the new last page.
     */
    private int[] guideImages = {R.drawable.ic_guide_01, R.drawable.ic_guide_02, R.drawable.ic_guide_03};
    
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        indicator = (SlidingIndicator) findViewById(R.id.circle_pageindicator);
        views = new ArrayList<View>();
        adapter = new GuideViewPagerAdapter(views, this, viewPager);
    }

    private void populatePages() {
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < guideImages.length; i++) {
            // Inflated without a parent; the adapter adds each page to the pager.
            View view = inflater.inflate(R.layout.guide_view_item, null);
            ImageView ivGuide = (ImageView) view.findViewById(R.id.iv_guide);
            ImageView iv_go = (ImageView) view.findViewById(R.id.iv_go);
            // With three images, i == 2 shows the go button while i == 0 and i == 1 hide it.
            if(i == guideImages.length-1) {
                iv_go.setVisibility(View.VISIBLE);
            }else {
                iv_go.setVisibility(View.GONE);
            }
            ivGuide.setImageResource(guideImages[i]);
            iv_go.setOnClickListener(new GuideClickListener(this));
            views.add(view);
        }
        viewPager.setAdapter(adapter);
        // The dot count is taken from the same array so dots and pages stay equal.
        indicator.setCount(guideImages.length);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_view);
        context = this;
        initViews();
        populatePages();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
    	indicator.setSelectedIndex(position);
    }
}
