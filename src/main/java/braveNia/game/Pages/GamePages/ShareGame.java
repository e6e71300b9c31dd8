/*
 * Shows the total score with two stacked buttons: one posts the static imgShare image through
 * FacebookAPI, the other moves on to another page. Touch handling goes to Control, which runs the
 * buttons added to OthersCommand. The back key leads to the same page as continue.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class ShareGame extends Page {
	/**
	 * Static so it can be set from outside this page; destroy clears it.
	 */
	public static Image imgShare;
	public Image imgGameName;
	public Image imgbg;

	public ShareGame() {
		init();
	}

	public void init() {
		super.init();

	}

	public void loadImg() {
		try {
			imgbg = Image.createImage("/menu/bgMainMenu.png");
			imgGameName = Image.createImage("/menu/gameName.png");
		} catch (Exception e) {

		}

	}

	public void sizeChanged() {

	}

	public void initCommand() {
		Button btn = new Button(IconToolBar.bgIcon[IconToolBar.SHARE], null,
				new Action() {
					@Override
					public void perform() {
						FacebookAPI.getInstance().postImage(
								ShareGame.imgShare, "");
					}
				});
		// The share button's top edge is placed so the button sits centred vertically.
		btn.RegisTouch(-2, GUIManager.HEIGHT / 2 - btn.bgIcon.height / 2, -1,
				-1);
		btn.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(btn);

		// The share button's height is kept so the continue button can sit just below it.
		int _height = btn.bgIcon.height;

		btn = new Button(IconToolBar.bgIcon[IconToolBar.CONTINUE], null,
				new Action() {
					@Override
					public void perform() {
						GameMain.getInstance().changePage(5, true);
					}
				});

		// The top edge is half a button height plus a gap of 10 or 20 below the centre line.
		// Example: HEIGHT 480 and height 60 put share at 210 to 270 and continue at 280, a gap of
		// 10.
		btn.RegisTouch(
				-2,
				GUIManager.HEIGHT / 2
						+ _height / 2
						+ (GUIManager.STYLE_SCREEN == 0 ? 10 : 20), -1,
				-1);
		btn.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(btn);
	}

	public void update() {
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		if (keypressed[Key.KEY_BACK]) {
			// The page changes only when no dialog or menu is open, but the flag is always
			// cleared.
			if (!Control.paintDlg && !Control.paintMenu)
				GameMain.getInstance().changePage(5, true);
			Key.keyPressed[Key.KEY_BACK] = false;
		}
	}

	/**
	 * Touches are only passed on to Control; this page does nothing else with them.
	 */
	public void pointerPressed(int x, int y) {
		if (!Control.pointerPressed(x, y)) {
			if (Control.paintMenu || Control.paintDlg) {
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if (!Control.pointerDragged(x, y)) {
			if (Control.paintMenu || Control.paintDlg) {
			}
		}
	}

	public void pointerReleased(int x, int y) {
		if (!Control.pointerReleased(x, y)) {
			if (Control.paintMenu || Control.paintDlg) {

			}
		}
	}

	public void paintBackground(Graphics g) {
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		// The title is anchored to the top right corner with a 10 or 20 pixel margin.
		g.drawImage(imgGameName, GUIManager.WIDTH
				- (GUIManager.STYLE_SCREEN == 0 ? 10 : 20),
				GUIManager.STYLE_SCREEN == 0 ? 10 : 20, Graphics.RIGHT
						| Graphics.TOP);
		StaticObj.drawShadow(g);
	}

	public void paintMain(Graphics g) {
		if (StaticMessage.langue == StaticMessage.VietNamese)
			StaticObj.drawStringBold(g,
					"Điểm: " + (int) Data.total_score, 1, 1, 0, 0xffffff,
					0);
		else
			StaticObj.drawStringBold(g,
					"Score: " + (int) Data.total_score, 1, 1, 0, 0xffffff,
					0);
		Control.paintCommand(g);
	}

	public void destroy() {
		// Only the shared image is released; the background and title images stay.
		imgShare = null;
	}

}
