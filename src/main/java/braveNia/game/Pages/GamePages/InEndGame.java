/*
 * Shows the end-of-game popup with the round score, the player's best and a global best. An
 * Effect_Show_Page animates the popup. The action given for state 1 sets time_delay to 0 and, when
 * isSendSms is false, paints the page into ShareGame.imgShare. update then counts ticks and, once
 * past max_time_delay, registers a state-2 action. That action goes to page 8 when isSendSms is
 * set, or otherwise saves the score locally and goes to page 12.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class InEndGame extends Page {
	public String[] stOption = { "Chơi Lại", "Về menu", "Lưu Điểm" };
	public Effect_Show_Page effect_show_page;
	public int time_delay;
	public int max_time_delay;
	public int x_khung_diem, y_start_khung_diem, dy_khung_diem, w_khung_diem,
			h_khung_diem;
	public int x_String_Info, y_start_String_Info, dy_String_Info;
	public Image imgKhungDiem;
	public Image imgNumber;
	public Image imgDiemCuaBan;
	public Image imgKyLucCuaBan;
	public Image imgBg, imgGameName;
	public Image imgNA, imgKyLucGame;

	public InEndGame() {
		init();
	}

	public void init() {
		super.init();
		// -1 means the countdown is idle; only the state-1 action starts it.
		time_delay = -1;
		max_time_delay = 35;
		w_khung_diem = imgKhungDiem.getWidth();
		h_khung_diem = imgKhungDiem.getHeight();
		dy_khung_diem = GUIManager.STYLE_SCREEN==0?5:10;

		// Frames are drawn with LEFT|TOP at x_khung_diem, so their left edge sits at the screen
		// center and the numbers are centered at x_khung_diem + w_khung_diem/2.
		x_khung_diem = GUIManager.WIDTH / 2;
		y_start_khung_diem = GUIManager.HEIGHT / 2 - imgBg.getHeight() / 2 + (GUIManager.STYLE_SCREEN == 0 ? 65 : 130);//Y relative to the background: 65,130

		// Labels start 10 or 20 px inside the popup's left edge and are vertically centered on the
		// first frame; each later row adds the frame height plus the gap, for example 40 + 5 = 45
		// px.
		x_String_Info = GUIManager.WIDTH / 2 - imgBg.getWidth() / 2 + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
		y_start_String_Info = y_start_khung_diem + h_khung_diem / 2;
		dy_String_Info = h_khung_diem + dy_khung_diem;// increment

		initAgain();
		// Effect
		effect_show_page = new Effect_Show_Page();
		effect_show_page.initInfo(1,
				GUIManager.WIDTH, -1);
		effect_show_page.initEffectChangeState(1,
				new Action() {
					public void perform() {
						time_delay = 0;
						// Tao anh chup bean duoi
						 if (!GUIManager.isSendSms) {
							// Paints the whole page into a screen-sized off-screen image for the
							// share page.
							ShareGame.imgShare = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
							Graphics gg = ShareGame.imgShare.getGraphics();
							paint(gg);
						}
					}
				});
	}

	public void initAgain() {
	}

	/**
	 * Load failures are ignored silently, leaving that image and the later ones null.
	 */
	public void loadImg() {
		try {
			imgDiemCuaBan = StaticObj.loadImgText("stDiem");
			imgKyLucCuaBan = StaticObj.loadImgText("stKyLuc");
			imgBg = Image.createImage("/endgame/pop_up.png");
			imgKhungDiem = Image.createImage("/endgame/khungdiem.png");
			imgNumber = Image.createImage("/menu/number_1.png");
			imgGameName = Image.createImage("/menu/gameNameSmall.png");

			imgNA = StaticObj.loadImgText("stNA");
			imgKyLucGame = StaticObj.loadImgText("stKyLucGame");
		} catch (Exception e) {
		}

	}

	public void sizeChanged() {
		
	}

	public void initCommand() {
		
	}

	public void update() {
		effect_show_page.update();
		if (time_delay != -1) {
			time_delay++;
			// The test is strictly greater, so the exit starts on the 36th tick after the count
			// begins; resetting to -1 makes it fire only once.
			if (time_delay > max_time_delay) {
				time_delay = -1;
				effect_show_page.initEffectChangeState(
						2, new Action() {
							public void perform() {
								if (GUIManager.isSendSms) {
									StaticObj.PrintOut("Save Game");
									GameMain.getInstance().changePage(8, true);
								} else {
									// Luu local database
									new SaveScore().saveDataBase();
									GameMain.getInstance().changePage(12, true);
								}
							}
						});
			}
		}
	}

	/**
	 * Commands are allowed only while the effect's _Command is 0.
	 */
	public boolean CanDoCommand() {
		return (effect_show_page._Command == 0);
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {

	}

	public void pointerPressed(int x, int y) {
		

	}

	public void pointerDragged(int x, int y) {
		
	}

	public void pointerReleased(int x, int y) {
		
	}

	public void paintBackground(Graphics g) {
		
	}

	public void paintMain(Graphics g) {
		effect_show_page.translate(g);
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);

		g.drawImage(imgGameName, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2
				- imgBg.getHeight() / 2 + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20), Graphics.HCENTER | Graphics.TOP);

		for (int i = 0; i < 3; i++) {
			g.drawImage(imgKhungDiem, x_khung_diem, y_start_khung_diem + (h_khung_diem + dy_khung_diem)
					* i, Graphics.LEFT | Graphics.TOP);
		}

		// Score
		g.drawImage(imgDiemCuaBan, x_String_Info, y_start_String_Info, Graphics.LEFT | Graphics.VCENTER);
		// Scores are doubles cast to int before being drawn with the digit image.
		StaticObj.drawNumber(g, imgNumber, (int) Data.total_score, x_khung_diem
				+ w_khung_diem / 2, y_start_khung_diem + h_khung_diem / 2
				- imgNumber.getHeight() / 2, 2);

		g.drawImage(imgKyLucCuaBan, x_String_Info, y_start_String_Info
				+ dy_String_Info * 1, Graphics.LEFT | Graphics.VCENTER);
		StaticObj.drawNumber(g, imgNumber, (int) Data.best_score, x_khung_diem
				+ w_khung_diem / 2, y_start_khung_diem
				+ (h_khung_diem + dy_khung_diem) * 1 + h_khung_diem / 2
				- imgNumber.getHeight() / 2, 2);

		g.drawImage(imgKyLucGame, x_String_Info, y_start_String_Info
				+ dy_String_Info * 2, Graphics.LEFT | Graphics.VCENTER);
		// A global best of 0 shows the N/A image instead of a number.
		if (Data.best_global_score != 0) {
			StaticObj.drawNumber(g, imgNumber, (int) Data.best_global_score,
					x_khung_diem + w_khung_diem / 2, y_start_khung_diem
							+ (h_khung_diem + dy_khung_diem) * 2
							+ h_khung_diem / 2 - imgNumber.getHeight() / 2,
					2);
		} else {
			g.drawImage(imgNA, x_khung_diem + w_khung_diem / 2,
					y_start_khung_diem + (h_khung_diem + dy_khung_diem) * 2
							+ h_khung_diem / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		Control.paintCommand(g, true, false, false, true);

		effect_show_page.ResetTranslate(g);
	}

	public void destroy() {
		imgGameName = null;
		imgNumber = null;
		imgKyLucCuaBan = null;
		imgDiemCuaBan = null;
		imgKhungDiem = null;
		imgBg = null;
	}
}
