// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI names these permissions and reads Permission.Type.name().
package com.sromku.simple.fb;

/**
 * A Facebook permission the game asks for, with its Graph name and whether it reads or publishes.
 */
public enum Permission {
	USER_PHOTOS("user_photos", Type.READ),
	EMAIL("email", Type.READ),
	PUBLISH_ACTION("publish_actions", Type.PUBLISH);

	/** Whether a permission only reads data or also publishes. */
	public enum Type {
		READ, PUBLISH
	}

	/** The Graph name, e.g. "email". */
	final String value;
	final Type type;

	Permission(String value, Type type) {
		this.value = value;
		this.type = type;
	}
}
