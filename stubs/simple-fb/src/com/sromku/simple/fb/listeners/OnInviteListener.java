// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI overrides exactly these methods in an anonymous class.
package com.sromku.simple.fb.listeners;

import java.util.List;

/** Answers SimpleFacebook.invite. */
public interface OnInviteListener {
	/** The invitation went to invitedFriends under requestId. */
	void onComplete(List<String> invitedFriends, String requestId);

	void onFail(String reason);

	void onException(Throwable throwable);

	/** The user closed the dialog. */
	void onCancel();
}
