/*
 * Background task that plays the audio at player.url through the player's MediaPlayer. doWork
 * first checks the cancel flag. It then uses the local cache file for the URL if that file exists
 * and is not empty; otherwise it downloads the file over plain HTTP with the shared ApiClient into
 * that path before opening it. On any exception it stops the player, deletes the cache file and
 * stores the error, and deliverResult shows that error as a toast unless the task was cancelled. A
 * PlaybackCompleteListener releases the player when the track ends.
 */
package com.beldavio.mfzs.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ValidationException;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

public final class Mp3PlayTask extends CallbackTask
{
  /**
   * Package-visible so that PlaybackCompleteListener can stop the player when playback ends.
   */
  final MusicPlayer player;

  public Mp3PlayTask(MusicPlayer player, Context context)
  {
    super(null);
    this.player = player;
    this.context = context;
  }
  
  /**
   * Set by cancel2. doWork reads it only before loading starts, and deliverResult reads it to
   * suppress the error toast.
   */
  private boolean cancelled = false;
  private Context context = null;
  
  /**
   * Marks the task as cancelled and stops playback at once.
   */
  public final void cancel2()
  {
    cancelled = true;
    player.stopPlaying();
  }
  
  // Plays the cached file if present, otherwise downloads it to the cache first.
  @Override
  protected final Boolean doWork(Object... params) {
      // Declared outside the try so that the catch can delete the file at this path.
      String downloadPath = null;
    // Declared here so that the finally can still close the stream if the copy loop throws.
    FileOutputStream fileOutputStream = null;
    try
    {
      if (cancelled) {
        LogUtils.log(MusicPlayer.TAG, String.format("mCancelled %s=%s", 1, cancelled));
        player.stopPlaying();
        // Returns true so that deliverResult shows no error for a cancelled task.
        return true;
      }
      // An empty URL counts as success with nothing to play.
      if (TextUtils.isEmpty(player.url)) {
        return true;
      }
      
      player.notifyLoading();
      downloadPath = LogUtils.getCachePath(player.url);
      File downloadedFile = new File(downloadPath);
      // A zero-length file is not taken as a cache hit, so it is downloaded again.
      if (downloadedFile.exists() && downloadedFile.isFile() && downloadedFile.length()>0) {
    	  player.mediaPlayer = MediaPlayer.create(player.context, Uri.parse(downloadPath));
	}
      else{

          // Downloading needs external storage to be mounted. Otherwise a ValidationException with
          // a user message is thrown and stored as the error.
          if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new ValidationException(GlobalApplication.instance.getString(R.string.SdcardUnAvaliableException));
          }
          String downloadHost = player.url.replace("http://", ""); 
          String downloadHostName=downloadHost.substring(0, downloadHost.indexOf("/"));
          String downloadPath2=downloadHost.substring(downloadHost.indexOf("/"));
          InputStream inputStream = null;
          try {
	            // Plain http, to the URL's port (80 when it names none).
	            HttpHost host = HttpHost.create(downloadHostName);
	            HttpGet get = new HttpGet(downloadPath2);
	            HttpResponse httpResponse = ApiClient.getInstance(context).getHttpClient().execute(host, get);
	            inputStream = httpResponse.getEntity().getContent();
	            
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				AppUtils.logDebug(MusicPlayer.TAG, "MP3Player StatusCode =" + statusCode);
				// Any status other than 200 throws before the cache file is opened, so nothing is
				// written.
				if (statusCode != HttpStatus.SC_OK) {
					 throw new Exception("MP3Player http request error");

				}
				
		            // Writes straight into the cache path. A partial file is deleted by the outer
		            // handler when the download or MediaPlayer.create fails.
		            fileOutputStream = new FileOutputStream(downloadPath);
		            byte[] cache = new byte[8192];
		            int len = 0;
		            // read returns -1 at the end of the stream; the loop also stops on a zero-byte
		            // read.
		            while ((len = inputStream.read(cache)) > 0) {
		              fileOutputStream.write(cache, 0, len);
		              fileOutputStream.flush();
		            }
		            fileOutputStream.flush();
		            // The outer finally flushes and closes this stream again, and any exception
		            // there is only printed.
		            fileOutputStream.close();
		            inputStream.close();

	          }
	          catch (ClientProtocolException e) {
	            e.printStackTrace();
	            throw e;
	          }
	          catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	          }
	          finally {
	            if (inputStream != null) {
	              try {
	                inputStream.close();
	              }
	              catch (IOException e) {
	                e.printStackTrace();
	              }
	            }
	          }
        	  LogUtils.log(MusicPlayer.TAG, "MP3Player response length="+new File(downloadPath).length() );
              player.mediaPlayer= MediaPlayer.create(player.context, Uri.parse(downloadPath));
              LogUtils.log(MusicPlayer.TAG, "MP3Player mediaPlayer="+player.mediaPlayer );
      }
      
      // MediaPlayer.create returns null when it cannot open the file; the message carries the file
      // size for the log.
      if (player.mediaPlayer == null) {
        throw new Exception("MP3Player 打开播放器失败 "+new File(downloadPath).length());
      }
    	  // create returns a player that is already prepared. stop moves it to the stopped state,
    	  // from which prepare and then start are allowed.
    	  player.mediaPlayer.stop();
          // Registered before start so that the listener releases the player once the track ends.
          player.mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));

          player.mediaPlayer.prepare();
          player.notifyPlaying();
          player.mediaPlayer.start();
          
          return true;
    }
    catch (Exception exception)
    {
      // Also deletes the cache file, whether it was partly downloaded or was an existing copy that
      // MediaPlayer could not open, so the next attempt downloads it afresh.
      player.stopPlaying();
      if (!TextUtils.isEmpty(downloadPath)) {
        new File(downloadPath).delete();
      }

      exception.printStackTrace();
      error = exception;
      // Replaces a disk-full IOException with a ValidationException that carries the SD card full
      // message.
      if (((exception instanceof IOException)) && (exception.getMessage() != null) && (exception.getMessage().indexOf("ENOSPC") > 0)) {
        error = new ValidationException(context.getString(R.string.SdcardIsFullException));
      }
      return  false;
    }
    finally
    {
      if (fileOutputStream != null)
        try {
          fileOutputStream.flush();
          fileOutputStream.close();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
    }
  }

  @Override
  protected final void deliverResult(Boolean success)
  {
    // Shows nothing when the task was cancelled or playback started.
    if ((!cancelled) && (!success))
      ToastUtils.show(player.context, LogUtils.getErrorMessage(player.context, error, R.string.play_voice_failed));
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return doWork(params);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // The cast holds because doInBackground returns the Boolean from doWork.
    deliverResult((Boolean) result);
  }

  // Nothing to do before the task runs.
  @Override
  protected final void onPreExecute()
  {
  }

}
