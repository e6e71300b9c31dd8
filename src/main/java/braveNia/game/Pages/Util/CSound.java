package braveNia.game.Pages.Util;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import braveNia.game.android.Static;

/**
 * One sound from the assets, played through an Android MediaPlayer.
 */
public class CSound {

	public MediaPlayer player;

	private boolean prepared;

	/**
	 * Opens the asset at path (a leading "/" is dropped). loopCount -1 loops forever, any other
	 * value plays once; volume is 0 to 100. prefetch prepares the player now, otherwise the first
	 * play does.
	 */
	public CSound(String path, int loopCount, int volume, boolean prefetch) throws IOException {
		if (Static.App == null) {
			throw new IOException("No application context for " + path);
		}
		String asset = path.startsWith("/") ? path.substring(1) : path;
		AssetFileDescriptor afd = Static.App.getAssets().openFd(asset);
		player = new MediaPlayer();
		try {
			try {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				afd.close();
			}
			player.setLooping(loopCount == -1);
			float v = Math.max(0, Math.min(100, volume)) / 100f;
			player.setVolume(v, v);
			if (prefetch) {
				player.prepare();
				prepared = true;
			}
		} catch (IOException e) {
			player.release();
			player = null;
			throw e;
		} catch (RuntimeException e) {
			player.release();
			player = null;
			throw new IOException("Cannot open sound " + path, e);
		}
	}

	/** Plays from the start; a looping sound that already plays goes on untouched. */
	public void play() {
		if (player == null) {
			return;
		}
		try {
			if (!prepared) {
				player.prepare();
				prepared = true;
			}
			if (player.isPlaying()) {
				if (player.isLooping()) {
					return;
				}
				player.seekTo(0);
			} else {
				player.seekTo(0);
				player.start();
			}
		} catch (Exception e) {
			DEBUG.addBug("play: " + e);
		}
	}

	/** Pauses and rewinds to the start when playing. */
	public void stop() {
		if (player == null) {
			return;
		}
		try {
			if (player.isPlaying()) {
				player.pause();
				player.seekTo(0);
			}
		} catch (Exception e) {
			DEBUG.addBug("stop: " + e);
		}
	}
}
