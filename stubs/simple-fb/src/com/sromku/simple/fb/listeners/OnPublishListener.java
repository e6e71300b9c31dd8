// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI overrides exactly these methods in anonymous classes.
package com.sromku.simple.fb.listeners;

/** Answers SimpleFacebook.publish. */
public interface OnPublishListener {
	/** The post was made; postId names it. */
	void onComplete(String postId);

	void onFail(String reason);
}
