// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI overrides exactly these methods in an anonymous class.
package com.sromku.simple.fb.listeners;

import java.util.List;

/** Answers SimpleFacebook.sendRequest. */
public interface OnRequestListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	/** The request went to invitedFriends under requestId. */
	void onComplete(List<String> invitedFriends, String requestId);

	/** The user closed the dialog. */
	void onCancel();
}
