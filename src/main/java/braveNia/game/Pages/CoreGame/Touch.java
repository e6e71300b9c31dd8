package braveNia.game.Pages.CoreGame;

/**
 * Touch state shared with the pages.
 */
public class Touch {

	/**
	 * False when the pointer goes down, true once it has moved more than 5 px (screen buffer
	 * pixels) from where it went down. It keeps its value after the release, so a page's
	 * pointerReleased can tell a tap from a drag.
	 */
	public static boolean isPointerDragged;
}
