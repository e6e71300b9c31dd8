/*
 * Shows a credits page whose section titles and wrapped body text scroll up over a fixed
 * background, restarting from the bottom once all of it has passed. init chooses the text table by
 * StaticMessage.langue, wraps each body into sPart, and computes the visible band from
 * imgNamePage's height, so loadImg must have supplied that image first. paintMain both draws the
 * text and advances the scroll. A tap outside the commands pauses or resumes it, and either back
 * or the soft key returns to page 2.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class GioiThieu extends Page{
	
	/**
	 * Y of the first title line on the next paint. It starts at mid-screen and decreases as the
	 * text scrolls.
	 */
	public int curT;
	public Image imgNamePage;
	public int xNamePage, yNamePage;
	public Image imgBg;
	public int inX, inY, inW, inH;
	/**
	 * Row i holds a title at [i][0] and a body at [i][1], and only the body is wrapped.
	 */
	public String[][] str;
	public String[][] strVN = new String[][] {
			{"Crazy Tom : Tree Chasing", "Version 1.0"},
			{
					"A. Gi\u1edbi thi\u1ec7u",
					"- Th\u1ec3 lo\u1ea1i: Tr\u00ed tu\u1ec7, vui nh\u1ed9n."
					+ "\n- L\u1ee9a tu\u1ed5i: t\u1eeb 6-30 tu\u1ed5i"
					+ "\n- M\u1ee5c \u0111\u00edch: luy\u1ec7n kh\u1ea3 n\u0103ng quan s\u00e1t v\u00e0 s\u1ef1 kh\u00e9o l\u00e9o c\u1ee7a ng\u01b0\u1eddi ch\u01a1i." },
			{
					"B. Th\u1ef1c hi\u1ec7n",
					" L\u1eadp tr\u00ecnh: Alex Doe."
					+ "\n \u0110\u1ed3 h\u1ecda: Sam Roe."
					+ "\n Nh\u00e0 s\u1ea3n xu\u1ea5t: Sample Games Website: http://games.example" } };
	public String[][] strEN = new String[][] { { "Crazy Tom : Tree Chasing",
			"Version 1.0" },
			{ "A. Introduction",
					"- Game Style: Highscore."
					+ "\n- Age: from 6-30 years old\n" },
					{ "B. Team",
							" Coder: Alex Doe."
									+ "\n Graphic: Sam Roe."
									+ "\n Produced by: Sample Games Website: http://games.example" } };
	/**
	 * Toggled by taps outside the commands. While it is true, paintMain still draws but curT stays
	 * put.
	 */
	public boolean isPause = false;
	public GioiThieu() {
		init();
	}

	/**
	 * sPart[i] holds the wrapped lines of str[i][1], in the same order as str.
	 */
	public String[][] sPart = null;
	public void init() {
		super.init();

		if (StaticMessage.langue == StaticMessage.VietNamese)
			str = strVN;
		else
			str = strEN;
		
		curT = GUIManager.HEIGHT / 2;
		isPause = false;
		
		sPart = new String[str.length][];
		for (int i = 0; i < sPart.length; i++) {
			
			// The wrap width equals inW, the text band width, so wrapped lines fit between inX and
			// the right margin.
			sPart[i] = StaticObj.bmf_bold.splitStrInLine(str[i][1], GUIManager.WIDTH - (GUIManager.STYLE_SCREEN == 0 ? 40 : 80));
		}
		xNamePage = GUIManager.WIDTH / 2; 
		yNamePage = (GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
		inX = (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		// The band starts below the title image and ends above the soft-key strip. With
		// STYLE_SCREEN 0, a 30 px title image and a 40 px soft-key height, inY is 45 and inH is
		// HEIGHT-85.
		inY = yNamePage + imgNamePage.getHeight() + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
		inW = GUIManager.WIDTH - (GUIManager.STYLE_SCREEN == 0 ? 40 : 80);
		inH =  GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY - inY;
	}

	public void loadImg() {
		try {
			imgBg = Image.createImage("/menu/bgMainMenu.png");
			imgNamePage = StaticObj.loadImgText("stTieuDeGioiThieu");
		} catch (Exception e) {
		}

	}

	public void sizeChanged() {

	}

	public void initCommand() {
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK],
				null, new Action() {
					
					public void perform() {
						StaticObj.PrintOut("Ve Menu");
						GameMain.getInstance().changePage(2, true);
					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
	}

	public void update() {
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		if (keypressed[Key.KEY_BACK]) {
			// ko tonn tai menu va dialog
			if (!Control.paintDlg && !Control.paintMenu) {
				GameMain.getInstance().changePage(2, true);
			}
			Key.keyPressed[Key.KEY_BACK] = false;
		}
	}

	public void pointerPressed(int x, int y) {
		// a tap outside the commands toggles the scrolling
		if(!Control.pointerPressed(x, y)) {
			isPause = !isPause;
		}
	}

	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		
		Control.pointerReleased(x, y);
	}

	public void paintBackground(Graphics g) {
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		StaticObj.drawShadow(g);
		g.drawImage(imgNamePage, xNamePage, yNamePage, Graphics.HCENTER | Graphics.TOP);
	}

	public void paintMain(Graphics g) {
		if (str != null) {
			// curY walks down line by line from curT. Every line, title or body, advances it by
			// the font height plus 3 (or 6) px, and an extra step after each section leaves a
			// blank line.
			int curY = curT;
			for (int i = 0; i < str.length; i++) {

				// A line is drawn only when its y is strictly inside the band with a full font
				// height still above the bottom edge, so lines appear and vanish whole rather than
				// overlapping the title or soft keys.
				if (curY > inY && curY < inY + inH - StaticObj.bmf_bold.getHeight()) {
					StaticObj.drawStringBold(g, str[i][0], inX, curY, 0,
							0x66cc, -1);
				}

				curY += (GUIManager.STYLE_SCREEN == 0 ? 3
						: 6) + StaticObj.bmf_bold.getHeight();

				for (int j = 0; j < sPart[i].length; j++) {

					if (curY > inY && curY < inY + inH - StaticObj.bmf_bold.getHeight()) {
						StaticObj.drawStringBold(g, sPart[i][j], inX, curY, 0,
								0xFFFFFF, -1);
					}
					curY += (GUIManager.STYLE_SCREEN == 0 ? 3
							: 6) + StaticObj.bmf_bold.getHeight();
				}
				// For example, with a 16 px font and STYLE_SCREEN 0 the step is 19, so a section
				// with three body lines uses 19 + 57 + 19 = 95 px.
				curY += (GUIManager.STYLE_SCREEN == 0 ? 3
						: 6) + StaticObj.bmf_bold.getHeight();
			}
			// scroll up; restart from the bottom once the text has left the area
			if(!isPause) {
				// After the loop curY lies just past the last section. Once that is above inY all
				// the text has left the band, so the first title restarts at the band's last
				// drawable row.
				if (curY < inY) {
					curT = inY + inH - StaticObj.bmf_bold.getHeight();
				} else {
					// The scroll moves 1 or 2 px per paint call, so its speed follows the frame
					// rate.
					curT -= GUIManager.STYLE_SCREEN == 0 ? 1: 2;
				}
			}
		}

		Control.paintCommand(g);
	}

	public void destroy() {
		// Only the images are released; str, sPart and curT stay as they are until init runs
		// again.
		imgNamePage = null;
		imgBg = null;
	}
}
