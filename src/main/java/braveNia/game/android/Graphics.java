package braveNia.game.android;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME Graphics over an android Canvas: anchored image drawing, region drawing with the eight
 * J2ME transforms, solid shapes, a cumulative translation and a replaceable clip.
 * <p>
 * The translation is kept on the canvas matrix, so code that draws on {@link #canvas} directly
 * (RGBFont) is translated and clipped too. The constructor saves the canvas state once; setClip
 * goes back to that state, clips in untranslated coordinates and applies the translation again.
 * Keep one Graphics per canvas.
 */
public class Graphics {

	/** Anchor: x is the horizontal centre. */
	public static final int HCENTER = 1;
	/** Anchor: y is the vertical centre. */
	public static final int VCENTER = 2;
	/** Anchor: x is the left edge. */
	public static final int LEFT = 4;
	/** Anchor: x is the right edge. */
	public static final int RIGHT = 8;
	/** Anchor: y is the top edge. */
	public static final int TOP = 16;
	/** Anchor: y is the bottom edge. */
	public static final int BOTTOM = 32;

	/** The canvas drawn on. */
	public Canvas canvas;

	/** The one paint used for shapes and images (no anti-aliasing, no bitmap filtering). */
	private Paint paint;
	/** Current colour as ARGB. */
	private int color = 0xFF000000;
	/** Cumulative translation. */
	private int translateX, translateY;
	/** Save count that setClip returns to. */
	private int saveCount;

	private Matrix matrix = new Matrix();
	private float[] values = new float[9];
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private RectF rectF = new RectF();

	/** Draws on canvas; no translation, no clip beyond the canvas, colour black. */
	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		paint = new Paint();
		paint.setAntiAlias(false);
		paint.setFilterBitmap(false);
		paint.setDither(false);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		saveCount = canvas.save();
	}

	/** Sets an opaque colour from 0xRRGGBB; the high byte is ignored. */
	public void setColor(int rgb) {
		color = 0xFF000000 | (rgb & 0x00FFFFFF);
	}

	/** Sets a colour with alpha from 0xAARRGGBB, e.g. 0x99000000 for a shadow. */
	public void setARGBColor(int argb) {
		color = argb;
	}

	/** Fills the w x h rectangle at (x, y) with the current colour. */
	public void fillRect(int x, int y, int w, int h) {
		if (w <= 0 || h <= 0) {
			return;
		}
		paint.setColor(color);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Draws a 1 px outline whose pixels span x..x+w and y..y+h, as J2ME does. */
	public void drawRect(int x, int y, int w, int h) {
		if (w < 0 || h < 0) {
			return;
		}
		paint.setColor(color);
		canvas.drawRect(x, y, x + w + 1, y + 1, paint);
		canvas.drawRect(x, y + h, x + w + 1, y + h + 1, paint);
		canvas.drawRect(x, y + 1, x + 1, y + h, paint);
		canvas.drawRect(x + w, y + 1, x + w + 1, y + h, paint);
	}

	/** Fills a rounded rectangle; arcW and arcH are the full width and height of the corner arcs. */
	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		if (w <= 0 || h <= 0) {
			return;
		}
		paint.setColor(color);
		rectF.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rectF, Math.abs(arcW) / 2f, Math.abs(arcH) / 2f, paint);
	}

	/** Draws img with its anchor point at (x, y); anchor 0 means TOP|LEFT. A null img draws nothing. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img == null || img.bitmap == null) {
			return;
		}
		int w = img.bitmap.getWidth();
		int h = img.bitmap.getHeight();
		paint.setAlpha(255);
		canvas.drawBitmap(img.bitmap, anchorX(x, w, anchor), anchorY(y, h, anchor), paint);
	}

	/**
	 * Draws the width x height region of src at (x_src, y_src), turned by a J2ME transform:
	 * 0 NONE, 1 MIRROR_ROT180, 2 MIRROR, 3 ROT180, 4 MIRROR_ROT270, 5 ROT90, 6 ROT270,
	 * 7 MIRROR_ROT90 (rotations clockwise, mirroring about the vertical axis first). The anchor
	 * places the turned region, whose width and height swap for transforms 4 to 7. A null src
	 * draws nothing; any other transform throws IllegalArgumentException.
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		if (src == null || src.bitmap == null) {
			return;
		}
		if (transform < 0 || transform > 7) {
			throw new IllegalArgumentException("bad transform " + transform);
		}
		if (width <= 0 || height <= 0) {
			return;
		}
		int w = width;
		int h = height;
		boolean swap = transform >= 4;
		int tw = swap ? h : w;
		int th = swap ? w : h;
		int left = anchorX(x_dest, tw, anchor);
		int top = anchorY(y_dest, th, anchor);

		// Maps the region, moved to (0,0), onto 0..tw x 0..th: x' = a*u + b*v + c, y' = d*u + e*v + f.
		float a = 0, b = 0, c = 0, d = 0, e = 0, f = 0;
		switch (transform) {
		case 0: // NONE
			a = 1;
			e = 1;
			break;
		case 1: // MIRROR_ROT180: upside down
			a = 1;
			e = -1;
			f = h;
			break;
		case 2: // MIRROR: left-right
			a = -1;
			c = w;
			e = 1;
			break;
		case 3: // ROT180
			a = -1;
			c = w;
			e = -1;
			f = h;
			break;
		case 4: // MIRROR_ROT270: transposed
			b = 1;
			d = 1;
			break;
		case 5: // ROT90 clockwise
			b = -1;
			c = h;
			d = 1;
			break;
		case 6: // ROT270 clockwise
			b = 1;
			d = -1;
			f = w;
			break;
		case 7: // MIRROR_ROT90
			b = -1;
			c = h;
			d = -1;
			f = w;
			break;
		}
		values[0] = a;
		values[1] = b;
		values[2] = c + left;
		values[3] = d;
		values[4] = e;
		values[5] = f + top;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
		matrix.setValues(values);
		srcRect.set(x_src, y_src, x_src + w, y_src + h);
		dstRect.set(0, 0, w, h);
		paint.setAlpha(255);
		int count = canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(src.bitmap, srcRect, dstRect, paint);
		canvas.restoreToCount(count);
	}

	/**
	 * Replaces the clip with the w x h rectangle at (x, y) in translated coordinates, as J2ME
	 * does. The clip does not move with later translate calls.
	 */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		int cx = x + translateX;
		int cy = y + translateY;
		canvas.clipRect(cx, cy, cx + Math.max(w, 0), cy + Math.max(h, 0));
		canvas.translate(translateX, translateY);
	}

	/** Moves the origin by (x, y); successive calls add up. */
	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
		canvas.translate(x, y);
	}

	/** The current total x translation. */
	public int getTranslateX() {
		return translateX;
	}

	/** The current total y translation. */
	public int getTranslateY() {
		return translateY;
	}

	/** Left edge for an anchor point x of something w wide. */
	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - w;
		}
		return x;
	}

	/** Top edge for an anchor point y of something h high. */
	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - h;
		}
		return y;
	}
}
