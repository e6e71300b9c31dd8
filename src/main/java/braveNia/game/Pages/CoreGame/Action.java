package braveNia.game.Pages.CoreGame;

/**
 * A command: what a button does when it is released over itself, or what runs when an effect
 * ends.
 */
public interface Action {

	/**
	 * Runs the command.
	 */
	void perform();
}
