package braveNia.game.Pages.CoreGame;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

/**
 * An icon with a touch box and an action. Control presses, drags and releases it; the action
 * runs when a press is released inside the box.
 */
public class Button {

	/**
	 * The button's own copy of its icon. Hiding it (isdraw = false) or loading other frames into
	 * it leaves the shared IconToolBar icons alone. A hidden button neither paints nor takes
	 * touches.
	 */
	public braveNia.game.Pages.Object.Object bgIcon;
	public String name;
	public Action action;

	/**
	 * x, y: top-left of the icon and of the touch box. w_touch, h_touch: size of the touch box.
	 * dx_nutlun, dy_nutlun: how far the icon sinks while pressed.
	 */
	public int x, y, w_touch, h_touch, dx_nutlun, dy_nutlun;

	/**
	 * True while the pointer holds the button down inside its box.
	 */
	public boolean isPressed;

	/**
	 * Copies icon (its frames, size and isdraw) into bgIcon.
	 */
	public Button(braveNia.game.Pages.Object.Object icon, String name, Action action) {
		this.name = name;
		this.action = action;
		bgIcon = new braveNia.game.Pages.Object.Object();
		bgIcon.loadImage(icon.imgObject.clone());
		bgIcon.set_size();
		bgIcon.isdraw = icon.isdraw;
	}

	/**
	 * Places the icon at (x, y) and sets the touch box [x, x+w) x [y, y+h). Codes: x -1 = left
	 * soft key, -2 = centred, -3 = right soft key; y -1 = bottom soft-key row; w, h -1 = the icon's
	 * size. The soft-key margin is 5 px (10 px on large screens).
	 */
	public void RegisTouch(int x, int y, int w, int h) {
		int margin = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		if (x == -1) {
			x = margin;
		} else if (x == -2) {
			x = (GUIManager.WIDTH - bgIcon.width) / 2;
		} else if (x == -3) {
			x = GUIManager.WIDTH - margin - bgIcon.width;
		}
		if (y == -1) {
			y = GUIManager.HEIGHT - margin - bgIcon.height;
		}
		if (w == -1) {
			w = bgIcon.width;
		}
		if (h == -1) {
			h = bgIcon.height;
		}
		this.x = x;
		this.y = y;
		this.w_touch = w;
		this.h_touch = h;
	}

	/**
	 * Same as RegisTouch(x, y, w, h); when isNutLun is true the icon also sinks by
	 * (StaticObj.dx_touch, StaticObj.dy_touch) while pressed.
	 */
	public void RegisTouch(int x, int y, int w, int h, boolean isNutLun) {
		RegisTouch(x, y, w, h);
		if (isNutLun) {
			caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		}
	}

	/**
	 * The icon is drawn (dx, dy) lower-right while the button is pressed.
	 */
	public void caidat_nutlun(int dx, int dy) {
		dx_nutlun = dx;
		dy_nutlun = dy;
	}

	/**
	 * True when (px, py) is inside the touch box and the icon is shown.
	 */
	public boolean isTouch(int px, int py) {
		return bgIcon.isdraw && px >= x && px < x + w_touch && py >= y && py < y + h_touch;
	}

	/**
	 * Draws the icon's first frame at (x, y), moved by (dx_nutlun, dy_nutlun) while pressed.
	 * Nothing is drawn when the icon is hidden.
	 */
	public void paint(Graphics g) {
		if (!bgIcon.isdraw || bgIcon.imgObject == null || bgIcon.imgObject.length == 0) {
			return;
		}
		if (isPressed) {
			g.drawImage(bgIcon.imgObject[0], x + dx_nutlun, y + dy_nutlun, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(bgIcon.imgObject[0], x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
