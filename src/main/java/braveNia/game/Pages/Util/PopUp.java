package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

/**
 * A popup box: a dark rounded panel with a light border, optionally over a darkened screen.
 */
public class PopUp {

	public int x, y, width, height;

	private int style;
	private boolean hasShadow;

	public PopUp() {
	}

	/** Places the box at x, y with size w x h; style is kept (one look); hasShadow darkens the screen first. */
	public void initPopUp(int x, int y, int w, int h, int style, boolean hasShadow) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		this.style = style;
		this.hasShadow = hasShadow;
	}

	/** Draws the shadow when asked, then the bordered box. */
	public void paint(Graphics g) {
		if (hasShadow) {
			StaticObj.drawShadow(g);
		}
		boolean small = GUIManager.STYLE_SCREEN == 0;
		int arc = small ? 16 : 32;
		int border = small ? 3 : 6;
		g.setColor(0xF5DEB3);
		g.fillRoundRect(x, y, width, height, arc, arc);
		g.setColor(0x5C3A1E);
		g.fillRoundRect(x + border, y + border, width - 2 * border, height - 2 * border,
				arc - border, arc - border);
	}
}
