package braveNia.game.Pages.Util;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.android.Graphics;

/**
 * On-screen keyboard drawn just above the soft-key bar: a row of digits, three rows of letters
 * (the last one ending with a backspace key) and a space bar. A tapped key is handed to the game
 * as Key.currentAsciiKeyPressed.
 */
public class VirtualKEY {

	/** Top y of the keyboard. */
	public int iTop_Qwerty;
	/** True while the keyboard is shown and takes taps. */
	public boolean bShow;

	/** Key rows; the backspace and the space bar are added after them. */
	private static final String[] ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm" };

	private int[] keyX, keyY, keyW, keyH, keyChar;
	private String[] keyLabel;
	private int pressed = -1;
	private int panelX, panelY, panelW, panelH;
	private RGBFont smallFont;

	public VirtualKEY() {
	}

	/**
	 * Lays the keys out across a screen of w x h: keys 30 px high (60 for STYLE_SCREEN 1) with
	 * small gaps, the bottom row 5 px above the soft-key bar. Shows the keyboard.
	 */
	public void initVirtualKEY(int w, int h) {
		if (StaticObj.bmf_bold == null) {
			StaticObj.initSize();
		}
		boolean small = GUIManager.STYLE_SCREEN == 0;
		int kh = small ? 30 : 60;
		int gap = small ? 3 : 6;
		int kw = (w - gap * 11) / 10;
		int rows = ROWS.length + 1;
		int bottom = h - StaticObj.HIGHT_SOFT_KEY - 5;
		iTop_Qwerty = bottom - rows * kh - (rows - 1) * gap;

		int n = 0;
		for (int r = 0; r < ROWS.length; r++) {
			n += ROWS[r].length();
		}
		n += 2;
		keyX = new int[n];
		keyY = new int[n];
		keyW = new int[n];
		keyH = new int[n];
		keyChar = new int[n];
		keyLabel = new String[n];

		int k = 0;
		for (int r = 0; r < ROWS.length; r++) {
			String row = ROWS[r];
			int units = row.length();
			if (r == ROWS.length - 1) {
				units += 2;
			}
			int rowW = units * kw + (units - 1) * gap;
			int xx = (w - rowW) / 2;
			int yy = iTop_Qwerty + r * (kh + gap);
			for (int i = 0; i < row.length(); i++) {
				k = addKey(k, xx, yy, kw, kh, row.charAt(i), String.valueOf(row.charAt(i)));
				xx += kw + gap;
			}
			if (r == ROWS.length - 1) {
				k = addKey(k, xx, yy, 2 * kw + gap, kh, 8, "<-");
			}
		}
		int spaceW = 6 * kw + 5 * gap;
		k = addKey(k, (w - spaceW) / 2, iTop_Qwerty + ROWS.length * (kh + gap), spaceW, kh, ' ', "space");

		panelX = 0;
		panelY = iTop_Qwerty - gap;
		panelW = w;
		panelH = bottom - iTop_Qwerty + 2 * gap;
		smallFont = new RGBFont(small ? 12 : 24, false);
		pressed = -1;
		bShow = true;
	}

	/**
	 * A tap at (x, y): the key under it becomes Key.currentAsciiKeyPressed (8 for backspace) and
	 * is highlighted. Returns true when a key was hit.
	 */
	public boolean pointer(int x, int y) {
		pressed = -1;
		if (!bShow || keyX == null) {
			return false;
		}
		for (int i = 0; i < keyX.length; i++) {
			if (x >= keyX[i] && x < keyX[i] + keyW[i] && y >= keyY[i] && y < keyY[i] + keyH[i]) {
				pressed = i;
				Key.currentAsciiKeyPressed = keyChar[i];
				return true;
			}
		}
		return false;
	}

	/** Ends the highlight of the pressed key. */
	public void pointer_Released(int x, int y) {
		pressed = -1;
	}

	/** Draws the keyboard when shown; style is not used (there is one look). */
	public void paint(Graphics g, int style) {
		if (!bShow || keyX == null) {
			return;
		}
		boolean small = GUIManager.STYLE_SCREEN == 0;
		int arc = small ? 6 : 12;
		g.setARGBColor(0xAA000000);
		g.fillRect(panelX, panelY, panelW, panelH);
		for (int i = 0; i < keyX.length; i++) {
			g.setColor(i == pressed ? 0xFFB347 : 0xF0F0F0);
			g.fillRoundRect(keyX[i], keyY[i], keyW[i], keyH[i], arc, arc);
			RGBFont font = keyChar[i] == ' ' ? smallFont : StaticObj.bmf_bold;
			int ty = keyY[i] + (keyH[i] - font.getHeight()) / 2;
			font.drawString(g, keyLabel[i], keyX[i] + keyW[i] / 2, ty, 2, 0x202020, -1);
		}
	}

	/** Hides the keyboard and drops its layout. */
	public void destroy() {
		bShow = false;
		pressed = -1;
		keyX = null;
		keyY = null;
		keyW = null;
		keyH = null;
		keyChar = null;
		keyLabel = null;
		smallFont = null;
	}

	/** Stores key k and returns the next index. */
	private int addKey(int k, int x, int y, int w, int h, int ch, String label) {
		keyX[k] = x;
		keyY[k] = y;
		keyW[k] = w;
		keyH[k] = h;
		keyChar[k] = ch;
		keyLabel[k] = label;
		return k + 1;
	}
}
