package braveNia.game.Pages.ScrollMe;

import braveNia.game.Pages.CoreGame.GUIManager;

/**
 * Drag-to-scroll content shown through a window. x_page and y_page are the offsets to translate
 * the content by; they stay between (window size - content size) and 0, and are 0 when the content
 * fits. A window side left at -1 means that axis does not scroll.
 */
public class ScrollScreen_Freedom {

	/** Scroll offsets added to the content's coordinates when drawing. */
	public int x_page, y_page;
	/** Window edges on screen: left, right, top, bottom; -1 until set. */
	public int x_lim_trai = -1, x_lim_phai = -1, y_lim_tren = -1, y_lim_duoi = -1;
	/** Content edges on screen, offsets included. */
	public int y_top, y_bottom, x_left, x_right;
	/** Scroll-bar style, kept for the page that draws one. */
	public int styleScrollBar;

	/** Fraction of the release speed kept each frame, as numerator over 5. */
	private static final int DECAY = 4;

	private int contentTop, contentH, contentLeft, contentW;
	private int targetX, targetY;
	private boolean hasTargetX, hasTargetY;
	private int speedX, speedY;
	private int lastX, lastY, lastDx, lastDy;
	private boolean anchored;

	public ScrollScreen_Freedom() {
	}

	/**
	 * Vertical window [yLimTop, yLimBottom]. The content top is at screen y yT (with y_page
	 * already added); its bottom is yBT, or yT + HScreen when yBT is -1.
	 */
	public void setHeightScrollScreen(int yLimTop, int yLimBottom, int yT, int yBT, int HScreen) {
		y_lim_tren = yLimTop;
		y_lim_duoi = yLimBottom;
		contentTop = yT - y_page;
		contentH = (yBT == -1 ? yT + HScreen : yBT) - yT;
		if (contentH < 0) {
			contentH = 0;
		}
		y_page = clampY(y_page);
		updateEdges();
	}

	/**
	 * Horizontal window [xLimLeft, xLimRight]. The content left is at screen x xL (with x_page
	 * already added); its right is xR, or xL + WScreen when xR is -1.
	 */
	public void setWidthScrollScreen(int xLimLeft, int xLimRight, int xL, int xR, int WScreen) {
		x_lim_trai = xLimLeft;
		x_lim_phai = xLimRight;
		contentLeft = xL - x_page;
		contentW = (xR == -1 ? xL + WScreen : xR) - xL;
		if (contentW < 0) {
			contentW = 0;
		}
		x_page = clampX(x_page);
		updateEdges();
	}

	/** Stores the scroll-bar style. */
	public void SetStylePaintScroolBar(int style) {
		styleScrollBar = style;
	}

	/**
	 * Scrolls smoothly so that the content point (xTarget, yTarget), given without the offsets,
	 * comes to screen point (xAnchor, yAnchor). An axis whose target or anchor is -1 is left
	 * alone.
	 */
	public void setCorrectPosition(int xTarget, int yTarget, int xAnchor, int yAnchor) {
		if (xTarget != -1 && xAnchor != -1) {
			targetX = clampX(xAnchor - xTarget);
			hasTargetX = true;
			speedX = 0;
		}
		if (yTarget != -1 && yAnchor != -1) {
			targetY = clampY(yAnchor - yTarget);
			hasTargetY = true;
			speedY = 0;
		}
	}

	/**
	 * Called each frame: eases the offsets a third of the way to their target (snapping within
	 * 1 px), or moves them by the release speed, which slows down every frame.
	 */
	public void updateCamera() {
		if (hasTargetX) {
			x_page = ease(x_page, targetX);
			hasTargetX = x_page != targetX;
		} else if (speedX != 0) {
			x_page += speedX;
			speedX = speedX * DECAY / 5;
		}
		if (hasTargetY) {
			y_page = ease(y_page, targetY);
			hasTargetY = y_page != targetY;
		} else if (speedY != 0) {
			y_page += speedY;
			speedY = speedY * DECAY / 5;
		}
		int cx = clampX(x_page);
		if (cx != x_page) {
			x_page = cx;
			speedX = 0;
		}
		int cy = clampY(y_page);
		if (cy != y_page) {
			y_page = cy;
			speedY = 0;
		}
		updateEdges();
	}

	/** Starts a drag at (x, y) and stops any motion. */
	public void pointerPressed(int x, int y) {
		lastX = x;
		lastY = y;
		lastDx = 0;
		lastDy = 0;
		speedX = 0;
		speedY = 0;
		hasTargetX = false;
		hasTargetY = false;
		anchored = true;
	}

	/** Moves the content with the pointer. */
	public void pointerDragged(int x, int y) {
		if (!anchored) {
			pointerPressed(x, y);
			return;
		}
		lastDx = x - lastX;
		lastDy = y - lastY;
		lastX = x;
		lastY = y;
		x_page = clampX(x_page + lastDx);
		y_page = clampY(y_page + lastDy);
		updateEdges();
	}

	/** Ends the drag; the content keeps the last drag step as its speed. */
	public void pointerReleased(int x, int y) {
		if (anchored) {
			int max = GUIManager.STYLE_SCREEN == 0 ? 40 : 80;
			speedX = Math.max(-max, Math.min(max, lastDx));
			speedY = Math.max(-max, Math.min(max, lastDy));
		}
		anchored = false;
	}

	/** One easing step from v toward target. */
	private int ease(int v, int target) {
		int d = target - v;
		if (d >= -1 && d <= 1) {
			return target;
		}
		int step = d / 3;
		if (step == 0) {
			step = d > 0 ? 1 : -1;
		}
		return v + step;
	}

	/** v limited to the horizontal offsets allowed. */
	private int clampX(int v) {
		int min = Math.min(0, (x_lim_phai - x_lim_trai) - contentW);
		return Math.max(min, Math.min(0, v));
	}

	/** v limited to the vertical offsets allowed. */
	private int clampY(int v) {
		int min = Math.min(0, (y_lim_duoi - y_lim_tren) - contentH);
		return Math.max(min, Math.min(0, v));
	}

	/** Recomputes the content edges on screen. */
	private void updateEdges() {
		y_top = contentTop + y_page;
		y_bottom = y_top + contentH;
		x_left = contentLeft + x_page;
		x_right = x_left + contentW;
	}
}
