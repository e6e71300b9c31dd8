package braveNia.game.android;

import java.io.IOException;

/**
 * J2ME-style connection factory; only HTTP URLs are supported.
 */
public class Connector {

	/** Opens an HTTP connection to url. The mode (1 = READ) is ignored. */
	public static HttpConnection open(String url, int mode) throws IOException {
		return new HttpConnection(url);
	}
}
