// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI.Share builds a Feed and publishes it.
package com.sromku.simple.fb.entities;

/**
 * A wall post: message, name, caption, description, picture url and link. Built with Builder.
 */
public class Feed {

	private final String message, name, caption, description, picture, link;

	private Feed(Builder b) {
		message = b.message;
		name = b.name;
		caption = b.caption;
		description = b.description;
		picture = b.picture;
		link = b.link;
	}

	/** Collects the fields; each setter returns the builder. */
	public static class Builder {
		private String message, name, caption, description, picture, link;

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setPicture(String picture) {
			this.picture = picture;
			return this;
		}

		public Builder setLink(String link) {
			this.link = link;
			return this;
		}

		public Feed build() {
			return new Feed(this);
		}
	}
}
