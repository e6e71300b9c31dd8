// Stand-in for the game's high-score server (the real server is not rebuilt). Plain Java 17 with
// com.sun.net.httpserver, no package. It answers the two requests the game makes:
//   GET /highscore/?ctrl=gameinfo               -> the code.dat line (SplashScreen.initServer)
//   GET /highscore/?ctrl=gamesave&score=<key>   -> key is "nick#score" (SaveScore.sendSaveScore)
// Run: java stubs/highscore/HighScoreServer.java <port> <seedFile>
// Tests: HighScoreServer.start(0, seedFile) and read getAddress().getPort().

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the high-score list (at most 10, highest first) in memory, seeded from one code.dat-format
 * line: CUPHAP#DAUSO_LUUDIEM#TIEN_LUU_DIEM:Partner:name1,name2#score1,score2:DAUSO_NAP_VANG#TIEN_NAP_VANG
 * (sections split by ':', fields by '#', list items by ','). Every section but the list is
 * answered back as seeded.
 */
public class HighScoreServer {

	/** Most entries kept in the list. */
	public static final int MAX_ENTRIES = 10;

	private final String[] sections;
	private final List<String> names = new ArrayList<>();
	private final List<Double> scores = new ArrayList<>();
	/** The score as text, so seeded numbers are answered back as written. */
	private final List<String> scoreTexts = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java HighScoreServer.java <port> <seedFile>");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("HighScoreServer listening on port " + server.getAddress().getPort());
	}

	/** Reads the seed and starts a server on port (0 = any free port). */
	public static HttpServer start(int port, Path seedFile) throws IOException {
		final HighScoreServer hs = new HighScoreServer(readSeed(seedFile));
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", hs::handle);
		server.start();
		return server;
	}

	private static String readSeed(Path seedFile) throws IOException {
		for (String line : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				return line.trim();
			}
		}
		throw new IOException("empty seed file: " + seedFile);
	}

	private HighScoreServer(String line) throws IOException {
		sections = line.split(":", -1);
		if (sections.length < 4) {
			throw new IOException("seed needs 4 sections split by ':': " + line);
		}
		String[] list = sections[2].split("#", -1);
		if (list.length != 2) {
			throw new IOException("seed list must be names#scores: " + sections[2]);
		}
		if (list[0].isEmpty() && list[1].isEmpty()) {
			return;
		}
		String[] n = list[0].split(",", -1);
		String[] s = list[1].split(",", -1);
		if (n.length != s.length) {
			throw new IOException("seed has " + n.length + " names and " + s.length + " scores");
		}
		for (int i = 0; i < n.length; i++) {
			double value;
			try {
				value = Double.parseDouble(s[i].trim());
			} catch (NumberFormatException e) {
				throw new IOException("seed score is not a number: " + s[i]);
			}
			insert(n[i], value, s[i].trim());
		}
	}

	/** Puts an entry above every entry with the same or a lower score, then keeps the top MAX_ENTRIES. */
	private void insert(String name, double score, String text) {
		int i = 0;
		while (i < scores.size() && scores.get(i) > score) {
			i++;
		}
		names.add(i, name);
		scores.add(i, score);
		scoreTexts.add(i, text);
		while (names.size() > MAX_ENTRIES) {
			names.remove(MAX_ENTRIES);
			scores.remove(MAX_ENTRIES);
			scoreTexts.remove(MAX_ENTRIES);
		}
	}

	/** The seed line with its list section rebuilt from the current list. */
	private String gameInfo() {
		String[] out = sections.clone();
		out[2] = String.join(",", names) + "#" + String.join(",", scoreTexts);
		return String.join(":", out);
	}

	private void handle(HttpExchange ex) throws IOException {
		int code;
		String body;
		try {
			String ctrl = null, key = null;
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				for (String pair : query.split("&")) {
					int eq = pair.indexOf('=');
					String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
					String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
					if (k.equals("ctrl") && ctrl == null) {
						ctrl = v;
					} else if (k.equals("score") && key == null) {
						key = v;
					}
				}
			}
			boolean known = "GET".equals(ex.getRequestMethod())
					&& (path.equals("/highscore/") || path.equals("/highscore"));
			if (known && "gameinfo".equals(ctrl)) {
				synchronized (this) {
					body = gameInfo();
				}
				code = 200;
			} else if (known && "gamesave".equals(ctrl)) {
				if (save(key)) {
					code = 200;
					body = "OK";
				} else {
					code = 400;
					body = "malformed key";
				}
			} else {
				code = 404;
				body = "not found";
			}
		} catch (IllegalArgumentException e) {
			// a bad %-escape in the query
			code = 400;
			body = "malformed query";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code + " " + body);
		System.out.flush();
	}

	/**
	 * Adds "nick#score" (the last '#' splits). false when the key is missing, the score is not an
	 * integer, or the nick holds ':', '#' or ',', which would break the list line.
	 */
	private boolean save(String key) {
		if (key == null) {
			return false;
		}
		int sep = key.lastIndexOf('#');
		if (sep < 0) {
			return false;
		}
		String nick = key.substring(0, sep);
		String scoreText = key.substring(sep + 1);
		if (nick.indexOf(':') >= 0 || nick.indexOf('#') >= 0 || nick.indexOf(',') >= 0) {
			return false;
		}
		long score;
		try {
			score = Long.parseLong(scoreText);
		} catch (NumberFormatException e) {
			return false;
		}
		synchronized (this) {
			insert(nick, score, Long.toString(score));
		}
		return true;
	}
}
