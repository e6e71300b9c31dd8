package braveNia.game.Pages.GamePages;

import braveNia.game.android.Graphics;

/**
 * Base of every game page. A page's constructor calls init(); GameMain then calls initCommand()
 * when asked, and each frame updateKeyPressed(), update() and paint().
 */
public abstract class Page {

	/**
	 * Loads the page's images. Pages override it, set what loadImg() needs first, and call
	 * super.init().
	 */
	public void init() {
		loadImg();
	}

	/**
	 * Loads the images the page draws.
	 */
	public abstract void loadImg();

	/**
	 * Called when the screen size changes.
	 */
	public abstract void sizeChanged();

	/**
	 * Registers the page's buttons in Control. Control is empty when GameMain calls it.
	 */
	public void initCommand() {
	}

	/**
	 * Rebuilds the page's own buttons; pages that have it call it from init().
	 */
	public void initAgain() {
	}

	/**
	 * Advances the page by one frame.
	 */
	public abstract void update();

	/**
	 * Handles the key flags of Key, once a frame before update().
	 */
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
	}

	/**
	 * The pointer went down at (x, y), in screen pixels.
	 */
	public void pointerPressed(int x, int y) {
	}

	/**
	 * The pointer moved to (x, y) while down.
	 */
	public void pointerDragged(int x, int y) {
	}

	/**
	 * The pointer went up at (x, y).
	 */
	public void pointerReleased(int x, int y) {
	}

	/**
	 * Draws the page: background, then the main layer.
	 */
	public void paint(Graphics g) {
		paintBackground(g);
		paintMain(g);
	}

	/**
	 * Draws the page's background layer.
	 */
	public abstract void paintBackground(Graphics g);

	/**
	 * Draws the page's content and its commands.
	 */
	public abstract void paintMain(Graphics g);

	/**
	 * Releases what the page holds. GameMain calls it when the page is left.
	 */
	public abstract void destroy();
}
