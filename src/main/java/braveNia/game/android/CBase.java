package braveNia.game.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Social.FacebookAPI;

/**
 * The launcher Activity: sets the screen size, builds the game and shows its view, and passes
 * keys, activity results and lifecycle changes on to the game.
 */
public class CBase extends Activity {

	/** The running Activity. */
	public static CBase ins;

	/**
	 * Publishes this Activity, allows network on the game thread (the J2ME code connects there),
	 * takes WIDTH and HEIGHT from the display (STYLE_SCREEN 1 when the short side is 480 or more),
	 * builds the game, loads the sounds, shows the game view and starts the frame loop.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ins = this;
		Static.App = this;
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		GUIManager.WIDTH = dm.widthPixels;
		GUIManager.HEIGHT = dm.heightPixels;
		GUIManager.STYLE_SCREEN = Math.min(GUIManager.WIDTH, GUIManager.HEIGHT) >= 480 ? 1 : 0;

		new GMidlet();
		GameMain.Instance = new GameMain(this);
		StaticSound.loadSound();
		setContentView(GameMain.getInstance().view);
		GameMain.getInstance().start();
	}

	/** The Key.keyPressed index for an Android key code, or -1. */
	private static int keyIndex(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return Key.KEY_BACK;
		case KeyEvent.KEYCODE_DEL:
			return Key.KEY_DELETE;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return Key.KEY_FIRE;
		default:
			return -1;
		}
	}

	/**
	 * Back, delete and enter set Key.keyPressed (first press only) and Key.keyHold; a printable
	 * character becomes Key.currentAsciiKeyPressed. Those keys are consumed, so back does not
	 * close the Activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int k = keyIndex(keyCode);
		if (k >= 0) {
			if (event == null || event.getRepeatCount() == 0) {
				Key.keyPressed[k] = true;
			}
			Key.keyHold[k] = true;
			return true;
		}
		int c = event != null ? event.getUnicodeChar() : 0;
		if (c > 0) {
			Key.currentAsciiKeyPressed = c;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Clears Key.keyHold for back, delete and enter. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int k = keyIndex(keyCode);
		if (k >= 0) {
			Key.keyHold[k] = false;
			return true;
		}
		if (event != null && event.getUnicodeChar() > 0) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** Hands results (e.g. Facebook login) to FacebookAPI. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FacebookAPI.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/** Restarts the background music where it belongs and rebinds Facebook to this Activity. */
	@Override
	protected void onResume() {
		super.onResume();
		StaticSound.resume();
		if (FacebookAPI.Ins != null) {
			FacebookAPI.Ins.onResume();
		}
	}

	/** Stops the music while the game is hidden. */
	@Override
	protected void onPause() {
		super.onPause();
		StaticSound.stopAll();
	}

	/** Stops the frame loop and releases the sounds. */
	@Override
	protected void onDestroy() {
		if (GameMain.getInstance() != null) {
			GameMain.getInstance().stop();
		}
		StaticSound.destroy();
		super.onDestroy();
	}
}
