package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.MyObject.Jerry;
import braveNia.game.Pages.MyObject.Screen;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.CBase;

/**
 * Starts the game as Android does (the launcher Activity under Robolectric) and drives it as a
 * player: frames of the game loop, taps on the view, keys. Statics of the game survive between
 * tests in one sandbox, so each test starts from the state of a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<CBase> controller;
	protected CBase activity;

	@Before
	public void freshProcess() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Data.isNewGame = 0;
		Data.total_score = Data.best_score = Data.best_global_score = 0;
		Data.top_names = new String[10];
		Data.top_scores = new double[10];
		Data.Magame = "";
		Data.Partner = "";
		Data.modePlaySound = 1;
		GUIManager.isPlaySound = GUIManager.TestMode = GUIManager.flagOtherGame = false;
		GUIManager.isSendSms = GUIManager.isplatformRequest = false;
		MainMenu._iState = MainMenu._iState_MainMenu;
		MainMenu.index_menu = 0;
		MainMenu.scroll = null;
		GamePlay.Instance = null;
		HighScore._Name = new String[] { "Lỗi mạng." };
		HighScore._Score = new double[] { 0 };
		SaveScore.isSaveSMS = true;
		SMSSender.isSending = false;
		SMSSender.CUPHAP = SMSSender.DAUSO_LUUDIEM = SMSSender.TIEN_LUU_DIEM = "";
		StaticSound.Sou_bg_menu = StaticSound.Sou_Die = StaticSound.Sou_EndGame = null;
		StaticSound.Sou_Jump = null;
		StaticSound.index_Sou_Jump = 0;
		StaticMessage.langue = 0;
		FacebookAPI.Ins = null;
		Control.resetCommand();
		Key.resetKey();
	}

	/** Starts the Activity as the launcher does. */
	protected void launch() {
		controller = Robolectric.buildActivity(CBase.class).setup();
		activity = controller.get();
	}

	/** Starts the game and lets the splash run until the main menu shows. */
	protected void launchToMenu() {
		launch();
		waitState(2, 400);
	}

	/** Runs n frames of the game loop. */
	protected void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) GameMain.FRAME_TIME * n));
	}

	/** Runs frames until the given page shows; fails after max frames. */
	protected void waitState(int state, int max) {
		for (int i = 0; i < max && STATE.currentState != state; i++) {
			frames(1);
		}
		assertEquals("page shown", state, STATE.currentState);
	}

	protected View view() {
		return GameMain.getInstance().view;
	}

	private void touch(int action, int x, int y) {
		View v = view();
		float sx = v.getWidth() > 0 ? v.getWidth() / (float) GUIManager.WIDTH : 1f;
		float sy = v.getHeight() > 0 ? v.getHeight() / (float) GUIManager.HEIGHT : 1f;
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * sx, y * sy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger tap at (x, y) in game pixels, then one frame. */
	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A tap in the middle of a button's icon. */
	protected void tap(Button b) {
		tap(b.x + b.bgIcon.width / 2, b.y + b.bgIcon.height / 2);
	}

	/** Taps option row i of the main menu's open list. */
	protected void tapMenuRow(int i) {
		MainMenu m = (MainMenu) GameMain.getInstance().currentPage;
		tap(m.x_start_menu, m.y_start_menu + i * (m.h_menu + m.dy_menu) + MainMenu.scroll.y_page);
	}

	/** From the main menu: the options key, then row i (a first tap focuses a row, the next opens it). */
	protected void openMenuRow(int i) {
		tap(Control.leftSoftKey);
		tapMenuRow(i);
		if (STATE.currentState == 2) {
			tapMenuRow(i);
		}
	}

	/** Starts a local stand-in high-score server seeded with line and points Data.domain at it. */
	protected com.sun.net.httpserver.HttpServer startScoreServer(String line) throws Exception {
		java.nio.file.Path seed = java.nio.file.Files.createTempFile("seed", ".dat");
		java.nio.file.Files.write(seed, line.getBytes("UTF-8"));
		com.sun.net.httpserver.HttpServer server = (com.sun.net.httpserver.HttpServer) Class.forName("HighScoreServer")
				.getMethod("start", int.class, java.nio.file.Path.class).invoke(null, 0, seed);
		Data.domain = "localhost:" + server.getAddress().getPort();
		return server;
	}

	/** A finger drag from (x1, y1) to (x2, y2) in a few moves. */
	protected void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** A key press and release on the Activity, then one frame. */
	protected void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** The screen's colour at (x, y). */
	protected int pixel(int x, int y) {
		return GameMain.getInstance().buffer.getPixel(x, y);
	}

	/** From the menu's PLAY key; isNewGame 1 skips the tutorial. */
	protected Screen startGame(int isNewGame) {
		Data.isNewGame = isNewGame;
		launchToMenu();
		tap(Control.centerSoftKey);
		assertEquals(5, STATE.currentState);
		return GamePlay.Instance.screen;
	}

	protected void waitStanding(Jerry j) {
		for (int i = 0; i < 80 && !(j.DungYen && j.CoTheNhay); i++) {
			frames(1);
		}
		assertTrue("Jerry stands", j.DungYen && j.CoTheNhay);
	}

	/** Taps the left (1 row) or right (2 rows) jump button. */
	protected void jump(int rows) {
		tap(Control.OthersCommand.elementAt(rows - 1));
	}

	/** Plays the tutorial as asked: AGREE on each dialog, the asked jumps; returns the dialogs seen. */
	protected int finishTutorial(Screen s) {
		int dialogs = 0;
		for (int i = 0; i < 1500 && s.isDemo; i++) {
			frames(1);
			if (Control.paintDlg) {
				jump(1);
				assertTrue("a dialog takes no jump", Control.paintDlg);
				dialogs++;
				tap(Control.DlgCenterCommand);
			} else if (s.jerry.DungYen && s.jerry.CoTheNhay && (s.stepDemo >= 6 && s.stepDemo < 10 || s.stepDemo >= 12 && s.stepDemo < 14)) {
				int step = s.stepDemo;
				int asked = step < 10 ? 1 : 2;
				jump(3 - asked);
				assertEquals("the other jump is ignored", step, s.stepDemo);
				jump(asked);
				assertEquals(step + 1, s.stepDemo);
			}
		}
		return dialogs;
	}

	/** Starts a game, makes one jump and a fatal double jump; the end popup shows. */
	protected void playToEndPopup() {
		Screen s = startGame(1);
		waitStanding(s.jerry);
		jump(1);
		waitStanding(s.jerry);
		jump(2);
		waitState(10, 200);
	}

	/** Saves the screen as target/screens/name.png. */
	protected File saveScreen(String name) throws Exception {
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			GameMain.getInstance().buffer.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}
}
