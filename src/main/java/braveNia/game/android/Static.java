package braveNia.game.android;

import android.content.Context;

/**
 * Global access to the running Activity for code that needs a Context (assets, preferences,
 * broadcasts).
 */
public class Static {

	/** The Activity; set by CBase.onCreate. */
	public static Context App;
}
