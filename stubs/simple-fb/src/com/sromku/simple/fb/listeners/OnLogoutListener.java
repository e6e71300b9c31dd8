// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI overrides exactly these methods in an anonymous class.
package com.sromku.simple.fb.listeners;

/** Answers SimpleFacebook.logout. */
public interface OnLogoutListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	/** The logout is under way. */
	void onThinking();

	/** The user is logged out. */
	void onLogout();
}
