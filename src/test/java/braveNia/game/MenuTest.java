/*
 * Checks the main menu reached through launchToMenu. Soft keys in Control run PLAY, open the
 * options list and open an external page. tapMenuRow hits list rows at positions computed from
 * MainMenu's layout plus its scroll offset. Links that leave the game are read back as intents
 * from the Robolectric shadow of the Activity. A row needs two taps: the first only moves
 * index_menu to it, and the second opens it. The other-games row appears only in TestMode.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.GioiThieu;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.Util.StaticSound;

/** The main menu, its options list and the other-games page. */
public class MenuTest extends GameTestBase {

	private MainMenu menu() {
		return (MainMenu) GameMain.getInstance().currentPage;
	}

	private String startedUrl() {
		// Links leave the game as an ACTION_VIEW intent. The shadow hands back the next intent the
		// Activity started, so each call consumes one.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void playStartsTheGameAndStopsTheMenuMusic() {
		launchToMenu();
		tap(Control.centerSoftKey);
		assertEquals(5, STATE.currentState);
		assertFalse(StaticSound.Sou_bg_menu.player.isPlaying());
	}

	@Test
	public void optionsListFocusesOnFirstTapOpensOnSecondAndBackClosesIt() {
		launchToMenu();
		tap(Control.leftSoftKey);
		assertEquals(MainMenu._iState_Setting, MainMenu._iState);
		// Outside TestMode the list has three rows; TestMode adds a fourth, as the other-games
		// test shows.
		assertEquals("no other games outside TestMode", 3, menu().optionMenu.size());
		frames(2);
		// A first tap on row 1 only focuses it: index_menu becomes 1 and the page stays the menu
		// (2).
		tapMenuRow(1);
		assertEquals(1, MainMenu.index_menu);
		assertEquals(2, STATE.currentState);
		// With the list open, the left soft key is BACK and closes the list. After reopening,
		// tapping the already focused row 1 opens high scores (9) at once.
		tap(Control.leftSoftKey);
		assertEquals("BACK closes the list", MainMenu._iState_MainMenu, MainMenu._iState);
		tap(Control.leftSoftKey);
		tapMenuRow(1);
		assertEquals(9, STATE.currentState);
	}

	@Test
	public void soundRowSwitchesTheMusicAndShowsItsState() throws Exception {
		launchToMenu();
		tap(Control.leftSoftKey);
		tapMenuRow(2);
		MainMenu m = menu();
		// Probe point inside the sound row's icon: 79 px right of the list's left edge, on the
		// third row, whose top is y_start_menu plus two row heights and gaps.
		int iconX = m.x_start_menu + 79, iconY = m.y_start_menu + 2 * (m.h_menu + m.dy_menu);
		frames(1);
		int onColour = pixel(iconX, iconY);
		tapMenuRow(2);
		assertFalse(GUIManager.isPlaySound);
		assertFalse(StaticSound.Sou_bg_menu.player.isPlaying());
		frames(1);
		saveScreen("menu-sound-off");
		// The off icon shows red, checked as more red than green at the probe, and it differs from
		// the colour while sound was on.
		assertTrue("off icon is red", Color.red(pixel(iconX, iconY)) > Color.green(pixel(iconX, iconY)));
		assertNotEquals(onColour, pixel(iconX, iconY));
		tapMenuRow(2);
		assertTrue(GUIManager.isPlaySound && StaticSound.Sou_bg_menu.player.isPlaying());
	}

	@Test
	public void otherGamesPageOnlyInTestModeOpensThePortalAndGoesBack() throws Exception {
		GUIManager.TestMode = true;
		launchToMenu();
		tap(Control.leftSoftKey);
		assertEquals(4, menu().optionMenu.size());
		// Taps row 3 twice, first to focus it and then to open it, which gives state 6.
		tapMenuRow(3);
		tapMenuRow(3);
		assertEquals(6, STATE.currentState);
		frames(1);
		saveScreen("other-games");
		// The center soft key on this page opens the portal link as a view intent.
		tap(Control.centerSoftKey);
		assertEquals("https://portal.example/game-mobile/flappy.htm", startedUrl());
		// Back from this page returns to the menu (2).
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, STATE.currentState);
	}

	@Test
	public void aboutCreditsScrollAndRestartATapPausesThemBackReturns() throws Exception {
		launchToMenu();
		openMenuRow(0);
		assertEquals(3, STATE.currentState);
		GioiThieu about = (GioiThieu) GameMain.getInstance().currentPage;
		// curT is the credits' top y, and it falls frame by frame as the credits scroll up.
		int top = about.curT;
		frames(10);
		assertTrue("scrolls up", about.curT < top);
		saveScreen("about");
		// A tap in the middle toggles the scrolling: the first tap pauses it and the second
		// resumes it.
		tap(160, 200);
		top = about.curT;
		frames(10);
		assertEquals("a tap pauses", top, about.curT);
		tap(160, 200);
		int lowest = about.curT;
		// Tracks the lowest curT until it jumps back up, which happens when the credits restart
		// from the bottom. The loop is capped at 1000 frames.
		for (int i = 0; i < 1000 && about.curT <= lowest; i++) {
			lowest = Math.min(lowest, about.curT);
			frames(1);
		}
		assertTrue("starts again from the bottom", about.curT > lowest);
		tap(Control.leftSoftKey);
		assertEquals(2, STATE.currentState);
		openMenuRow(0);
		// The back key leaves the about page just as the left soft key does.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, STATE.currentState);
	}

	@Test
	public void facebookKeyOpensTheFacebookPage() {
		launchToMenu();
		// The right soft key on the menu opens the page link as a view intent.
		tap(Control.rightSoftKey);
		assertEquals("https://m.facebook.com/example.page", startedUrl());
	}

	@Test
	public void backKeyAsksToQuitNoClosesTheQuestionYesEnds() throws Exception {
		launchToMenu();
		key(KeyEvent.KEYCODE_BACK);
		// Back on the menu asks before quitting. The right dialog button declines and leaves the
		// Activity running; the left one finishes it.
		assertTrue(Control.paintDlg);
		saveScreen("quit-dialog");
		tap(Control.DlgRightCommand);
		assertFalse(Control.paintDlg);
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		tap(Control.DlgLeftCommand);
		assertTrue(activity.isFinishing());
	}
}
