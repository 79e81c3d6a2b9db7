/*
 * Keeps a local copy of a remote audio file in the audio cache directory, under a file name built
 * from the normalized link. The caller gets the existing file back when there is one. Otherwise
 * the link is opened with URLConnection and streamed into that file in 1 KB chunks.
 */
package com.beldavio.mfzs.utils.audio;

import android.text.TextUtils;

import com.beldavio.mfzs.utils.FileNameUtil;
import com.beldavio.mfzs.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class AudioCache {
  // Returns the cached file for the link, downloading it first if needed; null on failure.
  public static File downloadToCache(String link)
  {
    File cachedFile = null;
    if (!TextUtils.isEmpty(link)) {
      link = LogUtils.normalizeUrl(link).trim();
      // The cache check below uses this name: if a file already exists under it, that file is
      // returned without opening a connection.
      String fileToDownload = FileNameUtil.getInstance().toFileName(link);
      File resultFile = null;
      
      try
      {
        resultFile = new File(AudioStorage.getCacheDir(), fileToDownload);
        // Creates the cache directory on first use so that FileOutputStream can create the file
        // inside it.
        if (!resultFile.getParentFile().exists()) {
          resultFile.getParentFile().mkdirs();
        }
        if (!resultFile.exists()) {
            
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            URL url = new URL(link);
            URLConnection connection = url.openConnection();
            connection.connect();

            try {
            inputStream = connection.getInputStream();
            // getContentLength gives -1 when the server sends no length. That case, like a zero
            // length, counts as a failure: it ends in the catch below and null is returned.
            if (connection.getContentLength() <= 0) {
              throw new Exception();
            }
            if (inputStream == null) {
              throw new Exception();
            }
            //根据InputStream下载文件
            fileOutputStream = new FileOutputStream(resultFile);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i=inputStream.read(temp)) != -1) {
              fileOutputStream.write(temp, 0, i);
            }
            // Returns from inside the try, so the finally closes both streams before the caller
            // gets the file.
            return resultFile;
            } finally {
              try {
                if (inputStream != null) {
                  inputStream.close();
                }
              } finally {
                if (fileOutputStream != null) {
                  fileOutputStream.close();
                }
              }
            }
        }
        cachedFile = resultFile;
      }
      catch (Exception e)
      {
        // Removes a partly written file so that the existence check above does not later treat it
        // as a complete cached copy.
        if (resultFile != null) {
          if(resultFile.exists())
          {
          resultFile.delete();
          }
        }
        e.printStackTrace();
      }
    }
    return cachedFile;
  }
}
