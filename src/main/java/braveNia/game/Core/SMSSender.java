package braveNia.game.Core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import braveNia.game.android.Static;

/**
 * Sends the paid SMS that confirms a reward, and holds the SMS codes and prices read from
 * code.dat.
 */
public class SMSSender {

	/** True from the start of a send until the caller's result Event clears it. */
	public static boolean isSending;
	/** Syntax word that starts the message. */
	public static String CUPHAP = "";
	/** Number the save-score message goes to. */
	public static String DAUSO_LUUDIEM = "";
	/** Price shown for saving the score. */
	public static String TIEN_LUU_DIEM = "";
	/** Number for buying gold. */
	public static String DAUSO_NAP_VANG = "";
	/** Price shown for buying gold. */
	public static String TIEN_NAP_VANG = "";

	/** Broadcast action of the sent-status PendingIntent. */
	public static final String ACTION_SMS_SENT = "braveNia.game.SMS_SENT";

	/**
	 * Sends text to number. onSent runs only when the sent-status broadcast reports
	 * Activity.RESULT_OK; any other result, or an exception while sending, runs onFail. Each
	 * send registers its own one-shot receiver on Static.App.
	 */
	@SuppressWarnings("deprecation")
	public static void sendSMSToConfirmReward(String text, String number, final Event onSent,
			final Event onFail) {
		isSending = true;
		final Context app = Static.App;
		BroadcastReceiver receiver = new BroadcastReceiver() {
			private boolean done;

			@Override
			public void onReceive(Context context, Intent intent) {
				if (done) {
					return;
				}
				done = true;
				unregister(app, this);
				if (getResultCode() == Activity.RESULT_OK) {
					if (onSent != null) {
						onSent.action();
					}
				} else if (onFail != null) {
					onFail.action();
				}
			}
		};
		boolean registered = false;
		try {
			IntentFilter filter = new IntentFilter(ACTION_SMS_SENT);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				app.registerReceiver(receiver, filter);
			}
			registered = true;
			int flags = PendingIntent.FLAG_UPDATE_CURRENT;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				flags |= PendingIntent.FLAG_IMMUTABLE;
			}
			Intent sent = new Intent(ACTION_SMS_SENT).setPackage(app.getPackageName());
			PendingIntent sentPI = PendingIntent.getBroadcast(app, 0, sent, flags);
			SmsManager.getDefault().sendTextMessage(number, null, text, sentPI, null);
		} catch (Exception e) {
			e.printStackTrace();
			if (registered) {
				unregister(app, receiver);
			}
			if (onFail != null) {
				onFail.action();
			}
		}
	}

	/** Unregisters receiver, ignoring one that is no longer registered. */
	private static void unregister(Context app, BroadcastReceiver receiver) {
		try {
			app.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}
}
