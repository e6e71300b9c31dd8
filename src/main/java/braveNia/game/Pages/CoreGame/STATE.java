package braveNia.game.Pages.CoreGame;

/**
 * Which page is shown.
 */
public class STATE {

	/**
	 * The number of the page shown: 1 for the splash, otherwise the GameMain page number (a
	 * sub-page's number while a sub-page is open).
	 */
	public static int currentState;
}
