/*
 * Walks one launch from start to main menu. It checks the screen constants and that state 1 shows
 * the splash, runs frames so the logo moves, then waits for state 2 and checks the menu's pixels
 * and music. A screenshot is saved at each stage.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.SplashScreen;
import braveNia.game.Pages.Util.StaticSound;

/** The Activity starts the game, shows the splash and reaches the main menu by itself. */
public class StartTest extends GameTestBase {

	@Test
	public void splashRunsThenMainMenuIsDrawn() throws Exception {
		launch();
		assertEquals(320, GUIManager.WIDTH);
		assertEquals(0, GUIManager.STYLE_SCREEN);
		assertTrue(GameMain.getInstance().currentPage instanceof SplashScreen);
		assertEquals(1, STATE.currentState);
		frames(120);
		// The cast holds only if the page is still the splash after 120 frames.
		SplashScreen splash = (SplashScreen) GameMain.getInstance().currentPage;
		assertTrue("the logo animates", splash.step_show_logo > 0);
		// The pixel at the logo's position must not be opaque black, 0xFF000000.
		assertNotEquals("the logo is drawn on black", 0xFF000000, pixel((int) splash.Ninja.x, (int) splash.Ninja.y));
		saveScreen("splash");

		waitState(2, 400);
		assertTrue(GameMain.getInstance().currentPage instanceof MainMenu);
		frames(2);
		saveScreen("menu");
		// background, then the PLAY key in the bottom centre
		assertEquals(0xFF1B5E20 & 0xFF000000, pixel(160, 200) & 0xFF000000);
		// The pixel 20 right and 20 below centerSoftKey's position must differ from the background
		// pixel at (160, 200).
		assertNotEquals(pixel(160, 200), pixel(Control.centerSoftKey.x + 20, Control.centerSoftKey.y + 20));
		assertTrue("menu music plays after the logo", GUIManager.isPlaySound && StaticSound.Sou_bg_menu.player.isPlaying());
	}
}
