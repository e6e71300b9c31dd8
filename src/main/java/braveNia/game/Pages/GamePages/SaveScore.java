/*
 * Lets the player type a name and save the current total score, while the shown score counts up
 * from zero on each update. check_input checks the name, then either saves at once or, when
 * isSaveSMS is set, first asks the player to confirm a paid SMS and saves only in its success
 * callback. saveDataBase puts the score into the local top list and may also report it to a
 * server. A successful save sets Command and CanShowInfo, and update changes page only after the
 * success message dialog has closed.
 */
package braveNia.game.Pages.GamePages;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import braveNia.game.Core.Event;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Pages.Util.TextField;
import braveNia.game.Pages.Util.VirtualKEY;
import braveNia.game.android.Connector;
import braveNia.game.android.Graphics;
import braveNia.game.android.HttpConnection;
import braveNia.game.android.Image;

public class SaveScore extends Page {
	public TextField tfUserName;
	public Image imgNamePage;
	public Image imgbg;
	/**
	 * saveScore is the target, currentScore is the value painted, and sp_Score is the step added
	 * on each update.
	 */
	public int saveScore, currentScore, sp_Score;
	/**
	 * Set after a successful save; update waits until no dialog is painted before acting on
	 * Command.
	 */
	public boolean CanShowInfo;

	/**
	 * When true, saving needs SMS confirmation; when false, check_input saves straight away.
	 */
	public static boolean isSaveSMS = true;
	private VirtualKEY vk;

	public int Command_Unknown = 0;
	public int Command_ChangePage_HighScore = 1;
	/**
	 * A page change waiting to happen; update consumes it and resets it to Command_Unknown.
	 */
	public int Command = Command_Unknown;

	public SaveScore() {
		init();
	}

	public void init() {
		super.init();
		tfUserName = new TextField("", 25, 0);
		vk = new VirtualKEY();
		vk.initVirtualKEY(GUIManager.WIDTH, GUIManager.HEIGHT);
		// The field is centred vertically, then moved up if the virtual keyboard would cover it,
		// keeping a 20 or 40 pixel gap. Example: HEIGHT 480 and field height 40 give yy 220 and
		// bottom 260; with iTop_Qwerty 250 and a gap of 20, 280 > 250, so yy becomes 250-40-20 =
		// 190.
		int yy = GUIManager.HEIGHT / 2 - tfUserName.getHeight() / 2;
		if (vk.bShow) {
			int fieldBottom = yy + tfUserName.getHeight();
			if (fieldBottom
					+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40) > vk.iTop_Qwerty)
				yy = vk.iTop_Qwerty
						- tfUserName.getHeight()
						- (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		}
		tfUserName.setBound(GUIManager.WIDTH / 3 - 35, yy,
				GUIManager.WIDTH / 3 + 70, StaticObj.HIGHT_TEXT_FIELD);
		// The count-up always starts from the total score held in Data.
		setContent((int) Data.total_score);
	}

	public void setContent(int _score) {
		saveScore = _score;
		currentScore = 0;
		// A step of one fifteenth makes the count-up take about 15 updates; the floor of 1 keeps
		// small scores moving. Example: 100 gives a step of 6, so the count reaches 96 after 16
		// updates and is clamped to 100 on the 17th.
		sp_Score = saveScore / 15;
		if (sp_Score < 1)
			sp_Score = 1;

	}

	public void loadImg() {
		try {
			imgbg = Image.createImage("/menu/bgMainMenu.png");
			imgNamePage = StaticObj.loadImgText("stTieuDeLuuDiem");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void sizeChanged() {

	}

	public void initCommand() {
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK],
				null, new Action() {
					@Override
					public void perform() {
						GameMain.getInstance().changePage(5, true);
					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.rightSoftKey = new Button(
				IconToolBar.bgIcon[IconToolBar.SAVE], null, new Action() {
					@Override
					public void perform() {
						check_input();
					}
				});
		Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
	}

	public void update() {
		tfUserName.update();
		if (currentScore < saveScore) {
			currentScore += sp_Score;
			// Clamping stops the last step from overshooting the saved score.
			if (currentScore >= saveScore)
				currentScore = saveScore;
		}
		// The page change is held back until the success dialog is gone, so the player sees the
		// message first.
		if (CanShowInfo && !Control.paintDlg) {
			CanShowInfo = false;
			if (Command == Command_ChangePage_HighScore) {
				Command = Command_Unknown;
				GameMain.getInstance().changePage(9, true);
				if (GUIManager.isPlaySound)
					StaticSound.Sou_bg_menu.play();
			}
		}
	}

	/**
	 * Kept as a field because the SMS callbacks and saveDataBase read it after check_input has
	 * returned.
	 */
	public String nick;

	public void check_input() {
		nick = tfUserName.getText();
		if (nick.equals("")) {
			Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
			return;
		}
		boolean validName = true;
		int sokyturong = 0;
		char charr;
		// The whole name is scanned without stopping early, so the space count is complete; any
		// listed punctuation character marks the name invalid.
		for (int i = 0; i < nick.length(); i++) {
			charr = nick.charAt(i);
			if (charr == ',' || charr == ';' || charr == ':' || charr == '#'
					|| charr == '~' || charr == '!' || charr == '@'
					|| charr == '$' || charr == '%' || charr == '^'
					|| charr == '&' || charr == '*' || charr == '('
					|| charr == ')' || charr == '{' || charr == '}'
					|| charr == '[' || charr == ']' || charr == '|'
					|| charr == '<' || charr == '>' || charr == '?'
					|| charr == '/') {
				validName = false;
			} else if (charr == ' ') {
				sokyturong++;
			}
		}
		// a nick made only of spaces counts as empty
		if (sokyturong == nick.length()) {
			Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
			return;
		}
		if (!validName) {
			Control.showInfo(StaticMessage.INVALID_INPUT[StaticMessage.langue]);
			return;
		}
		// The path without SMS does the same steps as the SMS success callback below.
		if (!isSaveSMS) {
			Control.resetDlg();
			SMSSender.isSending = false;
			Command = Command_ChangePage_HighScore;
			saveDataBase();
			Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
			CanShowInfo = true;
			return;
		}
		// Rebuilt on each attempt so the question shows the current fee.
		StaticMessage.ASK_TO_SAVE_SCORE = new String[] {
				"Bạn đồng ý trả phí " + SMSSender.TIEN_LUU_DIEM + "đ\n" + " để lưu điểm trên sever?",
				"Do you want to pay " + SMSSender.TIEN_LUU_DIEM + "đ\n"
						+ " to save your score" };
		Control.showDlg(StaticMessage.ASK_TO_SAVE_SCORE[StaticMessage.langue],
				new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null,
						new Action() {
							@Override
							public void perform() {
								// Ignores further taps on agree while a send is already in
								// progress.
								if (SMSSender.isSending)
									return;
								// The key combines the nick with the total score.
								String stMahoa = StaticObj.makeKey(nick,
										(int) Data.total_score);
								SMSSender.sendSMSToConfirmReward(
										SMSSender.CUPHAP + " " + Data.Magame
												+ " " + stMahoa,
										SMSSender.DAUSO_LUUDIEM, new Event() {
											@Override
											public void action() {
												// SMS confirmed: the score is saved and the deferred
												// page change is armed.
												Control.resetDlg();
												SMSSender.isSending = false;
												Command = Command_ChangePage_HighScore;
												saveDataBase();
												Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
												CanShowInfo = true;
											}
										}, new Event() {
											@Override
											public void action() {
												// On failure Command is left unchanged, so the
												// player stays on this page and can try again.
												Control.resetDlg();
												SMSSender.isSending = false;
												Control.showInfo(StaticMessage.SAVE_FAIL[StaticMessage.langue]);
											}
										});
							}
						}), new Button(
						IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE], null,
						new Action() {
							@Override
							public void perform() {
								System.out.println("Khong luu diem!");
								Control.resetDlg();
							}
						}), null);
		Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
		Control.DlgLeftCommand.caidat_nutlun(StaticObj.dx_touch,
				StaticObj.dy_touch);
		Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
		Control.DlgRightCommand.caidat_nutlun(StaticObj.dx_touch,
				StaticObj.dy_touch);
	}

	public void saveDataBase() {
		// insert the score into the local top list
		int vitri = Data.top_scores.length;
		int tmpScore, nextScore;
		String tmpName, nextName;
		int i;
		for (i = 0; i < Data.top_scores.length; i++) {
			if (saveScore >= Data.top_scores[i]) {
				vitri = i;
				break;
			}
		}
		if (vitri < Data.top_scores.length) {
			// shift lower entries down by one
			tmpScore = (int) Data.top_scores[vitri];
			nextScore = 0;
			tmpName = Data.top_names[vitri];
			nextName = null;
			for (i = vitri + 1; i < Data.top_scores.length; i++) {
				nextScore = (int) Data.top_scores[i];
				nextName = Data.top_names[i];
				Data.top_scores[i] = tmpScore;
				Data.top_names[i] = tmpName;
				tmpScore = nextScore;
				tmpName = nextName;
			}
			Data.top_scores[vitri] = saveScore;
			Data.top_names[vitri] = nick;
			// Storage is written only when the list has changed.
			Database.saveDataBase();
		}

		// check against the best score of the whole game
		if (saveScore > Data.best_global_score
				&& Data.best_global_score > 0.0) {
			sendSaveScore(nick, saveScore);
		}

	}

	// send the score to the server
	private void sendSaveScore(String nick, int score) {
		// The nick and score travel only as the URL-encoded key.
		String s = "http://" + Data.domain
				+ "/highscore/?ctrl=gamesave&score="
				+ URLEncoder.encode(StaticObj.makeKey2(nick, score));
		HttpConnection conn = null;
		try {
			conn = Connector.open(s, 1);
			conn.setRequestProperty("User-Agent", "ANDROID;" + Data.Magame
					+ "-" + Data.Version + ";" + Data.Partner);
			StaticObj.PrintOut("0");
			// The body is read only on HTTP 200; its text is just logged before
			// SplashScreen.initServer runs.
			if (conn.getResponseCode() == 200) {
				InputStream iStrm = conn.openInputStream();
				ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
				while (true) {
					int ch = iStrm.read();
					if (ch != -1)
						bStrm.write(ch);
					else
						break;
				}
				byte[] data = bStrm.toByteArray();
				bStrm.close();
				iStrm.close();
				String str = new String(data, "UTF-8");
				StaticObj.PrintOut(" result - " + str);
				SplashScreen.initServer();
			}
		} catch (Exception e) {
		} finally {
			if (conn != null)
				conn.close();
		}
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		// ignore keys while a dialog or menu is shown
		if (Control.paintDlg || Control.paintMenu) {
			return;
		}
		if (keypressed[Key.KEY_BACK]) {
			GameMain.getInstance().changePage(2, true);
			if (GUIManager.isPlaySound)
				StaticSound.Sou_bg_menu.play();
			// The shared flag is cleared so the back press is not handled a second time.
			Key.keyPressed[Key.KEY_BACK] = false;
			return;
		} else if (keypressed[Key.KEY_DELETE]) {
			tfUserName.clear();
			keypressed[Key.KEY_DELETE] = false;
		} else if (keypressed[Key.KEY_FIRE]) {
			check_input();
			keypressed[Key.KEY_FIRE] = false;
		}

		// The typed character goes to the field and is then zeroed so it is taken only once.
		if (currentAscii > 0) {
			tfUserName.updateKeyPressed(Key.currentAsciiKeyPressed);
			Key.currentAsciiKeyPressed = 0;
		}
	}

	public void pointerPressed(int x, int y) {
		// Control gets each touch first; only touches it does not take reach the virtual keyboard,
		// and a key hit there runs the same key handling.
		if (!Control.pointerPressed(x, y)) {
			if (!Control.paintMenu && !Control.paintDlg && vk.bShow) {
				if (vk.pointer(x, y)) {
					updateKeyPressed(Key.keyPressed, Key.keyHold,
							Key.currentAsciiKeyPressed);
				}
			}
		}
	}

	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		// Releases reach the keyboard and the text field only when Control does not claim them.
		if (!Control.pointerReleased(x, y) && vk.bShow) {
			vk.pointer_Released(x, y);
			tfUserName.updateTouch(x, y);
		}
	}

	public void paintBackground(Graphics g) {
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		StaticObj.drawShadow(g);
		g.drawImage(
				imgNamePage,
				GUIManager.WIDTH >> 1,
				GUIManager.STYLE_SCREEN == 0 ? 5 : 10,
				Graphics.HCENTER | Graphics.TOP);
	}

	public void paintMain(Graphics g) {
		if (tfUserName != null) {
			tfUserName.paint(g);
		}
		if (vk.bShow && !Control.paintMenu && !Control.paintDlg) {
			vk.paint(g, 0);
		}
		if (StaticMessage.langue == StaticMessage.VietNamese)
			StaticObj.drawStringBold(g, "Điểm: " + this.currentScore, 1, 1, 0,
					0xffffff, 0);
		else
			StaticObj.drawStringBold(g, "Score: " + this.currentScore, 1, 1, 0,
					0xffffff, 0);

		Control.paintCommand(g);
	}

	/**
	 * Releases both images and the virtual keyboard.
	 */
	public void destroy() {
		imgNamePage = null;
		imgbg = null;
		vk.destroy();
	}

}
