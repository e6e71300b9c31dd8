package braveNia.game.Pages.CoreGame;

/**
 * Screen size and global game flags.
 */
public class GUIManager {

	/**
	 * Size of the game screen in pixels. CBase sets it from the display before anything is built.
	 */
	public static int WIDTH = 320, HEIGHT = 470;

	/**
	 * 0 for small screens, 1 for large ones (shorter side of at least 480 px), where sizes and
	 * offsets are doubled.
	 */
	public static int STYLE_SCREEN;

	/**
	 * isPlaySound: sound is on. TestMode: the splash reads the local config instead of asking the
	 * server, and some failures are printed. flagOtherGame: the main menu lists "other games".
	 * isplatformRequest: a link was opened outside the game. isSendSms: the end of a game goes to
	 * the paid save page instead of saving locally.
	 */
	public static boolean isPlaySound, TestMode = false, flagOtherGame, isplatformRequest, isSendSms;

	/**
	 * When the main menu was first reached, in milliseconds.
	 */
	public static long startTime;
}
