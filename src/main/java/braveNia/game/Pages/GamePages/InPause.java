/*
 * Pause overlay shown over a running game: a centred popup with a title image and a row of three
 * icon buttons that return to the main menu, resume the previous page, or toggle sound. init sizes
 * and places the popup, initAgain lays out the buttons and registers them in
 * Control.OthersCommand, and an Effect_Show_Page drives both the entrance and the exit. Every
 * button that leaves the page, and the back key, start the effect's state 2 with an action that
 * performs the page change. Key presses and taps are ignored until the effect's _Command is back
 * at 0.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.PopUp;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class InPause extends Page {

	public String[] stMenu = { "Về Menu", "Chơi Tiếp", "Âm Thanh" };
	public int x_start_option, y_start_option, w_option, h_option, dx_option;

	public int w_popup, h_popup, x_popup, y_popup;
	public PopUp popup;
	public Effect_Show_Page effect_show_page;
	public Image imgNamePage;

	public InPause() {
		init();
	}

	@Override
	public void init() {
		super.init();

		// định nghĩa size popup
		w_popup = GUIManager.STYLE_SCREEN == 0 ? 206 : 2 * 206;
		h_popup = GUIManager.STYLE_SCREEN == 0 ? 124 : 2 * 124;

		// tính ra toạ độ popup
		x_popup = GUIManager.WIDTH / 2 - w_popup / 2;
		// Centring example: on a 240-pixel-high screen in style 0, y_popup = 120 - 124/2 = 58.
		y_popup = GUIManager.HEIGHT / 2 - h_popup / 2;

		popup = new PopUp();
		popup.initPopUp(x_popup, y_popup, w_popup, h_popup, 1, false);

		// The popup must be initialised before this call, because initAgain reads popup.x,
		// popup.y, width and height to place the buttons.
		initAgain();

		effect_show_page = new Effect_Show_Page();
		// Entrance effect: state 1 with an empty action, so nothing extra runs when the page has
		// finished appearing.
		effect_show_page.initInfo(1, GUIManager.WIDTH, -1);
		effect_show_page.initEffectChangeState(1, new Action() {

			@Override
			public void perform() {

			}
		});

	}

	@Override
	public void loadImg() {
		try {
			imgNamePage = StaticObj.loadImgText("stTieuDeTamDung");

		} catch (Exception e) {
		}

	}

	@Override
	public void sizeChanged() {

	}

	@Override
	public void initCommand() {

	}

	@Override
	public void initAgain() {
		// Style 1 doubles every pixel size, as with the popup sizes in init.
		w_option = GUIManager.STYLE_SCREEN == 0 ? 46 : 2 * 46;
		h_option = GUIManager.STYLE_SCREEN == 0 ? 46 : 2 * 46;

		dx_option = GUIManager.STYLE_SCREEN == 0 ? 15 : 2 * 15;

		// tọa độ bắt đầu menu
		y_start_option = popup.y + popup.height / 2;
		// Left edge of a row of three w_option icons separated by dx_option and centred on the
		// popup. In style 0 the row is 3*46 + 2*15 = 168 wide, so it starts 84 pixels left of
		// centre and the buttons sit at offsets -84, -23 and +38.
		x_start_option = (popup.x + popup.width / 2)
				- ((w_option * 3) / 2 + dx_option);

		Button _tmpButton = null;

		for (int i = 0; i < stMenu.length; i++) {

			// Copied into a final local so the sound action can find its own button in
			// Control.OthersCommand at position i. This relies on the pause buttons being the
			// first entries of that vector.
			final int _index = i;

			if (stMenu[i].equals("Về Menu")) {
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.BACK_TO_MAINMENU], null,new Action() {
					
					@Override
					public void perform() {
						// The page change runs from the exit effect's action rather than
						// immediately. The menu music restarts only if sound is enabled.
						effect_show_page.initEffectChangeState(2, new Action() {
							
							@Override
							public void perform() {

								GameMain.getInstance().changePage(2, true);
								if (GUIManager.isPlaySound) {
									StaticSound.Sou_bg_menu.play();
								}
								
							}
						});
					}
				});
			} else if (stMenu[i].equals("Chơi Tiếp")) {
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.CONTINUE], null, new Action() {

					@Override
					public void perform() {
						effect_show_page.initEffectChangeState(2, new Action() {

							@Override
							public void perform() {
								GameMain.getInstance().changePrePage();
							}
						});
						
					}
				});

			} else if (stMenu[i].equals("Âm Thanh")) {
				_tmpButton = new Button(IconToolBar.bgIcon[GUIManager.isPlaySound ? IconToolBar.SOUND_ON
						: IconToolBar.SOUND_OFF], null, new Action() {
					@Override
					public void perform() {
						// Flips the global sound flag and swaps the icon on this same button.
						// set_size follows each loadImage so the icon's size matches the new
						// image.
						GUIManager.isPlaySound = !GUIManager.isPlaySound;
						if (GUIManager.isPlaySound) {
							Control.OthersCommand.elementAt(_index).bgIcon
									.loadImage(IconToolBar.bgIcon[IconToolBar.SOUND_ON].imgObject);
							Control.OthersCommand.elementAt(_index).bgIcon.set_size();
						} else {
							Control.OthersCommand.elementAt(_index).bgIcon
									.loadImage(IconToolBar.bgIcon[IconToolBar.SOUND_OFF].imgObject);
							Control.OthersCommand.elementAt(_index).bgIcon.set_size();
						}
					}
				});
			}
			if(_tmpButton != null){
				// Each touch area is one icon plus the gap in each direction, so neighbouring
				// areas meet edge to edge at the 61-pixel pitch of style 0.
				_tmpButton.RegisTouch(x_start_option + i * (w_option + dx_option),
						y_start_option, w_option + dx_option, h_option + dx_option);
				_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
				Control.OthersCommand.addElement(_tmpButton);
				
			}

		}

	}

	@Override
	public void update() {
		effect_show_page.update();
	}

	public boolean CanDoCommand() {
		// _Command 0 means no page effect is running. Any other value makes updateKeyPressed and
		// pointerPressed ignore input.
		if (effect_show_page._Command == 0)
			return true;
		else
			return false;
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		
		if (CanDoCommand()) {

			// The back key resumes the previous page unless a dialog or menu is showing. The flag is
			// cleared either way, so the press is not handled twice.
			if (keypressed[Key.KEY_BACK]) {
				if (!Control.paintDlg && !Control.paintMenu) {
					effect_show_page.initEffectChangeState(2, new Action() {
						
						@Override
						public void perform() {
							GameMain.getInstance().changePrePage();
						}
					});
				}
				Key.keyPressed[Key.KEY_BACK] = false;
			}
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		
		if(CanDoCommand()){
			Control.pointerPressed(x, y);
		}		
	}

	@Override
	public void pointerDragged(int x, int y) {
		// Unlike pointerPressed, drag and release reach Control even while the effect runs.
		Control.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	@Override
	public void paintBackground(Graphics g) {
	}

	@Override
	public void paintMain(Graphics g) {
		// Shifts the drawing origin by the effect's current offset so the popup, title and buttons
		// move together. ResetTranslate at the end restores it.
		effect_show_page.translate(g);
		// draw menu
		popup.paint(g);

		g.drawImage(imgNamePage, popup.x + popup.width / 2, popup.y
				+ (GUIManager.STYLE_SCREEN == 0 ? 15 : 2 * 10), Graphics.HCENTER | Graphics.TOP);

		Control.paintCommand(g);
		effect_show_page.ResetTranslate(g);
	}

	@Override
	public void destroy() {

	}

}
