/*
 * Runs one round of the game: a Screen holds the play state, update advances it, and paintMain
 * draws it with the score on top. Two jump buttons call screen.CaiDat_DiChuyen with 1 or 2 and add
 * a point for each accepted move. A new game also gets a pause button and a capture button. When
 * Data.isNewGame is 0 the screen runs its demo, which hides the score and blocks pause, capture
 * and scoring. endgame saves the score through Database and opens sub page 10, and the static
 * Instance lets other code reach the running page.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.MyObject.Screen;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class GamePlay extends Page {

	
	/**
	 * Set by both getInstance and init, so a directly constructed GamePlay also becomes the
	 * instance. destroy clears it, so the next getInstance builds a fresh round.
	 */
	public static GamePlay Instance;
	public Screen screen;
	public Image imgNumber;
	/**
	 * Static, and reset to 1 and 0 on every init, so each new GamePlay starts its round from zero.
	 */
	public static int level;
	public static int score;
	public boolean isWin , isLose;
	/**
	 * Holds either _Command_Unknown or _Command_ChangeNextPage; endgame both sets and clears it
	 * within a single call.
	 */
	public int _Command;
	public int _Command_Unknown = 0;
	public int _Command_ChangeNextPage = 1;
	
	public GamePlay() {
		init();
	}
	
	public static GamePlay getInstance() {
		if (Instance == null) {
			Instance = new GamePlay();
		}
		return Instance;
	}
	
	public void init() {
		super.init();
		isLose = false;
		isWin = false;
		_Command = _Command_Unknown;
		level = 1;
		score = 0;
		screen = new Screen();
		if (Data.isNewGame == 0) {
			screen.setDemo();
		} else {
			screen.init();
		}
		Instance = this;
	}
	
	public void loadImg() {
		try {
			imgNumber = Image.createImage("/menu/number.png");
		} catch (Exception e) {}
	}
	
	public void sizeChanged() {}
	
	
	public void initCommand() {
		// Pause and capture are created only for a new game. Both actions also check
		// screen.isDemo, so they do nothing while the demo runs.
		if (Data.isNewGame == 1) {
			Control.leftSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.PAUSE], null, new Action() {
						
						public void perform() {
							if (!screen.isDemo) {
								StaticObj.PrintOut("PAUSE");
								GameMain.getInstance().changeSubPage(7, true, true, false);
							}
						}
					});
			// Pause sits at the top-right and capture goes just under it. For example, with
			// STYLE_SCREEN 0 and a 40 px pause icon, capture's y is 50.
			Control.leftSoftKey.RegisTouch(
					-3,
					GUIManager.STYLE_SCREEN == 0 ? 5 : 10,
					-1, -1, true);
			Control.rightSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.CAPTURE], null, new Action() {
						
						public void perform() {
							if (!screen.isDemo) {
								// render the current frame into an off-screen image for sharing
								CaptureImage.imgCapture = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
								Graphics gg = CaptureImage.imgCapture.getGraphics();
								// The capture is drawn before changeSubPage, so it holds this
								// page's frame rather than the next page.
								paint(gg);
								GameMain.getInstance().changeSubPage(13, true, true, true);
								if (GUIManager.isPlaySound) {
									StaticSound.stopAll();
								}
							}
						}
					});
			Control.rightSoftKey.RegisTouch(
					-3,
					(GUIManager.STYLE_SCREEN == 0 ? 10
							: 20) + IconToolBar.bgIcon[IconToolBar.PAUSE].height,
					-1, -1, true);
		}
		
		Button _tmpButton = new Button(
				IconToolBar.bgIcon[IconToolBar.NHAY_1_BUOC],
				null,
				new Action() {
					public void perform() {
						if (screen != null) {
							// A move is made only when jerry.CoTheNhay is set and CoTheChet is
							// not. The point also requires jerry.Chet to still be false after the
							// move, and no demo.
							if (screen.jerry.CoTheNhay && !screen.jerry.CoTheChet) {
								screen.CaiDat_DiChuyen(1);
								if (!(screen.jerry.Chet) && !(screen.isDemo)) {
									score ++;
								}
							}
						}
					}
				});
		// The touch area is larger than the icon: 5/2 its width and 4 times its height. With a
		// 40x40 icon and STYLE_SCREEN 0 the area is 100x160, starting at x 20 and y HEIGHT-55.
		_tmpButton.RegisTouch(GUIManager.STYLE_SCREEN == 0 ? 20 : 40,
				GUIManager.HEIGHT - (GUIManager.STYLE_SCREEN == 0 ? 15 : 30) - IconToolBar.bgIcon[IconToolBar.NHAY_1_BUOC].height, 
				IconToolBar.bgIcon[IconToolBar.NHAY_1_BUOC].width * 5 / 2,
				IconToolBar.bgIcon[IconToolBar.NHAY_1_BUOC].height * 4, true);
		Control.OthersCommand.addElement(_tmpButton);

		
		_tmpButton = new Button(
				IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC],
				null,
				new Action() {
					public void perform() {
						if (screen != null) {
							if (screen.jerry.CoTheNhay && !screen.jerry.CoTheChet) {
								screen.CaiDat_DiChuyen(2);
								if (!(screen.jerry.Chet) && !(screen.isDemo)) {
									score ++;
								}
							}
						}
					}
				});
		// Mirrors the one-step button against the right edge: x is WIDTH minus the margin minus
		// the icon width, with the same enlarged area.
		_tmpButton.RegisTouch(GUIManager.WIDTH
				- (GUIManager.STYLE_SCREEN == 0 ? 20 : 40)
				- IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC].width, GUIManager.HEIGHT
				- (GUIManager.STYLE_SCREEN == 0 ? 15 : 30)
				- IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC].height, IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC].width * 5 / 2,
				IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC].height * 4, true);
		Control.OthersCommand.addElement(_tmpButton);
	}
	
	public void update() {
		screen.update();
	}
	
	/**
	 * Each call runs exactly one save-and-switch. Both branches set _Command, and whichever check
	 * matches first resets it, so the second check is skipped even when isWin and isLose are both
	 * left set by earlier calls.
	 */
	public void endgame(boolean _iswin) {
		if (_iswin) {
			isWin = true;
			_Command = _Command_ChangeNextPage;
		} else {
			isLose = true;
			_Command = _Command_ChangeNextPage;
		}
		if (isWin && _Command == _Command_ChangeNextPage) {
			_Command = _Command_Unknown;
			updateDataBase();
			GameMain.getInstance().changeSubPage(10, true, false, false);
			if (GUIManager.isPlaySound) {
				StaticSound.Sou_EndGame.play();
			}
		}
		if (isLose && _Command == _Command_ChangeNextPage) {
			_Command = _Command_Unknown;
			updateDataBase();
			GameMain.getInstance().changeSubPage(10, true, false, false);
			if (GUIManager.isPlaySound) {
				StaticSound.Sou_EndGame.play();
			}
		}
	}
	
	public void updateDataBase() {
		// total_score is overwritten every round, while best_score only rises. A best of 12 with a
		// score of 9 stays 12; with a score of 15 it becomes 15.
		Data.total_score = score;
		if (Data.best_score < Data.total_score) {
			Data.best_score = Data.total_score;
		}
		Database.saveDataBase();
	}
	
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		if (keypressed[Key.KEY_BACK]) {
			// ko tonn tai menu va dialog
			if (!Control.paintDlg && !Control.paintMenu && !screen.isDemo) {
				StaticObj.PrintOut("PAUSE");
				GameMain.getInstance().changeSubPage(7, true, true, false);
				
				// Unlike the pause soft key's action, the back key also stops all sound.
				if (GUIManager.isPlaySound) {
					StaticSound.stopAll();
				}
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
	
	public void paintBackground(Graphics g) {}
	
	public void paintMain(Graphics g) {
		screen.paint(g);
		// The score is hidden during the demo, where scoring is off as well.
		if (!screen.isDemo) {
			StaticObj.drawNumber(g, imgNumber, score, GUIManager.WIDTH / 2, (GUIManager.STYLE_SCREEN == 0 ? 30 : 60), 2);
		}
		// Commands are no longer drawn once jerry.Chet is set.
		if (!screen.jerry.Chet) {
			Control.paintCommand(g);
		}
	}
	
	public void destroy() {
		screen.destroy();
		Instance = null;
	}

	
}
