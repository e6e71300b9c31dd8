package braveNia.game.Core;

/**
 * A callback run when something finishes, e.g. the result of an SMS send.
 */
public interface Event {

	/** Runs the callback. */
	void action();
}
