package com.beldavio.mfzs.adpter;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.photoview.PhotoView;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AppUtils;

final class PhotoLoadCallback extends TaskListener{
			final PhotoViewPagerAdapter adapter;
			final ImageView imgLoading ;
			final String path ;
			final PhotoView imgDisplay ;
			PhotoLoadCallback(PhotoViewPagerAdapter adapter,ImageView imgLoading,String path,PhotoView imgDisplay){
				this.adapter = adapter;
				this.imgLoading = imgLoading;
				this.path = path;
				this.imgDisplay = imgDisplay;
			}
			
			@Override
			public final void onSucceed(Object result) {
				AppUtils.stopAnimation(imgLoading);
				imgLoading.setVisibility(View.GONE);
				// path is the local path the DownloadTask was given as its second argument, so the
				// callback reads from the same place.
				com.c.a.b.f.a().a("file://" + path, imgDisplay);
			}
			
			@Override
			public final void onFailed(Throwable ex) {
				super.onFailed(ex);
				AppUtils.stopAnimation(imgLoading);
				imgLoading.setVisibility(View.GONE);
			}
		}
