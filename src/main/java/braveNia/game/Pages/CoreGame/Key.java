package braveNia.game.Pages.CoreGame;

/**
 * Key state shared with the pages. The Activity sets the flags (KEY_BACK, KEY_DELETE, KEY_FIRE)
 * and the page that handles a press clears its flag.
 */
public class Key {

	/** Key.keyPressed index of the back key. */
	public static final int KEY_BACK = 20;
	/** Key.keyPressed index of the delete key. */
	public static final int KEY_DELETE = 19;
	/** Key.keyPressed index of the enter / centre key. */
	public static final int KEY_FIRE = 16;

	/**
	 * keyPressed[k] is set when key k goes down and stays set until a page or resetKey() clears
	 * it. keyHold[k] stays set while key k is held down.
	 */
	public static boolean[] keyPressed = new boolean[32], keyHold = new boolean[32];

	/**
	 * The last printable character typed, or 0 when none is waiting.
	 */
	public static int currentAsciiKeyPressed;

	/**
	 * Clears every pressed and held flag and the waiting character.
	 */
	public static void resetKey() {
		for (int i = 0; i < keyPressed.length; i++) {
			keyPressed[i] = false;
		}
		for (int i = 0; i < keyHold.length; i++) {
			keyHold[i] = false;
		}
		currentAsciiKeyPressed = 0;
	}
}
