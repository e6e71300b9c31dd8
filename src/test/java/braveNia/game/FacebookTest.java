/*
 * Robolectric tests of sharing and of FacebookAPI's calls, driven through the running game. Before
 * each test, reflection clears SimpleFacebook's static singleton and FileProvider's cache of
 * roots, so state left by an earlier test is not reused. The share tests read back the image
 * carried by the started intent and compare its pixels with the image the page built. The other
 * tests check that each FacebookAPI call shows its success toast and runs its callback exactly
 * once, and that request_ids in a launching link is read.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.sromku.simple.fb.SimpleFacebook;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.CaptureImage;
import braveNia.game.Pages.GamePages.ShareGame;
import braveNia.game.Pages.MyObject.Screen;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.CBase;

/** Sharing from the capture and share pages, and FacebookAPI's calls. */
public class FacebookTest extends GameTestBase {

	@Before
	public void loggedOut() throws Exception {
		// Setting the static field "instance" to null means the next getInstance cannot return an
		// object holding an earlier test's login.
		java.lang.reflect.Field f = SimpleFacebook.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		// FileProvider keeps its roots per process; each test here has a data directory of its own
		java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
	}

	/** The image of the share that was started (a chooser here, no Facebook app is installed). */
	private Bitmap sharedImage() throws Exception {
		// The started activity must be a chooser wrapping ACTION_SEND. The picture travels as the
		// EXTRA_STREAM uri and is decoded through the content resolver, as a receiving app would
		// read it.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	@Test
	public void captureFacebookKeyLogsInThenSendsTheFullFrame() throws Exception {
		Screen s = startGame(1);
		waitStanding(s.jerry);
		tap(Control.rightSoftKey);
		// The right soft key must lead to state 13; that page's first extra command is then
		// tapped.
		assertEquals(13, STATE.currentState);
		tap(Control.OthersCommand.elementAt(0));
		// One frame has to be enough for both the login and the start of the share.
		frames(1);
		assertTrue(SimpleFacebook.getInstance(activity).isLogin());
		Bitmap sent = sharedImage();
		// sameAs compares size, configuration and every pixel, so the whole captured frame must
		// arrive unchanged.
		assertTrue(sent.sameAs(CaptureImage.imgCapture.bitmap));
	}

	@Test
	public void sharePageSendsTheEndOfGamePicture() throws Exception {
		playToEndPopup();
		waitState(12, 100);
		tap(Control.OthersCommand.elementAt(0));
		frames(1);
		assertTrue(sharedImage().sameAs(ShareGame.imgShare.bitmap));
	}

	@Test
	public void withTheFacebookAppInstalledTheShareGoesStraightToIt() throws Exception {
		launchToMenu();
		android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = "com.facebook.katana";
		app.activityInfo.name = "com.facebook.composer.ShareActivity";
		// A resolver registered for an image/png ACTION_SEND under that package lets postImage
		// address it directly. The started intent therefore carries that component and not a
		// chooser.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), app);
		FacebookAPI.getInstance().postImage(braveNia.game.android.Image.createImage(10, 10), "");
		frames(1);
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.facebook.katana", send.getComponent().getPackageName());
	}

	@Test
	public void callsLogInFirstThenPublishShowTheirToastAndRunTheirActionOnce() {
		launchToMenu();
		FacebookAPI fb = FacebookAPI.getInstance();
		// There is one counter per call. The final string fails if any callback ran twice or never
		// ran.
		int[] runs = new int[6];
		fb.Share("message", "name", "caption", "description", "http://img.example/a.png", "http://link.example", () -> runs[0]++);
		frames(2);
		assertEquals(StaticMessage.SHARE_SUCESS[0], ShadowToast.getTextOfLatestToast());
		fb.postScore(5, () -> runs[1]++);
		frames(1);
		assertEquals(StaticMessage.POST_SCORE_SUCESS[0], ShadowToast.getTextOfLatestToast());
		fb.invateFriends("come", () -> runs[2]++);
		frames(1);
		assertEquals(StaticMessage.INVATE_SUCESS[0], ShadowToast.getTextOfLatestToast());
		fb.sendReQuest("title", "message", 7, () -> runs[3]++);
		frames(1);
		assertEquals(StaticMessage.SEND_REQUEST_SUCESS[0], ShadowToast.getTextOfLatestToast());
		fb.logOut(() -> runs[4]++);
		frames(1);
		assertFalse(SimpleFacebook.getInstance(activity).isLogin());
		fb.logIn(() -> runs[5]++);
		frames(3);
		assertEquals("[1, 1, 1, 1, 1, 1]", java.util.Arrays.toString(runs));
	}

	@Test
	public void aLinkWithRequestIdsAsksForTheFirstRequestAfterLogin() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?request_ids=12,34"));
		controller = Robolectric.buildActivity(CBase.class, link).setup();
		activity = controller.get();
		FacebookAPI fb = FacebookAPI.getInstance();
		java.lang.reflect.Field id = FacebookAPI.class.getDeclaredField("requestId");
		id.setAccessible(true);
		// The first of the ids "12,34" is expected in requestId before any login.
		assertEquals("12", id.get(fb));
		fb.logIn(null);
		// Polls at most 300 times, 50 ms apart (about 15 s), idling the main looper so posted work
		// runs, until any toast appears.
		for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("offline, the request's callback still answers", "Incoming request", ShadowToast.getTextOfLatestToast());
	}
}
