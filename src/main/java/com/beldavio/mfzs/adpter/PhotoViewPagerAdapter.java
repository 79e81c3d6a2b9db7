/*
 * Pages full-size photos from a list of URL strings. Each page inflates photoview_container, shows
 * the loading image and starts a DownloadTask through TaskExecutor with the resolved URL and a
 * local path; PhotoLoadCallback later hides the loader and hands that file to the PhotoView. The
 * inflated layout is both the page view and its key, so isViewFromObject compares identity and
 * destroyItem removes it directly.
 */
package com.beldavio.mfzs.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.photoview.PhotoView;
import com.beldavio.mfzs.task.DownloadTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.PathUtils;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends PagerAdapter{
	private ArrayList urls;
	LayoutInflater inflater;

	public PhotoViewPagerAdapter(ArrayList urls) {
		this.urls = urls;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		// urls must be non-null; the page count follows its size.
		return urls.size();
	}

	/**
	 * 展示大图
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Context context = container.getContext();
		// The inflater is fetched again for every page from the container's context.
		inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.photoview_container, null);
		final ImageView imgLoading =              (ImageView) layout.findViewById(R.id.loading);
		AppUtils.showLoading(imgLoading);
		final PhotoView imgDisplay =              (PhotoView) layout.findViewById(R.id.photoview);

        // Each entry is resolved before use, and the local path is derived from the resolved URL,
        // so the same URL always maps to the same path.
        final String url=PathUtils.resolveUrl(((String)urls.get(position)));
		final String path =LogUtils.getLocalPath(url);
		final DownloadTask task = new DownloadTask(context,new PhotoLoadCallback(this, imgLoading, path, imgDisplay));
		// The download starts every time a page is instantiated, before the layout is added to the
		// container.
		TaskExecutor.executeTask(task, new String[]{url, path});

		// The page fills the pager in both directions.
		container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return layout;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==(object);
	}
}
