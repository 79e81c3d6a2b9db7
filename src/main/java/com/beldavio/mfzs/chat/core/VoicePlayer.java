package com.beldavio.mfzs.chat.core;

import android.media.MediaPlayer;

/**
 * Plays one voice clip (a file or a URL) at a time for the chat rows: a new clip stops the one
 * playing, and a second tap on the playing one stops it.
 */
public final class VoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	private static VoicePlayer instance;

	private MediaPlayer player;
	private String playing;
	/** The row told about the clip playing. */
	private VoicePlayListener current;

	public static synchronized VoicePlayer getInstance() {
		if (instance == null) {
			instance = new VoicePlayer();
		}
		return instance;
	}

	/** A row now shows the clip key: when that clip plays, the row shows it playing. */
	public void register(String key, VoicePlayListener listener) {
		if (key != null && key.equals(playing)) {
			current = listener;
			listener.onPlaying(key);
		}
	}

	public void play(String path, VoicePlayListener listener) {
		boolean again = path.equals(playing);
		stop();
		if (again) {
			return;
		}
		playing = path;
		current = listener;
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		listener.onLoading(path);
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		current.onPlaying(playing);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stop();
		return true;
	}

	private void stop() {
		if (player == null) {
			return;
		}
		player.release();
		player = null;
		String path = playing;
		playing = null;
		current.onStopped(path);
	}
}
