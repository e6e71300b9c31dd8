package braveNia.game.android;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * J2ME-style image over an android Bitmap.
 */
public class Image {

	/** The pixels of this image. */
	public Bitmap bitmap;

	/** Wraps an existing bitmap. */
	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Loads an image from the app's assets. A leading "/" is dropped, so "/menu/a.png" reads the
	 * asset "menu/a.png". Throws IOException when the asset is missing or cannot be decoded.
	 */
	public static Image createImage(String path) throws IOException {
		if (path == null) {
			throw new IOException("no image path");
		}
		if (Static.App == null) {
			throw new IOException("no Context to read " + path);
		}
		String name = path;
		while (name.startsWith("/")) {
			name = name.substring(1);
		}
		InputStream is = Static.App.getAssets().open(name);
		Bitmap bmp;
		try {
			bmp = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		if (bmp == null) {
			throw new IOException("cannot decode " + path);
		}
		return new Image(bmp);
	}

	/**
	 * Makes a mutable w x h image filled with opaque white, as J2ME does; draw into it through
	 * getGraphics().
	 */
	public static Image createImage(int w, int h) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xFFFFFFFF);
		return new Image(bmp);
	}

	/** Width in pixels. */
	public int getWidth() {
		return bitmap.getWidth();
	}

	/** Height in pixels. */
	public int getHeight() {
		return bitmap.getHeight();
	}

	/** A new Graphics drawing into this image (the image must be mutable). */
	public Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap));
	}
}
