// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only (FacebookAPI). It signs in to nothing and posts nothing: it keeps a logged-in flag, makes
// post and request ids from counters and answers the game's listeners, so the game's code runs.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance for the app, bound to the latest activity passed to getInstance.
 * Login and logout change the flag at once. Every listener is answered later, in a task posted
 * to the main looper (as the real dialogs answer after the call returns), so a caller that
 * stores its callback action right after the call still sees it run. Without a main looper the
 * listener is answered at once.
 */
public class SimpleFacebook {

	/** The reason given to onFail when a post or request is made while logged out. */
	public static final String NOT_LOGGED_IN = "not logged in";

	private static SimpleFacebook instance;
	private static SimpleFacebookConfiguration configuration =
			new SimpleFacebookConfiguration.Builder().build();

	private Activity activity;
	private boolean loggedIn;
	private int postCount;
	private int requestCount;

	private SimpleFacebook() {
	}

	/** Sets the configuration used from now on. */
	public static void setConfiguration(SimpleFacebookConfiguration config) {
		configuration = config;
	}

	/** The single instance, now bound to activity. */
	public static synchronized SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		instance.activity = activity;
		return instance;
	}

	public boolean isLogin() {
		return loggedIn;
	}

	/** Marks the user logged in, then answers onLogin. */
	public void login(final OnLoginListener listener) {
		loggedIn = true;
		later(new Runnable() {
			public void run() {
				listener.onLogin();
			}
		});
	}

	/** Marks the user logged out, then answers onLogout. */
	public void logout(final OnLogoutListener listener) {
		loggedIn = false;
		later(new Runnable() {
			public void run() {
				listener.onLogout();
			}
		});
	}

	/** Answers onComplete with a new post id ("post_1", "post_2", ...), or onFail when logged out. withDialog is ignored. */
	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		publish(listener);
	}

	/** Answers onComplete with a new post id, or onFail when logged out. */
	public void publish(Score score, OnPublishListener listener) {
		publish(listener);
	}

	private void publish(final OnPublishListener listener) {
		final String postId = loggedIn ? "post_" + (++postCount) : null;
		later(new Runnable() {
			public void run() {
				if (postId == null) {
					listener.onFail(NOT_LOGGED_IN);
				} else {
					listener.onComplete(postId);
				}
			}
		});
	}

	/** Answers onComplete with no invited friends and a new request id ("request_1", ...), or onFail when logged out. */
	public void invite(String message, final OnInviteListener listener, String data) {
		final String requestId = loggedIn ? "request_" + (++requestCount) : null;
		later(new Runnable() {
			public void run() {
				if (requestId == null) {
					listener.onFail(NOT_LOGGED_IN);
				} else {
					listener.onComplete(new ArrayList<String>(), requestId);
				}
			}
		});
	}

	/** Same answers as invite. */
	public void sendRequest(String title, String message, String data, final OnRequestListener listener) {
		final String requestId = loggedIn ? "request_" + (++requestCount) : null;
		later(new Runnable() {
			public void run() {
				if (requestId == null) {
					listener.onFail(NOT_LOGGED_IN);
				} else {
					List<String> friends = new ArrayList<String>();
					listener.onComplete(friends, requestId);
				}
			}
		});
	}

	/** Nothing to finish: no dialog or login activity is ever started. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	private static void later(Runnable task) {
		Looper main = Looper.getMainLooper();
		if (main == null) {
			task.run();
		} else {
			new Handler(main).post(task);
		}
	}
}
