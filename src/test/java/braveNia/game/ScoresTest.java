/*
 * Covers the high-score page and the paid save. With isSendSms on, the end popup leads to
 * SaveScore (state 8) instead of saving locally. The name is typed there through hardware keys and
 * the on-screen keyboard. Saving asks a price question, and agreeing sends one SMS through
 * SmsManager. Only the sent-SMS broadcast, raised here by smsResult, decides between saving,
 * uploading to the local score server and the fail dialog.
 */
package braveNia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticMessage;

/** High scores, the save page and the paid save. */
public class ScoresTest extends GameTestBase {

	@Test
	public void highScoresShowBothTabsScrollSearchAndGoBack() throws Exception {
		// One local entry, so the next slot is empty and shows as MyScore.
		Data.top_names[0] = "Zed";
		Data.top_scores[0] = 50;
		launchToMenu();
		openMenuRow(1);
		assertEquals(9, STATE.currentState);
		HighScore hs = (HighScore) GameMain.getInstance().currentPage;
		assertEquals("Zed", hs.topName.elementAt(0));
		assertEquals("50", hs.topScore.elementAt(0));
		assertEquals("an empty slot", "MyScore", hs.topName.elementAt(1));
		// Tab 0 has no right soft key; tab 1 adds one that opens the portal link.
		assertNull(Control.rightSoftKey);

		// Taps 10 px inside the second tab's touch area.
		tap(hs.x_Touch_ChangeTab[1] + 10, hs.y_Touch_ChangeTab[1] + 10);
		assertEquals(1, hs.indexTab);
		assertEquals("the game's list from code.dat", "Ann", hs.topName.elementAt(0));
		frames(15);
		// After the switch, the tab strip eases left by one tab width plus its gap.
		assertEquals(-(hs.wTab + hs.dx_Tab), hs.scroll_Tab.x_page);
		saveScreen("high-scores-tab1");
		tap(Control.rightSoftKey);
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://portal.example/game-mobile/flappy.htm", i.getDataString());

		tap(hs.x_Touch_ChangeTab[0] + 10, hs.y_Touch_ChangeTab[0] + 10);
		assertEquals(0, hs.indexTab);
		assertNull(Control.rightSoftKey);
		// Dragging up 150 px moves the list up, which gives a negative y_page.
		drag(160, 400, 160, 250);
		frames(5);
		assertTrue("the list scrolls", hs.scroll_Info.y_page < 0);
		tap(Control.leftSoftKey);
		assertEquals(2, STATE.currentState);
	}

	/** A player's game ends with the scores sent by SMS: the save page opens. */
	private SaveScore toSavePage() {
		// Setting isSendSms before playing makes the end popup lead to the save page.
		braveNia.game.Pages.CoreGame.GUIManager.isSendSms = true;
		playToEndPopup();
		waitState(8, 100);
		assertNull("the end popup saved nothing itself", Data.top_names[0]);
		return (SaveScore) GameMain.getInstance().currentPage;
	}

	private void type(int... keyCodes) {
		for (int k : keyCodes) {
			key(k);
		}
	}

	private void save() {
		tap(Control.rightSoftKey);
	}

	@Test
	public void nameIsTypedWithTheScreenKeyboardAndKeysAndChecked() throws Exception {
		SaveScore page = toSavePage();
		// The screen-keyboard tap at (20, 301) types q and the hardware A appends a; (268, 367) is
		// the backspace key.
		tap(20, 301);
		type(KeyEvent.KEYCODE_A);
		assertEquals("qa", page.tfUserName.getText());
		tap(268, 367);
		assertEquals("backspace key", "q", page.tfUserName.getText());
		saveScreen("save-score");
		type(KeyEvent.KEYCODE_DEL);
		assertEquals("", page.tfUserName.getText());

		save();
		// An empty name is refused with infoNotEnough.
		assertEquals(StaticMessage.infoNotEnough[0], Control.stDlg);
		tap(Control.DlgCenterCommand);
		assertFalse(Control.paintDlg);
		// Two taps at (160, 400) give a name of spaces only, which is refused like an empty one.
		tap(160, 400);
		tap(160, 400);
		save();
		assertEquals("only spaces", StaticMessage.infoNotEnough[0], Control.stDlg);
		tap(Control.DlgCenterCommand);
		// An '@' makes the name invalid, which shows a different message.
		type(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_AT);
		save();
		assertEquals(StaticMessage.INVALID_INPUT[0], Control.stDlg);
	}

	/** Types "dan" and asks to save: the price question shows. */
	private ShadowSmsManager askToPay() {
		toSavePage();
		type(KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_N);
		save();
		// The price question must quote TIEN_LUU_DIEM from the start-up info.
		assertTrue(Control.stDlg.contains(SMSSender.TIEN_LUU_DIEM));
		return shadowOf(SmsManager.getDefault());
	}

	/** The phone's answer for the sent SMS, as the system would broadcast it. */
	private void smsResult(int code) {
		// The broadcast is addressed to the app's own package and carries the result code the
		// phone would report.
		Intent sent = new Intent(SMSSender.ACTION_SMS_SENT).setPackage(activity.getPackageName());
		activity.sendOrderedBroadcast(sent, null, null, null, code, null, null);
		frames(1);
	}

	@Test
	public void agreeSendsOneSmsAndOnlyItsSuccessSavesUploadsAndOpensHighScores() throws Exception {
		com.sun.net.httpserver.HttpServer server = startScoreServer("TJT#5555#1000:srv:Zoe#1:5556#2000");
		try {
			ShadowSmsManager sms = askToPay();
			// The server's record (1) was read at start-up.
			assertEquals(1, (int) Data.best_global_score);
			// Declining closes the question; asking again and agreeing sends the SMS.
			tap(Control.DlgRightCommand);
			assertFalse("DO_NOT_AGREE closes the question", Control.paintDlg);
			save();
			tap(Control.DlgLeftCommand);
			assertEquals("5555", sms.getLastSentTextMessageParams().getDestinationAddress());
			// The text is CUPHAP, two spaces, the name, '#' and the score 2.
			assertEquals("TJT  dan#2", sms.getLastSentTextMessageParams().getText());
			sms.clearLastSentTextMessageParams();
			// A second agree while the first SMS is pending sends nothing.
			tap(Control.DlgLeftCommand);
			assertNull("no second SMS while sending", sms.getLastSentTextMessageParams());
			frames(50);
			assertNull("nothing but the phone confirms", Data.top_names[0]);

			// Only RESULT_OK saves locally, uploads and reads the global list back, which raises
			// the record to 2.
			smsResult(Activity.RESULT_OK);
			assertEquals("dan", Data.top_names[0]);
			assertEquals(2, (int) Data.top_scores[0]);
			assertEquals(StaticMessage.SAVE_SUCCESS[0], Control.stDlg);
			assertEquals("uploaded and read again", "dan", HighScore._Name[0]);
			assertEquals(2, (int) Data.best_global_score);
			tap(Control.DlgCenterCommand);
			frames(1);
			assertEquals(9, STATE.currentState);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aFailedSmsShowsSaveFailAndSavesNothing() {
		askToPay();
		tap(Control.DlgLeftCommand);
		// A generic failure shows SAVE_FAIL, clears isSending and saves nothing.
		smsResult(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(StaticMessage.SAVE_FAIL[0], Control.stDlg);
		assertFalse(SMSSender.isSending);
		assertNull(Data.top_names[0]);
	}
}
