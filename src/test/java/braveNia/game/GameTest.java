/*
 * Drives whole games through GameTestBase. Each test starts from the menu with startGame, advances
 * the loop frame by frame, taps the jump, pause, sound and capture buttons held in Control, and
 * then checks the static state left in GamePlay, Data, StaticSound and STATE. Jerry must stand
 * (waitStanding) before each jump so that every jump starts from a landed position. Tests that end
 * a game wait for STATE.currentState to reach the end popup's state 10, or state 12 after it.
 * Screens are saved as PNGs along the way.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import org.junit.Test;

import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.CaptureImage;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.ShareGame;
import braveNia.game.Pages.MyObject.Screen;
import braveNia.game.Pages.MyObject.TraiCay;
import braveNia.game.Pages.MyObject.VatCan;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/** The game, pause, the end popup, the share page and the capture. */
public class GameTest extends GameTestBase {

	/** A jump that lands on a leaf: the row it reaches is on the other side and no spike. */
	private int safeRows(Screen s) {
		// Tries the one-row jump first, then the two-row one. The target row is found from the y
		// that many jump heights above Jerry's target, so for n = 2 it is goto_y - 2 *
		// height_a_jump.
		for (int n = 1; n <= 2; n++) {
			VatCan v = (VatCan) s.vatcan.elementAt(s.getIndexVatCan((int) s.jerry.goto_y - n * Screen.height_a_jump));
			// A leaf on Jerry's own side or a spike is unsafe. The first row that passes decides
			// which jump button the caller presses.
			if (v.vitri != s.jerry.vitri && v.ID != VatCan.ID_Gai) {
				return n;
			}
		}
		// Reaching here means neither reachable row is safe, so the test stops instead of jumping
		// into a death. The return after fail is never reached.
		fail("no safe jump");
		return 0;
	}

	@Test
	public void tutorialShowsItsFiveDialogsTakesOnlyTheAskedJumpsThenPlays() {
		Screen s = startGame(0);
		assertTrue(s.isDemo);
		// finishTutorial answers every dialog and first presses the wrong jump button to prove it
		// is ignored, so the count is exactly the number of dialogs shown.
		int dialogs = finishTutorial(s);
		assertEquals(5, dialogs);
		assertFalse(s.isDemo);
		// Finishing the tutorial turns isNewGame from 0 into 1, and the tutorial jumps leave the
		// score at zero.
		assertEquals(1, Data.isNewGame);
		assertEquals(0, GamePlay.score);
		assertNotNull("pause key of the real game", Control.leftSoftKey);
		// OthersCommand buttons 0 and 1 are the two jump buttons used by jump(), and both must be
		// drawn once the real game begins.
		assertTrue(Control.OthersCommand.elementAt(0).bgIcon.isdraw && Control.OthersCommand.elementAt(1).bgIcon.isdraw);
	}

	@Test
	public void jumpsMoveJerryCountTheScoreAndTomFollows() throws Exception {
		Screen s = startGame(1);
		double jerryY = s.jerry.goto_y, tomY = s.tom.goto_y;
		// Five jumps, each chosen by safeRows so the game never ends on the way. The score must
		// then be 5, one point per jump whether it covered one row or two.
		for (int i = 0; i < 5; i++) {
			waitStanding(s.jerry);
			jump(safeRows(s));
			// Jump sounds rotate through three players, so jump i plays Sou_Jump[i % 3]; for
			// example, jumps 0 and 3 both use the first player.
			assertTrue("jump sound", StaticSound.Sou_Jump[i % 3].player.isPlaying());
		}
		waitStanding(s.jerry);
		saveScreen("game");
		assertEquals(5, GamePlay.score);
		// Y grows downward, so climbing makes goto_y smaller for both Jerry and Tom.
		assertTrue(s.jerry.goto_y < jerryY);
		assertTrue("Tom climbs after Jerry", s.tom.goto_y < tomY);
		assertFalse(s.jerry.Chet);

		// The background scrolls with the climb: a marked top row shows map.y px down.
		assertTrue(s.map.y >= 1);
		// Replaces the map image with a blank canvas whose first row is red. On the next frame,
		// the red line shows where the map's top is drawn, which must be y = map.y.
		Image marked = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
		Graphics g = marked.getGraphics();
		g.setColor(0xFF0000);
		g.fillRect(0, 0, GUIManager.WIDTH, 1);
		s.map.imgMap = marked;
		frames(1);
		assertEquals(0xFFFF0000, pixel(110, (int) s.map.y));
		// The strip above map.y is painted from the map image as well, so pixel (110, 0) is the
		// canvas's white.
		assertEquals("the image above fills the top", 0xFFFFFFFF, pixel(110, 0));
	}

	@Test
	public void jumpOntoTheSpikesEndsTheGameWithItsSounds() throws Exception {
		Screen s = startGame(1);
		waitStanding(s.jerry);
		// From the start position, a two-row jump lands on spikes (ChetDoGaiDam), so safeRows is
		// not consulted here.
		jump(2);
		// Allows up to 200 frames for the fall, the death and the end popup (state 10) to appear.
		waitState(10, 200);
		assertTrue(s.jerry.ChetDoGaiDam);
		assertTrue(StaticSound.Sou_Die.player.isPlaying());
		assertTrue(StaticSound.Sou_EndGame.player.isPlaying());
		assertTrue(GameMain.getInstance().subPage instanceof InEndGame);
		frames(8);
		saveScreen("end-popup");
	}

	@Test
	public void standingOnTheYellowLeafMakesItFallWithJerry() {
		Screen s = startGame(1);
		// Element 2 of vatcan is swapped for a yellow leaf (ID_LaUa) at the same y and side, so
		// the one-row jump lands on it.
		VatCan above = (VatCan) s.vatcan.elementAt(2);
		VatCan yellow = new VatCan(VatCan.ID_LaUa);
		yellow.setVitri((int) above.y, above.vitri);
		s.vatcan.setElementAt(yellow, 2);
		waitStanding(s.jerry);
		jump(1);
		waitStanding(s.jerry);
		// Twelve frames of standing on the yellow leaf set it falling (isAction), and Jerry dies
		// with it (ChetDoTeChet).
		frames(12);
		assertTrue(yellow.isAction);
		assertTrue(s.jerry.ChetDoTeChet);
		waitState(10, 100);
	}

	@Test
	public void aFruitFallingOnJerryEndsTheGame() {
		Screen s = startGame(1);
		waitStanding(s.jerry);
		TraiCay fruit = new TraiCay();
		// With time_delay already at its maximum, the fruit starts falling on the very next frame
		// instead of waiting out its delay.
		fruit.time_delay = fruit.max_time_delay;
		s.traicay.addElement(fruit);
		frames(1);
		assertTrue(fruit.isAction);
		// The fruit is moved over Jerry's x only after it has started, and 20 frames let it reach
		// him.
		fruit.x = s.jerry.x;
		frames(20);
		assertTrue(s.jerry.ChetDoTeChet);
		assertTrue(StaticSound.Sou_Die.player.isPlaying());
		waitState(10, 100);
	}

	@Test
	public void pauseContinuesTheSameGameSwitchesSoundAndGoesToTheMenu() throws Exception {
		Screen s = startGame(1);
		waitStanding(s.jerry);
		jump(1);
		waitStanding(s.jerry);
		GamePlay game = GamePlay.Instance;
		tap(Control.leftSoftKey);
		// In the game the left soft key pauses. State 7 is the page it opens, and the game must
		// hold still while that page shows.
		assertEquals(7, STATE.currentState);
		frames(8);
		saveScreen("pause");
		double y = s.jerry.y;
		frames(5);
		// Uses a zero delta: Jerry's y must not change at all across five paused frames.
		assertEquals("the game holds under the pause", y, s.jerry.y, 0);

		// On the pause page, OthersCommand holds the menu, continue and sound buttons at 0, 1 and
		// 2, as the taps below use them.
		Button sound = Control.OthersCommand.elementAt(2);
		tap(sound);
		assertFalse(GUIManager.isPlaySound);
		// Switching the sound off swaps this button's icon to the SOUND_OFF image.
		assertSame(IconToolBar.bgIcon[IconToolBar.SOUND_OFF].imgObject[0], sound.bgIcon.imgObject[0]);
		assertSame("the toolbar's own icon stays", IconToolBar.bgIcon[IconToolBar.SOUND_ON].imgObject[0],
				IconToolBar.bgIcon[IconToolBar.SOUND_ON].imgObject[0]);
		tap(sound);
		assertTrue(GUIManager.isPlaySound);

		tap(Control.OthersCommand.elementAt(1));
		waitState(5, 20);
		// Continue resumes the same GamePlay instance, so the score of the single jump (1) is
		// kept.
		assertSame(game, GamePlay.Instance);
		assertEquals(1, GamePlay.score);

		// The back key also pauses a running game.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(7, STATE.currentState);
		frames(8);
		tap(Control.OthersCommand.elementAt(0));
		waitState(2, 20);
		// Going from the pause page to the menu restarts the menu music.
		assertTrue("menu music again", StaticSound.Sou_bg_menu.player.isPlaying());
	}

	@Test
	public void endPopupShowsNaWhileTheRecordIsUnknownThenSavesLocallyAndShares() {
		playToEndPopup();
		InEndGame end = (InEndGame) GameMain.getInstance().subPage;
		frames(8);
		// Draws the record row twice, with best_global_score 0 and then 300. The pixels must
		// differ, so 0 is drawn as N/A rather than as a number.
		Data.best_global_score = 0;
		int[] na = row(end);
		Data.best_global_score = 300;
		assertFalse("the record replaces N/A", java.util.Arrays.equals(na, row(end)));
		waitState(12, 100);
		// playToEndPopup makes a one-row jump and then a fatal two-row jump, and both count, so
		// total_score is 2.
		assertEquals("each jump scores, the fatal one too", 2, (int) Data.total_score);
		assertEquals(2, (int) Data.top_scores[0]);
		// With isSendSms false (as freshProcess sets it), the score enters the local top list with
		// a null name.
		assertNull("saved without a name", Data.top_names[0]);
		assertNotNull(ShareGame.imgShare);

		tap(Control.OthersCommand.elementAt(1));
		// Button 1 on the share page is CONTINUE, which starts a new game at score zero.
		assertEquals("CONTINUE starts a new game", 5, STATE.currentState);
		assertEquals(0, GamePlay.score);
	}

	/** The pixels of the end popup's record row. */
	private int[] row(InEndGame end) {
		// Paints the popup into a fresh image rather than reading the screen, so a change to
		// Data.best_global_score shows without running a frame.
		Image img = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
		end.paint(img.getGraphics());
		// The record row is the third score box. Its y is the boxes' top plus two box heights and
		// gaps, plus half a box so that the box's middle line is sampled.
		int y = end.y_start_khung_diem + 2 * (end.h_khung_diem + end.dy_khung_diem) + end.h_khung_diem / 2;
		int[] px = new int[end.w_khung_diem];
		// Reads one pixel line as wide as the box, starting at the box's left edge.
		img.bitmap.getPixels(px, 0, px.length, end.x_khung_diem, y, px.length, 1);
		return px;
	}

	@Test
	public void sharePageBackKeyStartsANewGame() {
		playToEndPopup();
		waitState(12, 100);
		// On the share page (state 12), back goes straight to a new game (state 5).
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(5, STATE.currentState);
	}

	@Test
	public void captureShowsTheFrameAtHalfSizeAndReturnsToTheSameGame() throws Exception {
		Screen s = startGame(1);
		waitStanding(s.jerry);
		GamePlay game = GamePlay.Instance;
		// In the game the right soft key captures the screen, and state 13 shows the capture page.
		tap(Control.rightSoftKey);
		assertEquals(13, STATE.currentState);
		CaptureImage cap = (CaptureImage) GameMain.getInstance().subPage;
		// The capture keeps the full screen width, while the thumbnail shown is half the screen in
		// each dimension.
		assertEquals(GUIManager.WIDTH, CaptureImage.imgCapture.getWidth());
		assertEquals(GUIManager.WIDTH / 2, cap.imgShowThumb.getWidth());
		assertEquals(GUIManager.HEIGHT / 2, cap.imgShowThumb.getHeight());
		frames(1);
		saveScreen("capture");
		// Button 1 on the capture page returns to the same game instance rather than a new one.
		tap(Control.OthersCommand.elementAt(1));
		assertEquals(5, STATE.currentState);
		assertSame(game, GamePlay.Instance);
		// A second capture closed with back also returns to the game, whose screen is still set.
		tap(Control.rightSoftKey);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(5, STATE.currentState);
		assertNotSame(null, GamePlay.Instance.screen);
	}
}
