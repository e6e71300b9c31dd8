package braveNia.game.Pages.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;
import braveNia.game.android.Static;

/**
 * Sizes, the bold font and small helpers shared by every page.
 */
public class StaticObj {

	/** The bold font of every page text. */
	public static RGBFont bmf_bold;
	/** Height of the soft-key bar at the bottom of the screen. */
	public static int HIGHT_SOFT_KEY = 50;
	/** Height of a text field. */
	public static int HIGHT_TEXT_FIELD = 30;
	/** How far a pressed button sinks. */
	public static int dx_touch = 2, dy_touch = 2;

	/** Plain font of the same size as bmf_bold. */
	private static RGBFont bmf_plain;
	private static final Random random = new Random();

	/** Sets the fonts and sizes for GUIManager.STYLE_SCREEN (1 doubles them). */
	public static void initSize() {
		boolean small = GUIManager.STYLE_SCREEN == 0;
		bmf_bold = new RGBFont(small ? 14 : 28, true);
		bmf_plain = new RGBFont(small ? 14 : 28, false);
		HIGHT_SOFT_KEY = small ? 50 : 100;
		HIGHT_TEXT_FIELD = small ? 30 : 60;
		dx_touch = small ? 2 : 4;
		dy_touch = small ? 2 : 4;
	}

	/** Debug print to the console. */
	public static void PrintOut(String s) {
		System.out.println(s);
	}

	/**
	 * Draws value with imgNumber, a strip of the ten digits 0-9 side by side. align 0 puts the
	 * left edge at x, 1 the right edge, 2 the centre; y is the top.
	 */
	public static void drawNumber(Graphics g, Image imgNumber, int value, int x, int y, int align) {
		if (imgNumber == null) {
			return;
		}
		String digits = Integer.toString(value);
		if (value < 0) {
			digits = digits.substring(1);
		}
		int w = imgNumber.getWidth() / 10;
		int h = imgNumber.getHeight();
		int total = w * digits.length();
		int xx = x;
		if (align == 1) {
			xx = x - total;
		} else if (align == 2) {
			xx = x - total / 2;
		}
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			g.drawRegion(imgNumber, d * w, 0, w, h, 0, xx + i * w, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Draws s in the bold font; y is the top of the line, align 0 left, 1 right, 2 centre at x,
	 * borderColor -1 for no outline.
	 */
	public static void drawStringBold(Graphics g, String s, int x, int y, int align, int color, int borderColor) {
		boldFont().drawString(g, s, x, y, align, color, borderColor);
	}

	/** Line height of the bold or the plain font. */
	public static int getHeightFont(boolean bold) {
		if (bold) {
			return boldFont().getHeight();
		}
		if (bmf_plain == null) {
			initSize();
		}
		return bmf_plain.getHeight();
	}

	/** Darkens the whole screen, behind a dialog or a popup. */
	public static void drawShadow(Graphics g) {
		g.setARGBColor(0x99000000);
		g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}

	/** s when it fits maxW in font f, else its longest start that fits with ".." added. */
	public static String cutString(RGBFont f, String s, int maxW) {
		if (s == null) {
			return "";
		}
		if (f.stringWidth(s) <= maxW) {
			return s;
		}
		int n = s.length() - 1;
		while (n > 0 && f.stringWidth(s.substring(0, n) + "..") > maxW) {
			n--;
		}
		return s.substring(0, n) + "..";
	}

	/** The text image /text/<langue>/<name>.png. */
	public static Image loadImgText(String name) throws IOException {
		return Image.createImage("/text/" + StaticMessage.langue + "/" + name + ".png");
	}

	/** Key sent by SMS to save a score: the nick with spaces as '_', then '#', then the score. */
	public static String makeKey(String nick, int score) {
		String n = nick == null ? "" : nick.replace(' ', '_');
		return n + "#" + score;
	}

	/** Key sent to the high-score server: the nick, then '#', then the score. */
	public static String makeKey2(String nick, int score) {
		return (nick == null ? "" : nick) + "#" + score;
	}

	/** Splits s at every sep (taken literally), keeping empty fields, also at the ends. */
	public static String[] split(String s, String sep) {
		if (s == null) {
			return new String[0];
		}
		if (sep == null || sep.length() == 0) {
			return new String[] { s };
		}
		Vector<String> parts = new Vector<String>();
		int start = 0;
		int at = s.indexOf(sep);
		while (at >= 0) {
			parts.addElement(s.substring(start, at));
			start = at + sep.length();
			at = s.indexOf(sep, start);
		}
		parts.addElement(s.substring(start));
		String[] out = new String[parts.size()];
		parts.copyInto(out);
		return out;
	}

	/** A smoothly scaled copy of src at w x h. */
	public static Image resizeImage(Image src, int w, int h) {
		Bitmap scaled = Bitmap.createScaledBitmap(src.bitmap, Math.max(1, w), Math.max(1, h), true);
		return new Image(scaled);
	}

	/** A random int from min to max, both included. */
	public static int getRandom(int min, int max) {
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}
		return min + random.nextInt(max - min + 1);
	}

	/** True when the hit boxes (x_check, y_check, w_check, h_check) of a and b overlap. */
	public static boolean CheckVaCham(braveNia.game.Pages.Object.Object a, braveNia.game.Pages.Object.Object b) {
		if (a == null || b == null) {
			return false;
		}
		return a.x_check < b.x_check + b.w_check && b.x_check < a.x_check + a.w_check
				&& a.y_check < b.y_check + b.h_check && b.y_check < a.y_check + a.h_check;
	}

	/**
	 * Shares img as a PNG with title and message: the file goes to files/share/ and is handed out
	 * through the app's FileProvider (authority package + ".fileprovider"). The share goes to the
	 * first installed app whose package name contains app, or through a chooser when none does.
	 */
	public static void postImageOnToWall(String app, String title, String message, Image img) throws IOException {
		Context ctx = Static.App;
		if (ctx == null) {
			throw new IOException("No application context");
		}
		if (img == null || img.bitmap == null) {
			throw new IOException("No image to share");
		}
		File dir = new File(ctx.getFilesDir(), "share");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Cannot create " + dir);
		}
		File file = new File(dir, System.currentTimeMillis() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			if (!img.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("Cannot write " + file);
			}
		} finally {
			out.close();
		}

		Uri uri;
		try {
			uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
		} catch (IllegalArgumentException e) {
			throw new IOException("No FileProvider for " + file, e);
		}

		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		send.putExtra(Intent.EXTRA_STREAM, uri);
		send.putExtra(Intent.EXTRA_TEXT, message);
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		Intent start = null;
		if (app != null && app.length() > 0) {
			List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(send, 0);
			if (found != null) {
				for (ResolveInfo ri : found) {
					if (ri.activityInfo != null && ri.activityInfo.packageName != null
							&& ri.activityInfo.packageName.contains(app)) {
						send.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
						start = send;
						break;
					}
				}
			}
		}
		if (start == null) {
			start = Intent.createChooser(send, title);
		}
		if (!(ctx instanceof Activity)) {
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			ctx.startActivity(start);
		} catch (ActivityNotFoundException e) {
			throw new IOException("No app to share with", e);
		}
	}

	/** bmf_bold, made by initSize when it is not set yet. */
	private static RGBFont boldFont() {
		if (bmf_bold == null) {
			initSize();
		}
		return bmf_bold;
	}
}
