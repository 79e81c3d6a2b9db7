package com.beldavio.mfzs.actionview;

import android.webkit.DownloadListener;

import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.DownloadTask;

final class WebDownloadListener implements DownloadListener {
  final MFWebActionView owner;

  WebDownloadListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onDownloadStart(String url, String s1, String s2, String s3, long l) {
    TaskExecutor.execute(new DownloadTask(owner.appContext), new String[]{url});
  }
}
