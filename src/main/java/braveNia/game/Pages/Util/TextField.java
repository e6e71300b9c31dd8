package braveNia.game.Pages.Util;

import braveNia.game.Core.RGBFont;
import braveNia.game.android.Graphics;

/**
 * A one-line text box: a white box with a dark border, its text in the bold font and a blinking
 * cursor while it has the focus. It starts focused, and keys are typed into it through
 * updateKeyPressed whatever the focus.
 */
public class TextField {

	/** Frames the cursor stays shown, then hidden. */
	private static final int BLINK = 8;

	private String text;
	private int maxLength;
	private int type;
	private int x, y, width, height;
	private boolean isFocus = true;
	private int count_blink;

	/** A field holding text, taking at most maxLength characters; type is kept but unused. */
	public TextField(String text, int maxLength, int type) {
		this.text = text == null ? "" : text;
		this.maxLength = maxLength;
		this.type = type;
		if (this.text.length() > maxLength) {
			this.text = this.text.substring(0, maxLength);
		}
	}

	/** The height given to setBound, or StaticObj.HIGHT_TEXT_FIELD before it is called. */
	public int getHeight() {
		return height > 0 ? height : StaticObj.HIGHT_TEXT_FIELD;
	}

	/** Places the box: top-left x, y and size w x h. */
	public void setBound(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}

	/** Advances the cursor blink. */
	public void update() {
		count_blink++;
		if (count_blink >= 2 * BLINK) {
			count_blink = 0;
		}
	}

	/** The text typed so far. */
	public String getText() {
		return text;
	}

	/** Empties the field. */
	public void clear() {
		text = "";
		count_blink = 0;
	}

	/** 8 deletes the last character; a printable character is added while there is room. */
	public void updateKeyPressed(int ascii) {
		if (ascii == 8) {
			if (text.length() > 0) {
				text = text.substring(0, text.length() - 1);
			}
		} else if (ascii >= 32 && ascii != 127) {
			if (text.length() < maxLength) {
				text = text + (char) ascii;
			}
		} else {
			return;
		}
		count_blink = 0;
	}

	/** A tap inside the box gives it the focus. */
	public void updateTouch(int x, int y) {
		if (x >= this.x && x < this.x + width && y >= this.y && y < this.y + getHeight()) {
			isFocus = true;
			count_blink = 0;
		}
	}

	/** Draws the box, the end of the text that fits, and the cursor when focused. */
	public void paint(Graphics g) {
		if (StaticObj.bmf_bold == null) {
			StaticObj.initSize();
		}
		RGBFont font = StaticObj.bmf_bold;
		int h = getHeight();
		int pad = h / 6 + 2;
		int cursorW = h >= 60 ? 2 : 1;

		g.setColor(0xFFFFFF);
		g.fillRect(x, y, width, h);
		g.setColor(0x333333);
		g.drawRect(x, y, width - 1, h - 1);

		String shown = text;
		int room = width - 2 * pad - cursorW - 1;
		while (shown.length() > 0 && font.stringWidth(shown) > room) {
			shown = shown.substring(1);
		}
		int ty = y + (h - font.getHeight()) / 2;
		font.drawString(g, shown, x + pad, ty, 0, 0x202020, -1);

		if (isFocus && count_blink < BLINK) {
			g.setColor(0x202020);
			g.fillRect(x + pad + font.stringWidth(shown) + 1, ty, cursorW, font.getHeight());
		}
	}
}
