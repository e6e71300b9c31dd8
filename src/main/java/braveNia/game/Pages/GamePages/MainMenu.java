/*
 * Main menu page with two static states. The main state shows the background, the game title and
 * three soft keys: play, options and an external web page. The setting state adds a shaded,
 * scrollable list of option images taken from optionMenu. In the setting state, taps go first to
 * Control and then either scroll the list or pick a row. A tap on an unfocused row moves the focus
 * and recentres the scroll, and a second tap on the focused row runs selectMenu. _iState,
 * index_menu and scroll are static, so the state, the focus and the scroll position survive a new
 * MainMenu instance. initCommand rebuilds the soft keys on every state change.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.ScrollMe.ScrollScreen_Freedom;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class MainMenu extends Page {

	public static final int _iState_MainMenu = 0;
	public static final int _iState_Setting = 1;

	public Image imgbg;
	public Image imgGameName;

	public Image imgFocus;
	public Image[] imgStMenu;
	public Image imgSoundOn;
	public Image imgSoundOff;

	public Image imgArrow;

	public Vector optionMenu;
	/**
	 * Read when the instance is created, before the constructor runs init, so it decides whether
	 * the extra option is listed.
	 */
	public boolean hasOtherGames = GUIManager.flagOtherGame;

	// vi tri va size option
	public static int index_menu = 0;
	public int y_start_menu;
	public int x_start_menu;
	public int w_menu;
	public int h_menu;
	public int dy_menu;

	public static int _iState = _iState_MainMenu;
	public static ScrollScreen_Freedom scroll;

	public MainMenu() {
		init();
	}

	@Override
	public void init() {

		// optionMenu is filled before super.init because loadImg sizes imgStMenu from it and
		// builds each image path from its keys. imgFocus and imgGameName, read just below, are
		// assigned only in loadImg.
		optionMenu = new Vector();
		optionMenu.addElement("stGioiThieu");
		optionMenu.addElement("stDiemCao");
		optionMenu.addElement("stAmThanh");

		if (hasOtherGames)
			optionMenu.addElement("stGameKhac");

		super.init();

		w_menu = imgFocus.getWidth();
		h_menu = imgFocus.getHeight();
		dy_menu = GUIManager.STYLE_SCREEN == 0 ? 5 : 2 * 5;

		x_start_menu = GUIManager.WIDTH >> 1;
		// Example: on a 320-pixel-high screen the first row's centre is 320*3/7 = 137. If that
		// row's top would come within 20 (style 1: 40) pixels of the title image's height, the
		// centre is pushed down so the top sits exactly at that margin.
		y_start_menu = (GUIManager.HEIGHT * 3) / 7;

		// keep the menu below the game name image
		if (y_start_menu - (h_menu / 2) < imgGameName.getHeight()
				+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40)) {
			y_start_menu = imgGameName.getHeight() + h_menu / 2
					+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		}

		// The scroll screen is created once and shared by all instances, so loadCamera configures
		// it only the first time.
		if (scroll == null) {
			scroll = new ScrollScreen_Freedom();
			loadCamera();
		}
	}

	@Override
	public void loadImg() {
		try {
			imgbg = Image.createImage("/menu/bgMainMenu.png");
			imgGameName = Image.createImage("/menu/gameName.png");
			imgFocus = Image.createImage("/menu/focus_option.png");

			imgStMenu = new Image[optionMenu.size()];
			for (int i = 0; i < imgStMenu.length; i++) {
				imgStMenu[i] = Image.createImage("/text/"
						+ StaticMessage.langue + "/" + optionMenu.elementAt(i)
						+ ".png");
			}

			imgArrow = Image.createImage("/menu/array.png");
			imgSoundOn = Image.createImage("/menu/soundOn.png");
			imgSoundOff = Image.createImage("/menu/soundOff.png");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadCamera() {

		// The visible window starts at the top of the first row and is three rows tall: with
		// h_menu 40 and dy_menu 5 that is 3*45 - 5 = 130 pixels. If the window ends above the
		// soft-key area, it is stretched down to it. _HScreen is the full height of all imgStMenu
		// rows, computed the same way.
		int _yLimTop = y_start_menu - (h_menu / 2);
		int _yLimBottom = _yLimTop + 3 * (h_menu + dy_menu) - dy_menu;

		if (_yLimBottom < GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY)
			_yLimBottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;

		int _HScreen = imgStMenu.length * (h_menu + dy_menu) - dy_menu;
		int _yT = _yLimTop + scroll.y_page;
		int _yBT = -1;

		scroll.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT,
				_HScreen);

	}

	@Override
	public void sizeChanged() {

	}

	@Override
	public void initCommand() {

		if (_iState == _iState_MainMenu) {
			// Main state: the centre key opens page 5 and stops the menu music. The left key
			// switches to the setting state and rebuilds the keys through Control.resetCommand and
			// a recursive initCommand call. The right key sets isplatformRequest and asks the
			// platform to open a web page.
			Control.centerSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.PLAY], null, new Action() {
						@Override
						public void perform() {
							GameMain.getInstance().changePage(5,
									true);
							if (GUIManager.isPlaySound) {
								StaticSound.Sou_bg_menu.stop();
							}
						}
					});
			Control.centerSoftKey.RegisTouch(
					-2,
					GUIManager.HEIGHT
							- (GUIManager.STYLE_SCREEN == 0 ? 20 : 40)
							- Control.centerSoftKey.bgIcon.height, -1, -1, true);

			Control.leftSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.TUYCHON], null, new Action() {
						@Override
						public void perform() {
							_iState = _iState_Setting;
							Control.resetCommand();
							initCommand();

						}
					});
			Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
			Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch,
					StaticObj.dy_touch);

			Control.rightSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.FACEBOOK], null, new Action() {
						@Override
						public void perform() {
							// nút open fb
							StaticObj.PrintOut("FB");
							try {
								GUIManager.isplatformRequest = true;
								GMidlet.getInstance().platformRequest("https://m.facebook.com/example.page");
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
			Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
			Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch,
					StaticObj.dy_touch);

		} else if (_iState == _iState_Setting) {
			// The setting state defines only a left key, which returns to the main state and
			// rebuilds the keys the same way.
			Control.leftSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.BACK], null, new Action() {
						@Override
						public void perform() {
							_iState = _iState_MainMenu;
							Control.resetCommand();
							initCommand();
						}
					});
			Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
			Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch,
					StaticObj.dy_touch);
		}
	}

	@Override
	public void update() {

		// Only the setting state has a list to scroll, so the camera advances only there.
		if (_iState == _iState_Setting) {
			scroll.updateCamera();
		}

	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		
		// The back key asks to quit from the main state and returns to the main state from settings. It
		// does nothing while a dialog or menu is up, but the flag is always cleared.
		if (keypressed[Key.KEY_BACK]) {
			if (!Control.paintDlg && !Control.paintMenu) {

				if (_iState == _iState_MainMenu) {
					// Quit confirmation: the agree button closes the dialog and exits the app, and
					// the other button only closes it. The dialog buttons take the same touch
					// placement arguments as the left and right soft keys.
					Control.showDlg(StaticMessage.ASK_TO_OUT_GAME[StaticMessage.langue], new Button(
							IconToolBar.bgIcon[IconToolBar.AGREE], null,
							new Action() {
								@Override
								public void perform() {
									Control.resetDlg();
									GMidlet.getInstance().exit();
								}
							}), new Button(
							IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE],
							null, new Action() {
								@Override
								public void perform() {
									Control.resetDlg();
								}
							}), null);

					Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
					Control.DlgLeftCommand
							.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
					Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
					Control.DlgRightCommand
							.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
				} else if (_iState == _iState_Setting) {
					_iState = _iState_MainMenu;
					Control.resetCommand();
					initCommand();
				}
			}
			Key.keyPressed[Key.KEY_BACK] = false;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {

		// Control gets the tap first, and a true result means it was consumed. The list sees taps
		// only in the setting state while no dialog or menu is shown.
		if (Control.pointerPressed(x, y))
			return;

		if (Control.paintMenu || Control.paintDlg || _iState != _iState_Setting)
			return;

		scroll.pointerPressed(x, y);

	}

	@Override
	public void pointerDragged(int x, int y) {

		if (Control.pointerDragged(x, y))
			return;

		if (Control.paintMenu || Control.paintDlg || _iState != _iState_Setting)
			return;

		scroll.pointerDragged(x, y);

	}

	@Override
	public void pointerReleased(int x, int y) {

		if (Control.pointerReleased(x, y))
			return;

		if (Control.paintMenu || Control.paintDlg || _iState != _iState_Setting)
			return;

		// xu ly touch cho nay
		if (!Touch.isPointerDragged) {

			// Rejects taps above or below the rows, measured without the scroll offset.
			if (y < y_start_menu - (h_menu / 2)
					|| y > y_start_menu - (h_menu / 2) + optionMenu.size()
							* (h_menu + dy_menu) - dy_menu)
				return;

			// tinh ra index
			int _index = (y - (y_start_menu - (h_menu / 2) + scroll.y_page))
					/ (h_menu + dy_menu);
			// The row index subtracts the list top and the scroll offset, then divides by the row
			// pitch: with top 117, pitch 45 and y_page 0, a tap at y 170 gives (170 - 117) / 45 =
			// 1. An index past the last row is clamped to it and flagged, so such a tap can move
			// the focus there but never selects.
			boolean _flag = false;

			if (_index >= optionMenu.size()) {
				_index = optionMenu.size() - 1;
				_flag = true;
			}

			// Taps left or right of the focus image's width are ignored.
			if (x < x_start_menu - (w_menu / 2)
					|| x > x_start_menu + (w_menu / 2))
				return;

			// A first tap on another row only moves the focus and asks the scroll screen to bring
			// that row to the middle of the window. The row is selected only when tapped again
			// while focused.
			if (index_menu != _index) {
				index_menu = _index;
				scroll.setCorrectPosition(-1, y_start_menu + index_menu
						* (h_menu + dy_menu), -1, scroll.y_lim_tren
						+ (scroll.y_lim_duoi - scroll.y_lim_tren) / 2);
				return;
			} else {
				if (_flag)
					return;
				selectMenu(index_menu);
				return;
			}

		} else {

			scroll.pointerPressed(x, y);
		}
	}

	public void selectMenu(int i) {

		// Each key leads to a page change, except the sound entry, which toggles background sound
		// without leaving the page.
		if (optionMenu.elementAt(i).equals("stGioiThieu")) {
			GameMain.getInstance().changePage(3, true);
		} else if (optionMenu.elementAt(i).equals("stDiemCao")) {
			GameMain.getInstance().changePage(9, true);
		} else if (optionMenu.elementAt(i).equals("stAmThanh")) {
			StaticObj.PrintOut("Am Thanh");
			StaticSound.Switch_ON_OFF_SoundBG();
		} else if (optionMenu.elementAt(i).equals("stGameKhac")) {
			StaticObj.PrintOut("Game Khac");
			
			GameMain.getInstance().changePage(6, true);
			// pre others page
			if (GUIManager.STYLE_SCREEN == 1) {
				RGBFont.FONT_MEDIUM = 13;
				RGBFont.FONT_SMALL = 13;
			}

		} else if (optionMenu.elementAt(i).equals("stThoat")) {
			StaticObj.PrintOut("Thoat");
			GMidlet.getInstance().exit();
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		if (_iState == _iState_MainMenu) {

			g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(imgGameName, GUIManager.WIDTH / 2,
					(GUIManager.STYLE_SCREEN == 0 ? 10 : 20),
					Graphics.HCENTER | Graphics.TOP);

		} else if (_iState == _iState_Setting) {

			g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(imgGameName, GUIManager.WIDTH / 2,
					(GUIManager.STYLE_SCREEN == 0 ? 10 : 20),
					Graphics.HCENTER | Graphics.TOP);
		}

	}

	@Override
	public void paintMain(Graphics g) {

		if (_iState == _iState_Setting) {
			StaticObj.drawShadow(g);

			// The list is clipped to the scroll window and shifted by the scroll offset, so rows
			// outside the window are hidden. The focus image is drawn before the labels so it sits
			// under the focused label.
			g.setClip(0, scroll.y_lim_tren, GUIManager.WIDTH,
					scroll.y_lim_duoi - scroll.y_lim_tren);
			g.translate(scroll.x_page, scroll.y_page);

			g.drawImage(imgFocus, x_start_menu, y_start_menu + index_menu
					* (h_menu + dy_menu), Graphics.HCENTER | Graphics.VCENTER);
			for (int i = 0; i < imgStMenu.length; i++) {

				g.drawImage(imgStMenu[i], x_start_menu, y_start_menu
						+ i * (h_menu + dy_menu), Graphics.HCENTER | Graphics.VCENTER);
				// The sound row also shows the on or off icon, 79 pixels (158 in style 1) right of
				// the centre.
				if (optionMenu.elementAt(i).equals("stAmThanh")) {
					if (GUIManager.isPlaySound) {
						g.drawImage(
								imgSoundOn,
								x_start_menu
										+ (GUIManager.STYLE_SCREEN == 0 ? 79
												: 2 * 79), y_start_menu + i
										* (h_menu + dy_menu), Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(
								imgSoundOff,
								x_start_menu
										+ (GUIManager.STYLE_SCREEN == 0 ? 79
												: 2 * 79), y_start_menu + i
										* (h_menu + dy_menu), Graphics.HCENTER | Graphics.VCENTER);
					}
				}

			}
			// Subtracting the current translation returns the origin to zero however it was
			// reached. The full-screen clip is restored before the arrows and soft keys are drawn.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);

			// draw arrows
			if (scroll.y_lim_tren != -1 && scroll.y_lim_duoi != -1) {
				if (scroll.y_top < scroll.y_lim_tren)
					g.drawRegion(imgArrow, 0, 0, imgArrow.getWidth(),
							imgArrow.getHeight(), 3,
							GUIManager.WIDTH / 2, scroll.y_lim_tren
									- (GUIManager.STYLE_SCREEN == 0 ? 3 : 2 * 3),
							Graphics.HCENTER | Graphics.BOTTOM);

				if (scroll.y_bottom > scroll.y_lim_duoi)
					g.drawImage(imgArrow, GUIManager.WIDTH / 2,
							scroll.y_lim_duoi + (GUIManager.STYLE_SCREEN == 0 ? 3 : 2 * 3),
							Graphics.HCENTER | Graphics.TOP);
			}
		}
		// Soft keys are painted in both states, outside the list's clip and translation.
		Control.paintCommand(g);
	}

	@Override
	public void destroy() {

	}

}
