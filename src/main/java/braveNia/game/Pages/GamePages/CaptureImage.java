/*
 * Shows a popup with a half-size preview of a screenshot and a row of two icon buttons. One button
 * posts the full screenshot through FacebookAPI, and the other returns to the previous page.
 * GamePlay's capture button fills the static imgCapture before switching to this sub page. loadImg
 * scales that image into imgShowThumb, and init sizes the popup around the thumbnail, so the
 * thumbnail must already exist when init runs. Touch input is forwarded to Control, which
 * dispatches it to the buttons registered in initAgain.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.PopUp;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class CaptureImage extends Page {

	/**
	 * Shared between pages: GamePlay's capture button writes it at screen size, and it is read
	 * here both for the preview and for posting.
	 */
	public static Image imgCapture;
	public Image imgShowThumb;

	public PopUp popup;
	public int xPopup, yPopup, wPopup, hPopup;
	public int xAlignPopup, yAlignPopup;

	public int xStartIcon, wIcon, hIcon, dxIcon;

	public CaptureImage() {
		init();
	}

	public void init() {
		super.init();

		wIcon = IconToolBar.bgIcon[IconToolBar.FACEBOOK].width;
		hIcon = IconToolBar.bgIcon[IconToolBar.FACEBOOK].height;
		// Gap between icons. STYLE_SCREEN 0 uses the smaller pixel values throughout this page,
		// and any other value doubles them.
		dxIcon = GUIManager.STYLE_SCREEN == 0 ? 10 : 20;

		int _maxW = imgShowThumb.getWidth()
				+ (GUIManager.STYLE_SCREEN == 0 ? 40 : 80);
		// The width formula assumes exactly two icons, matching the two buttons added in
		// initAgain. With wIcon 40, dxIcon 10 and STYLE_SCREEN 0 the row is 90 px, so a 60 px
		// thumbnail gives a 130 px popup and a 200 px thumbnail gives 240.
		if (2 * (wIcon + dxIcon) - dxIcon > imgShowThumb
				.getWidth()) {
			_maxW = 2 * (wIcon + dxIcon) - dxIcon
					+ (GUIManager.STYLE_SCREEN != 0 ? 80
							: 40);
		}

		// The thumbnail is drawn at popup.y+20 and the icons at popup.y+40+thumbnail height. With
		// STYLE_SCREEN 0 the 50 therefore covers 20 above the thumbnail, 20 between thumbnail and
		// icons, and 10 below the icons.
		int _maxH = imgShowThumb.getHeight()
				+ (GUIManager.STYLE_SCREEN == 0 ? 50
						: 120) + hIcon;
		xAlignPopup = GUIManager.WIDTH / 2;
		yAlignPopup = GUIManager.HEIGHT / 2;
		wPopup = _maxW;
		hPopup = _maxH;
		xPopup = xAlignPopup - wPopup / 2;
		yPopup = yAlignPopup - hPopup / 2;
		popup = new PopUp();
		popup.initPopUp(xPopup, yPopup, wPopup, hPopup, 1,
				false);

		initAgain();
	}

	public void initAgain() {
		// Clears the commands left by earlier pages, so only the two buttons added here are
		// hit-tested and painted.
		Control.resetOtherCommands();
		Button _tmpButton = new Button(
				IconToolBar.bgIcon[IconToolBar.FACEBOOK],
				null,
				new Action() {
					@Override
					public void perform() {
						share();
					}
				});
		Control.OthersCommand.addElement(_tmpButton);

		_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE],
				null,
				new Action() {
					@Override
					public void perform() {
						GameMain.getInstance().changePrePage();
					}
				});
		Control.OthersCommand.addElement(_tmpButton);

		if (Control.OthersCommand != null && Control.OthersCommand.size() > 0) {
			// center the row of icons under the thumbnail
			xStartIcon = xAlignPopup
					- (Control.OthersCommand.size() * (wIcon + dxIcon)
							- dxIcon) / 2;

			// Each icon steps right by wIcon+dxIcon from xStartIcon. With two 40 px icons and a 10
			// px gap the row spans 90 px, so xStartIcon is 45 px left of the popup center.
			for (int i = 0; i < Control.OthersCommand.size(); i++) {
				if (Control.OthersCommand.elementAt(i) != null) {
					Control.OthersCommand.elementAt(i).RegisTouch(
							xStartIcon + (wIcon + dxIcon) * i,
							popup.y
							+ (GUIManager.STYLE_SCREEN == 0 ? 40
									: 80)
									+ imgShowThumb.getHeight(), -1, -1, true);
					// Logs each button's registered position to standard output.
					System.out
							.println(xStartIcon
									+ (wIcon + dxIcon)
									* i
									+ " - "
									+ (popup.y
											+ (GUIManager.STYLE_SCREEN == 0 ? 40
													: 80) + imgShowThumb
													.getHeight()));
				}
			}
		}
	}

	public void loadImg() {
		// Any failure is swallowed and leaves imgShowThumb at its previous value, which init and
		// paintMain then dereference.
		try {
			imgShowThumb = StaticObj.resizeImage(imgCapture,
					imgCapture.getWidth() / 2, imgCapture.getHeight() / 2);
		} catch (Exception e) {
		}
	}

	public void sizeChanged() {

	}

	public void initCommand() {
	}

	public void share() {
		// Sharing
		try {
			// Posts the full-size capture, not the thumbnail. Errors are printed only in TestMode
			// and are otherwise dropped.
			FacebookAPI.getInstance().postImage(imgCapture, "");
		} catch (Exception e) {
			if (GUIManager.TestMode)
				e.printStackTrace();
		}
	}

	public void update() {
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		if (keypressed[Key.KEY_BACK]) {
			// ko tonn tai menu va dialog
			if (!Control.paintDlg && !Control.paintMenu) {
				GameMain.getInstance().changePrePage();
			}
			// Cleared whether or not the page changed, so one press is handled once.
			Key.keyPressed[Key.KEY_BACK] = false;
		}
	}

	public void pointerPressed(int x, int y) {
		Control.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	public void paintBackground(Graphics g) {
	}

	public void paintMain(Graphics g) {
		// The popup is painted first, then the thumbnail and buttons on top of it.
		paintPopup(g);
		g.drawImage(imgShowThumb,
				popup.x + popup.width / 2,
				popup.y
				+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40),
				Graphics.HCENTER | Graphics.TOP);
		Control.paintOtherComand(g);
	}

	public void paintPopup(Graphics g) {
		popup.paint(g);

	}

	public void destroy() {
	}
}
