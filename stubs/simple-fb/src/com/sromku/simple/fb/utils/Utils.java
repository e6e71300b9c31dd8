// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI logs Utils.getHashKey(activity).
package com.sromku.simple.fb.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Base64;

public class Utils {

	/**
	 * The key hash Facebook asks for: Base64 of the SHA-1 of the app's first signing certificate.
	 * "" when the app has no signature or anything fails.
	 */
	@SuppressWarnings("deprecation")
	public static String getHashKey(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures == null || signatures.length == 0 || signatures[0] == null) {
				return "";
			}
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			return Base64.getEncoder().encodeToString(md.digest(signatures[0].toByteArray()));
		} catch (Exception e) {
			return "";
		}
	}
}
