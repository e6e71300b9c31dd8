package braveNia.game.Core;

import java.util.Vector;

import android.graphics.Paint;
import android.graphics.Typeface;

import braveNia.game.android.Graphics;

/**
 * A text font drawn with an android Paint: measuring, word wrapping and drawing with an
 * optional 1 px outline.
 */
public class RGBFont {

	/** Pixel size of headings on the other-games page. */
	public static int FONT_MEDIUM = 16;
	/** Pixel size of entries on the other-games page. */
	public static int FONT_SMALL = 12;

	private Paint paint;
	private Paint.FontMetrics metrics = new Paint.FontMetrics();

	/** A font of size pixels, bold or regular, anti-aliased. */
	public RGBFont(int size, boolean bold) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	/** Line height: descent minus ascent, rounded up (the text size when the metrics are empty). */
	public int getHeight() {
		paint.getFontMetrics(metrics);
		int h = (int) Math.ceil(metrics.descent - metrics.ascent);
		if (h <= 0) {
			h = (int) Math.ceil(paint.getTextSize());
		}
		return h;
	}

	/** Width of s in pixels, rounded up; 0 for null. */
	public int stringWidth(String s) {
		if (s == null || s.length() == 0) {
			return 0;
		}
		return (int) Math.ceil(paint.measureText(s));
	}

	/**
	 * Breaks s into lines: at every '\n', and between words so each line fits maxWidth. A word
	 * wider than maxWidth is cut between characters. An empty paragraph gives an empty line.
	 */
	public String[] splitStrInLine(String s, int maxWidth) {
		Vector<String> lines = new Vector<String>();
		if (s == null) {
			return new String[0];
		}
		String[] paragraphs = s.replace("\r", "").split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			String para = paragraphs[p];
			if (stringWidth(para) <= maxWidth) {
				lines.addElement(para);
				continue;
			}
			String[] words = para.split(" ", -1);
			String line = "";
			boolean lineStarted = false;
			boolean wrapped = false;
			for (int i = 0; i < words.length; i++) {
				String word = words[i];
				if (!lineStarted) {
					// a wrapped line does not start with the spaces that caused the break
					if (wrapped && word.length() == 0) {
						continue;
					}
				} else {
					String joined = line + " " + word;
					if (stringWidth(joined) <= maxWidth) {
						line = joined;
						continue;
					}
					lines.addElement(line);
					line = "";
					lineStarted = false;
					wrapped = true;
					if (word.length() == 0) {
						continue;
					}
				}
				// word starts a new line; cut it while it is too wide
				while (stringWidth(word) > maxWidth && word.length() > 1) {
					int n = fitChars(word, maxWidth);
					lines.addElement(word.substring(0, n));
					word = word.substring(n);
					wrapped = true;
				}
				line = word;
				lineStarted = true;
			}
			if (lineStarted || !wrapped) {
				lines.addElement(line);
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/** Number of leading characters of word that fit maxWidth, at least 1. */
	private int fitChars(String word, int maxWidth) {
		int n = 1;
		while (n < word.length() && stringWidth(word.substring(0, n + 1)) <= maxWidth) {
			n++;
		}
		return n;
	}

	/**
	 * Draws s with the top of its line at y. align 0: left edge at x, 1: right edge at x, 2:
	 * centred on x. color is 0xRRGGBB; borderColor -1 draws no outline, any other value draws a
	 * 1 px outline in that colour under the text.
	 */
	public void drawString(Graphics g, String s, int x, int y, int align, int color, int borderColor) {
		if (g == null || s == null || s.length() == 0) {
			return;
		}
		int w = stringWidth(s);
		float left = x;
		if (align == 1) {
			left = x - w;
		} else if (align == 2) {
			left = x - w / 2;
		}
		paint.getFontMetrics(metrics);
		float baseline = y - metrics.ascent;
		if (borderColor != -1) {
			paint.setColor(0xFF000000 | (borderColor & 0x00FFFFFF));
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					if (dx != 0 || dy != 0) {
						g.canvas.drawText(s, left + dx, baseline + dy, paint);
					}
				}
			}
		}
		paint.setColor(0xFF000000 | (color & 0x00FFFFFF));
		g.canvas.drawText(s, left, baseline, paint);
	}
}
