// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI overrides exactly these methods in an anonymous class.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

/** Answers SimpleFacebook.login. */
public interface OnLoginListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	/** The login is under way. */
	void onThinking();

	/** The user is logged in. */
	void onLogin();

	/** The user refused permissions of this type. */
	void onNotAcceptingPermissions(Permission.Type type);
}
