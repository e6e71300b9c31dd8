// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI.postScore builds a Score and publishes it.
package com.sromku.simple.fb.entities;

/**
 * A game score to publish. Built with Builder.
 */
public class Score {

	private final int score;

	private Score(Builder b) {
		score = b.score;
	}

	/** Collects the score; the setter returns the builder. */
	public static class Builder {
		private int score;

		public Builder setScore(int score) {
			this.score = score;
			return this;
		}

		public Score build() {
			return new Score(this);
		}
	}
}
