package braveNia.game.Pages.GamePages;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Page 6, other games: one game is listed, a heading with its address under it. The centre soft
 * key opens the address; the left soft key and the back key return to the main menu.
 */
public class GameKhac extends Page {

	/**
	 * Address of the listed game.
	 */
	public static final String URL_GAME = "https://portal.example/game-mobile/flappy.htm";

	/**
	 * Heading over the address, per language.
	 */
	public String[] stHeading = { "Cổng game", "Game portal" };

	public Image imgbg;
	public Image imgNamePage;

	/**
	 * Made at the first paint, so the sizes MainMenu sets in RGBFont just after opening this page
	 * apply.
	 */
	public RGBFont fontHeading, fontEntry;

	/**
	 * The address wrapped to the screen width.
	 */
	public String[] entryLines;

	public GameKhac() {
		init();
	}

	public void init() {
		super.init();
	}

	public void loadImg() {
		try {
			imgbg = Image.createImage("/menu/bgMainMenu.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			imgNamePage = Image.createImage("/text/" + StaticMessage.langue + "/stGameKhac.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sizeChanged() {
	}

	public void initCommand() {
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK], null, new Action() {
			public void perform() {
				GameMain.getInstance().changePage(2, true);
			}
		});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);

		Control.centerSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.SEARCH], null, new Action() {
			public void perform() {
				try {
					GMidlet.getInstance().platformRequest(URL_GAME);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Control.centerSoftKey.RegisTouch(-2, -1, -1, -1, true);
	}

	public void update() {
	}

	/**
	 * The back key returns to the main menu unless a dialog or menu is open; the flag is cleared
	 * either way.
	 */
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		if (keypressed[Key.KEY_BACK]) {
			if (!Control.paintDlg && !Control.paintMenu) {
				GameMain.getInstance().changePage(2, true);
			}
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
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		StaticObj.drawShadow(g);
		g.drawImage(imgNamePage, GUIManager.WIDTH / 2, GUIManager.STYLE_SCREEN == 0 ? 5 : 10,
				Graphics.HCENTER | Graphics.TOP);
	}

	public void paintMain(Graphics g) {
		if (fontHeading == null) {
			fontHeading = new RGBFont(RGBFont.FONT_MEDIUM, true);
			fontEntry = new RGBFont(RGBFont.FONT_SMALL, false);
			entryLines = fontEntry.splitStrInLine(URL_GAME,
					GUIManager.WIDTH - (GUIManager.STYLE_SCREEN == 0 ? 40 : 80));
		}
		int gap = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		int y = (GUIManager.STYLE_SCREEN == 0 ? 5 : 10) + (imgNamePage != null ? imgNamePage.getHeight() : 0)
				+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		fontHeading.drawString(g, stHeading[StaticMessage.langue], GUIManager.WIDTH / 2, y, 2, 0xFFD200, -1);
		y += fontHeading.getHeight() + gap;
		for (int i = 0; i < entryLines.length; i++) {
			fontEntry.drawString(g, entryLines[i], GUIManager.WIDTH / 2, y, 2, 0xFFFFFF, -1);
			y += fontEntry.getHeight() + gap / 2;
		}
		Control.paintCommand(g);
	}

	public void destroy() {
		imgbg = null;
		imgNamePage = null;
	}
}
