/*
 * Click handler that moves the guide adapter's ViewPager to the page after the one it was created
 * for.
 */
package com.beldavio.mfzs.adpter;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener{
	final GuideViewPagerAdapter adapter;
	final int position ;
			NextPageClickListener(GuideViewPagerAdapter adapter,int position){
				this.adapter = adapter;
				this.position = position;
			}
			
			@Override
			public final void onClick(View v) {
				// Checked against the current list size, so a listener on the last index does
				// nothing.
				if(position + 1 < adapter.views.size()){
					adapter.viewPager.setCurrentItem(position+1);
               }
			}
		}
