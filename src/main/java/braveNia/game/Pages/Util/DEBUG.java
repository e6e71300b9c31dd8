package braveNia.game.Pages.Util;

import android.util.Log;

/**
 * Error log for problems the player never sees.
 */
public class DEBUG {

	/** Name of the platform, added to some messages. */
	public static String mode = "ANDROID";

	/** Writes s to the Android log as an error with the tag "DEBUG". */
	public static void addBug(String s) {
		Log.e("DEBUG", String.valueOf(s));
	}
}
