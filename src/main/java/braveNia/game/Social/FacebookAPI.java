/*
 * Wraps the SimpleFacebook library for the game: login and logout, feed sharing, score posting,
 * friend invites and app requests, with toasts in StaticMessage's current language reporting each
 * outcome. Every public operation first checks the login state; when logged out it hands logIn an
 * Action that repeats the same call, so the real work runs from the login listener. Each operation
 * stores the caller's Action in its own field, and the matching listener performs it once on
 * success and clears it on success, failure or cancel. One shared instance lives in Ins, and the
 * hosting activity must forward onActivityResult and onResume to it.
 */
package braveNia.game.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnRequestListener;
import com.sromku.simple.fb.utils.Utils;

import java.util.List;

import mobitstudio.TomJerryOnTree.R;

import org.json.JSONException;
import org.json.JSONObject;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.CBase;
import braveNia.game.android.Image;

public class FacebookAPI {
	
	public static FacebookAPI Ins;
	public String TAG = "FACEBOOK";
	
	SimpleFacebook mSimpleFacebook;
	
	/**
	 * Builds the library configuration from the app's string resources with photo, email and
	 * publish permissions; setConfiguration has to precede getInstance so the instance uses it.
	 * The constructor also stores itself in Ins, so creating one directly replaces the shared
	 * instance.
	 */
	public FacebookAPI(Activity activity) {
		Log.i(TAG,"HashKey: " + Utils.getHashKey(activity));
		
		Permission[] permissions = new Permission[] {
				Permission.USER_PHOTOS,
				Permission.EMAIL,
				Permission.PUBLISH_ACTION
		};
		
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
		.setAppId(activity.getResources().getString(R.string.app_id))
		.setNamespace(activity.getResources().getString(R.string.namespace))
		.setPermissions(permissions)
		.build();
		
		
		SimpleFacebook.setConfiguration(configuration);
		mSimpleFacebook = SimpleFacebook.getInstance(activity);
		
		// app opened from a Facebook request: keep the first request id
		Uri intentUri = activity.getIntent().getData();
		if (intentUri != null) {
			// request_ids may list several comma-separated ids. For 111,222 the split gives "111",
			// which waits in requestId until setWhenLogin fetches it after a login.
			String requestIdParam = intentUri.getQueryParameter("request_ids");
			if (requestIdParam != null) {
				requestId = requestIdParam.split(",")[0];
				Log.i(TAG, "Request id: " + requestId);
			}
		}
		
		Ins=this;
	}
	
	/**
	 * Lazily creates the shared instance against CBase.ins, so that activity must exist before the
	 * first call.
	 */
	public static FacebookAPI getInstance() {
		if (Ins == null) {
			Ins = new FacebookAPI(CBase.ins);
		}
		return Ins;
	}

	/**
	 * Pending callbacks, one per operation. Each holds at most one Action, so starting the same
	 * operation again before its listener fires replaces the earlier one.
	 */
	public Action action_PosImage;
	public Action action_PostScore;
	public Action action_Invate;
	public Action action_SendRequest;
	public Action action_Share;
	public Action action_Login;
	public Action action_LogOut;
	
	private String requestId;

	/**
	 * On success it runs and clears the pending login Action, which for deferred operations is the
	 * retry, then fetches any pending request. On failure the pending Action is dropped, so the
	 * deferred operation is not retried.
	 */
	OnLoginListener onLoginListener = new OnLoginListener() {

		@Override
		public void onFail(String reason) {
			Log.d(TAG, "Logged in fail");
			System.out.println(">>>>>>>>>>>>>> fail");
			action_Login = null;
		}

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onLogin() {
			Log.d(TAG, "Logged in");
			System.out.println(">>>>>>>>>>>>>> login");
			if (action_Login != null) {
				action_Login.perform();
				action_Login = null;
			}
			setWhenLogin();
		}

		@Override
		public void onNotAcceptingPermissions(Permission.Type type) {
			Log.d(TAG,
					String.format("You didn't accept %s permissions", type.name()));

		}
	};

	OnLogoutListener onLogoutListener = new OnLogoutListener() {

		@Override
		public void onFail(String reason) {
			action_LogOut = null;
		}

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onThinking() {
		}

		// Runs setWhenLogout before the caller's Action, the reverse of the login order.
		@Override
		public void onLogout() {
			Log.d(TAG, "You are logged out");
			setWhenLogout();

			if (action_LogOut != null) {
				action_LogOut.perform();
				action_LogOut = null;
			}

		}
	};

	/**
	 * Shows the localized toast for the outcome, and only on success performs and clears
	 * action_Share.
	 */
	OnPublishListener onPublishListener_Share = new OnPublishListener() {

		@Override
		public void onComplete(String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SHARE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Published successfully. The new post id = " + postId);
			if(action_Share != null){
				action_Share.perform();
				action_Share = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SHARE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Published failed");
			action_Share = null;
		}
	};
	/**
	 * Image and score posts follow the same pattern, each tied to its own action field.
	 */
	OnPublishListener onPublishListener_Post_Photo = new OnPublishListener() {

		@Override
		public void onComplete(String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_IMAGE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Image successfully. The new post id = " + postId);
			if(action_PosImage != null){
				action_PosImage.perform();
				action_PosImage = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_IMAGE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Image failed");
			action_PosImage = null;
		}
	};
	OnPublishListener onPublishListener_Post_Score = new OnPublishListener() {

		@Override
		public void onComplete(String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_SCORE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Score successfully. The new post id = " + postId);
			if(action_PostScore != null){
				action_PostScore.perform();
				action_PostScore = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_SCORE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Score failed");
			action_PostScore = null;
		}
	};

	/**
	 * Success runs action_Invate; failure and cancel clear it without running it, and onException
	 * leaves it pending.
	 */
	OnInviteListener onInviteListener = new OnInviteListener() {

		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.INVATE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Invitation was sent to " + invitedFriends.size() + " users with request id " + requestId);
			
			if(action_Invate != null){
				action_Invate.perform();
				action_Invate = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.INVATE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Send Request failed");
			action_Invate = null;
		}

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onCancel() {
			Log.d(TAG, "Canceled the dialog");
			action_Invate = null;
		}
	};
	
	
	/**
	 * Mirrors the invite listener but works on action_SendRequest; onException here only logs.
	 */
	OnRequestListener onRequestListener = new OnRequestListener() {

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SEND_REQUEST_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Gui yeu cau that bai!");
			action_SendRequest = null;
		}

		@Override
		public void onException(Throwable throwable) {
			Log.d(TAG, "Loi send request " + throwable.toString());
		}

		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SEND_REQUEST_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Gui yeu cau thanh cong!");
			if(action_SendRequest != null){
				action_SendRequest.perform();
				action_SendRequest = null;
			}
		}

		@Override
		public void onCancel() {
			action_SendRequest = null;
		}
	};
	
	/**
	 * Starts login only when logged out and stores the Action after asking. When already logged in
	 * nothing happens and _action is never run, so callers check isLogin first.
	 */
	public void logIn(Action _action) {
		if (mSimpleFacebook.isLogin() == false) {
			mSimpleFacebook.login(onLoginListener);
			action_Login = _action;
		}

	}

	public void logOut(Action _action) {
		if (mSimpleFacebook.isLogin() == true) {
			mSimpleFacebook.logout(onLogoutListener);
			action_LogOut = _action;
		}
	}

	public void setWhenLogin() {
		if(requestId != null){
			getRequestData(requestId);
			requestId = null;
		}
		
	}

	public void setWhenLogout() {
	}

	public void LoginAgain(Action _action) {
		if (mSimpleFacebook.isLogin() == false) {
			mSimpleFacebook.login(onLoginListener);
			action_Login = _action;
		}
	}

	/**
	 * Post a simple Feed (aka post)
	 */
	public void Share(final String _message,final String _name,
			final String _caption, final String _description,
			final String _imageUrl,final String _link,final Action _action){
		// Deferred path: logs in first and re-enters Share with the same arguments from the login
		// listener; by then isLogin is true, so the second pass publishes.
		if (mSimpleFacebook.isLogin() == false) {
			logIn(new Action() {
				@Override
				public void perform() {
					Share(_message, _name, _caption, _description, _imageUrl, _link, _action);
				}
			});
			return;
		}
		
		try {
			Feed feed = new Feed.Builder().setMessage(_message).setName(_name).setCaption(_caption).setDescription(_description)
					.setPicture(_imageUrl).setLink(_link).build();
			// Any exception from building or publishing is only printed, leaving action_Share as
			// it was.
			mSimpleFacebook.publish(feed, true, onPublishListener_Share);
			action_Share = _action;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void postImage(final Image _img, final String _message){
		if (mSimpleFacebook.isLogin() == false) {
			logIn(new Action() {
				@Override
				public void perform() {
					postImage(_img, _message);
				}
			});
			return;
		}
		try {
			// Posting is handed to StaticObj.postImageOnToWall with "facebook" as its first
			// argument; this method sets no action field.
			StaticObj.postImageOnToWall("facebook", "", _message, _img);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void postScore(final int _score,final Action _action) {
		if (mSimpleFacebook.isLogin() == false) {
			logIn(new Action() {
				@Override
				public void perform() {
					postScore(_score,_action);
				}
			});
			return;
		}
		try {
			// Publishes just the score value as a Score entity; on success
			// onPublishListener_Post_Score performs the Action.
			Score score1 = new Score.Builder()
					.setScore(_score).build();

			mSimpleFacebook.publish(score1, onPublishListener_Post_Score);
			action_PostScore = _action;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void invateFriends(final String _message,final Action _action) {
		if (mSimpleFacebook.isLogin() == false) {
			logIn(new Action() {
				@Override
				public void perform() {
					invateFriends(_message, _action);
				}
			});
			return;
		}
		// Invitation
		try {
			mSimpleFacebook.invite(_message, onInviteListener,null);
			action_Invate = _action;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void sendReQuest(final String _title,final String _message,final int _idData,final Action _action) {
		if (mSimpleFacebook.isLogin() == false) {
			logIn(new Action() {
				@Override
				public void perform() {
					sendReQuest(_title, _message, _idData, _action);
				}
			});
			return;
		}
		try {
			// Packs _idData into a small JSON payload, so 7 becomes {"noidung":"7"};
			// getRequestData reads the same noidung key back when the recipient opens the request.
			String data = "{\"noidung\":\"" + _idData +  "\"}";
			mSimpleFacebook.sendRequest(_title, _message, data, onRequestListener);
			action_SendRequest = _action;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must be called from the activity's onActivityResult so the library can complete the login
	 * and dialog flows it started.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		mSimpleFacebook.onActivityResult(CBase.ins, requestCode, resultCode, data);
	}
	
	public void onResume(){
		// Rebinds the library instance to CBase.ins, the current activity.
		mSimpleFacebook = SimpleFacebook.getInstance(CBase.ins);
	}
	
	/**
	 * Fetches the request id as a graph path with the active session and shows the result in a
	 * long toast from the async callback.
	 */
	private void getRequestData(String _requestId) {
		
		// we get the "request" (i.e: request id) that we got in our app url
	    Request request = new Request(Session.getActiveSession(), _requestId, null, HttpMethod.GET, new Request.Callback() {
	        public void onCompleted(Response response) {
	        	
	            GraphObject go = response.getGraphObject();
	            FacebookRequestError error = response.getError();
	            // The message falls back in stages. It stays "Incoming request" when there is no
	            // graph object, or no data and no error. It becomes "Error getting request info"
	            // when data is present but parsing throws, or when there is no data but there is
	            // an error. It becomes the sender text when parsing succeeds.
	            String s = "Incoming request";
	            if (go != null) {
	                if (go.getProperty("data") != null) {
	                	s = "Error getting request info";
	                	try {
	                		
							// The data property holds the JSON string that sendReQuest built, so
							// noidung comes back as the sent id; from is read as a JSON object
							// carrying the sender's name.
							JSONObject data = new JSONObject((String) go.getProperty("data"));
							String id_quyen = data.getString("noidung");
							
							JSONObject from = (JSONObject) go.getProperty("from");
							String senderName = from.getString("name");

							s = senderName + " sent you a gift";
							s += "\n\n" + "Nội dung: " + id_quyen;
							
						} catch (JSONException e) {
						}
	                } else if (error != null) {
	                	s = "Error getting request info";
	                }
	           
	            }
	            Toast.makeText(CBase.ins.getApplicationContext(), s, Toast.LENGTH_LONG).show();
	           
	        }
	    });
	    
	    Request.executeBatchAsync(request);
	}
}
