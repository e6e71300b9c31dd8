package braveNia.game;

import org.junit.Test;

/**
 * Starts the game under Robolectric (its host here), runs its loop for -Drun.seconds (default 10)
 * and saves the screen as target/screens/<-Drun.png, default screen>.png. Not part of the test
 * suite: run it with mvn test -Dtest=RunGame.
 */
public class RunGame extends GameTestBase {

	@Test
	public void run() throws Exception {
		launch();
		frames(Integer.getInteger("run.seconds", 10) * 1000 / braveNia.game.Pages.CoreGame.GameMain.FRAME_TIME);
		System.out.println("Screen saved: " + saveScreen(System.getProperty("run.png", "screen")).getAbsolutePath());
	}
}
