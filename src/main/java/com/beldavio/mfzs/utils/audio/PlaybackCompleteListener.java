/*
 * Completion listener that releases the finished MediaPlayer and tells the owning task's player to
 * stop.
 */
package com.beldavio.mfzs.utils.audio;

import android.media.MediaPlayer;

final class PlaybackCompleteListener
  implements MediaPlayer.OnCompletionListener
{
  final Mp3PlayTask task;

  PlaybackCompleteListener(Mp3PlayTask task)
  {
    this.task = task;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    mediaPlayer.release();
    task.player.stopPlaying();
  }
}
