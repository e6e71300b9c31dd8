package braveNia.game.Pages.Util;

/**
 * Game data shared by every page: the last and best scores, the local top list and the
 * identity sent to the high-score server.
 */
public class Data {

	/** 0 plays the demo first, 1 starts a real game at once. */
	public static int isNewGame = 0;
	/** 1 turns the background music on when the logo ends. */
	public static int modePlaySound = 1;

	/** Score of the last game. */
	public static double total_score;
	/** Best score on this device. */
	public static double best_score;
	/** Best score of the whole game as told by the server; 0 when unknown. */
	public static double best_global_score;

	/** Names of the local top list, best first; null for an empty slot. */
	public static String[] top_names = new String[10];
	/** Scores of the local top list, matching top_names. */
	public static double[] top_scores = new double[10];

	/** Game code, version and partner sent in the User-Agent. */
	public static String Magame = "", Version = "1.0", Partner = "";

	/** Host (and port) of the high-score server, from the system property highscore.domain. */
	public static String domain = System.getProperty("highscore.domain", "localhost:8080");
}
