package braveNia.game.Pages.Util;

import android.content.Context;
import android.content.SharedPreferences;

import braveNia.game.android.Static;

/**
 * Keeps Data's saved values in the SharedPreferences "braveNia.game" of Static.App. Scores are
 * stored as the long bits of their double value; a null top name is stored as "".
 */
public class Database {

	/** Name of the preferences file. */
	private static final String PREFS = "braveNia.game";

	/** Writes isNewGame, best_score, total_score and the whole top list. */
	public static void saveDataBase() {
		SharedPreferences prefs = open();
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("isNewGame", Data.isNewGame);
		ed.putLong("best_score", Double.doubleToLongBits(Data.best_score));
		ed.putLong("total_score", Double.doubleToLongBits(Data.total_score));
		for (int i = 0; i < Data.top_names.length; i++) {
			String name = Data.top_names[i];
			ed.putString("top_names_" + i, name == null ? "" : name);
		}
		for (int i = 0; i < Data.top_scores.length; i++) {
			ed.putLong("top_scores_" + i, Double.doubleToLongBits(Data.top_scores[i]));
		}
		ed.commit();
	}

	/** Reads back what saveDataBase wrote; a key that was never saved keeps Data's value. */
	public static void loadDataBase() {
		SharedPreferences prefs = open();
		if (prefs == null) {
			return;
		}
		Data.isNewGame = prefs.getInt("isNewGame", Data.isNewGame);
		Data.best_score = readDouble(prefs, "best_score", Data.best_score);
		Data.total_score = readDouble(prefs, "total_score", Data.total_score);
		for (int i = 0; i < Data.top_names.length; i++) {
			Data.top_names[i] = prefs.getString("top_names_" + i, Data.top_names[i]);
		}
		for (int i = 0; i < Data.top_scores.length; i++) {
			Data.top_scores[i] = readDouble(prefs, "top_scores_" + i, Data.top_scores[i]);
		}
	}

	/** The preferences of Static.App, or null before the app is set. */
	private static SharedPreferences open() {
		if (Static.App == null) {
			return null;
		}
		return Static.App.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** A double saved as long bits, or def when the key is absent. */
	private static double readDouble(SharedPreferences prefs, String key, double def) {
		if (!prefs.contains(key)) {
			return def;
		}
		return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(def)));
	}
}
