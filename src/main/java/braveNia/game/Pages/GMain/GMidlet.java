package braveNia.game.Pages.GMain;

import android.content.Intent;
import android.net.Uri;

import braveNia.game.android.CBase;

/**
 * Stands in for the J2ME MIDlet: opens links and ends the game through the Activity in CBase.ins.
 */
public class GMidlet {

	private static GMidlet instance;

	/** Makes this the shared instance. */
	public GMidlet() {
		instance = this;
	}

	/** The shared instance, made on first use if CBase has not made it. */
	public static GMidlet getInstance() {
		if (instance == null) {
			new GMidlet();
		}
		return instance;
	}

	/**
	 * Opens url in a viewer (browser) with ACTION_VIEW. Returns false: the game need not exit
	 * first. Throws when no Activity is running or nothing can open the url.
	 */
	public boolean platformRequest(String url) throws Exception {
		if (CBase.ins == null) {
			throw new IllegalStateException("no Activity");
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		CBase.ins.startActivity(intent);
		return false;
	}

	/** Ends the game by finishing the Activity. */
	public void exit() {
		if (CBase.ins != null) {
			CBase.ins.finish();
		}
	}
}
