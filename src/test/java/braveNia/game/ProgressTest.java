/*
 * Checks what outlives the Activity. A game is played and ended, the Activity is destroyed, and
 * freshProcess resets the game's statics, so values seen after the next launch must have been
 * loaded again at start-up. The second test seeds a local score server with one info line and
 * compares the start-up values read in TestMode with those read from the server.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.MyObject.Screen;
import braveNia.game.Pages.Util.Data;

/** Progress kept across restarts, and the start-up info. */
public class ProgressTest extends GameTestBase {

	@Test
	public void bestScoreTopListAndTheSeenTutorialSurviveARestart() {
		// Plays the tutorial first, so isNewGame must come back as 1 after the restart.
		Screen s = startGame(0);
		assertEquals(5, finishTutorial(s));
		waitStanding(s.jerry);
		jump(1);
		waitStanding(s.jerry);
		jump(2);
		// Waits for state 12 so the score has been saved before the Activity goes.
		waitState(12, 300);
		controller.pause().stop().destroy();

		// Clears the statics as a new process would, so the asserts below see only what the launch
		// read back.
		freshProcess();
		launchToMenu();
		assertEquals(1, Data.isNewGame);
		assertEquals(2, (int) Data.best_score);
		assertEquals(2, (int) Data.total_score);
		assertEquals(2, (int) Data.top_scores[0]);
		assertFalse("no tutorial the second time", startGameFromMenu().isDemo);
	}

	private Screen startGameFromMenu() {
		tap(braveNia.game.Pages.CoreGame.Control.centerSoftKey);
		return braveNia.game.Pages.GamePages.GamePlay.Instance.screen;
	}

	@Test
	public void startUpInfoComesFromTheServerWhenItAnswersAndFromCodeDatInTestMode() throws Exception {
		// The asserts below map the seed's fields: SRV, 7777 and 500 go to the SMS syntax, number
		// and price; srv to Partner; Zoe,Yan with 900,800 to the global list; and 7778 to
		// DAUSO_NAP_VANG.
		com.sun.net.httpserver.HttpServer server = startScoreServer("SRV#7777#500:srv:Zoe,Yan#900,800:7778#600");
		try {
			// The first launch, in TestMode, takes the code.dat values (TJT, Ann) rather than the
			// server's.
			GUIManager.TestMode = true;
			launchToMenu();
			assertEquals("TJT", SMSSender.CUPHAP);
			assertEquals("Ann", HighScore._Name[0]);
			controller.pause().stop().destroy();

			freshProcess();
			launchToMenu();
			assertEquals("SRV", SMSSender.CUPHAP);
			assertEquals("7777", SMSSender.DAUSO_LUUDIEM);
			assertEquals("500", SMSSender.TIEN_LUU_DIEM);
			assertEquals("7778", SMSSender.DAUSO_NAP_VANG);
			assertEquals("srv", Data.Partner);
			assertEquals("Zoe", HighScore._Name[0]);
			assertEquals(800, (int) HighScore._Score[1]);
			// The top global score becomes best_global_score, the record the end popup shows.
			assertEquals("the record the end popup shows", 900, (int) Data.best_global_score);
			assertTrue(Data.Magame.isEmpty());
		} finally {
			server.stop(0);
		}
	}
}
