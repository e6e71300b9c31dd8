package braveNia.game.android;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * J2ME-style HTTP connection over java.net.HttpURLConnection, with 5 s connect and read
 * timeouts. Made by Connector.open.
 */
public class HttpConnection {

	/** Connect and read timeout in milliseconds. */
	private static final int TIMEOUT = 5000;

	private HttpURLConnection conn;

	/** Prepares a connection to url; nothing is sent until the response is asked for. */
	HttpConnection(String url) throws IOException {
		URLConnection c = new URL(url).openConnection();
		if (!(c instanceof HttpURLConnection)) {
			throw new IOException("not an HTTP url: " + url);
		}
		conn = (HttpURLConnection) c;
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
	}

	/** Sets a request header; must be called before the response is read. */
	public void setRequestProperty(String key, String value) {
		conn.setRequestProperty(key, value);
	}

	/** Sends the request if needed and returns the HTTP status code. */
	public int getResponseCode() throws IOException {
		return conn.getResponseCode();
	}

	/** The response body. */
	public InputStream openInputStream() throws IOException {
		return conn.getInputStream();
	}

	/** Releases the connection. */
	public void close() {
		conn.disconnect();
	}
}
