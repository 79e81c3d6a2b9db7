/*
 * Turns each WebView download request into a background DownloadTask. The target path comes from
 * the URL, content disposition and MIME type. The same path goes to the callback and, with the
 * URL, to the task arguments.
 */
package com.beldavio.mfzs.actionview;

import android.webkit.DownloadListener;

import com.beldavio.mfzs.task.DownloadTask;
import com.beldavio.mfzs.task.TaskExecutor;

final class WebDownloadListener implements DownloadListener {
  final MFWebActionView owner;

  WebDownloadListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onDownloadStart(String url, String s1, String contentDisposition, String mimetype, long l) {
    String path = DownloadTask.pathFor(url, contentDisposition, mimetype);
    TaskExecutor.executeTask(new DownloadTask(owner.context, new DownloadCallback(owner.context, path)), new String[]{url, path});
  }
}
