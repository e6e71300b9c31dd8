package braveNia.game.Pages.CoreGame;

import java.util.Vector;

import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

/**
 * The buttons of the shown page: three soft keys, any number of other buttons and a modal dialog
 * with up to three buttons of its own. The pages pass their touches here first.
 */
public class Control {

	/**
	 * Soft keys of the page. Null when the page has none.
	 */
	public static Button leftSoftKey, rightSoftKey, centerSoftKey;

	/**
	 * Buttons of the dialog, set by showDlg. Null when unused.
	 */
	public static Button DlgLeftCommand, DlgRightCommand, DlgCenterCommand;

	/**
	 * The page's other buttons, touched and drawn in order after the soft keys.
	 */
	public static Vector<Button> OthersCommand = new Vector<Button>();

	/**
	 * paintDlg: a dialog is open; only its buttons take touches. paintMenu: a menu is open.
	 */
	public static boolean paintDlg, paintMenu;

	/**
	 * Text of the open dialog.
	 */
	public static String stDlg;

	/**
	 * The button held down by the pointer, or null.
	 */
	private static Button pressed;

	/**
	 * stDlg as last wrapped, and its lines.
	 */
	private static String wrappedText;
	private static String[] wrappedLines;

	/**
	 * A press on a button marks it pressed and returns true. While a dialog is open only the
	 * dialog's buttons take it, and the touch is always consumed. Otherwise the soft keys (left,
	 * centre, right) are tried, then OthersCommand. Returns false when no button is under the
	 * press.
	 */
	public static boolean pointerPressed(int x, int y) {
		dropPressed();
		Button b;
		if (paintDlg) {
			b = find(x, y, DlgLeftCommand, DlgCenterCommand, DlgRightCommand);
			if (b != null) {
				press(b);
			}
			return true;
		}
		b = find(x, y, leftSoftKey, centerSoftKey, rightSoftKey);
		if (b == null) {
			for (int i = 0; i < OthersCommand.size(); i++) {
				Button o = OthersCommand.elementAt(i);
				if (o != null && o.isTouch(x, y)) {
					b = o;
					break;
				}
			}
		}
		if (b == null) {
			return false;
		}
		press(b);
		return true;
	}

	/**
	 * The held button stays pressed while the pointer is inside it. Returns true while a button is
	 * held, and always while a dialog is open.
	 */
	public static boolean pointerDragged(int x, int y) {
		if (pressed != null) {
			pressed.isPressed = pressed.isTouch(x, y);
			return true;
		}
		return paintDlg;
	}

	/**
	 * Releases the held button and runs its action when the pointer is still inside it (a button
	 * outside an open dialog does not run). Returns true when a button was held, and always while
	 * a dialog is open.
	 */
	public static boolean pointerReleased(int x, int y) {
		if (pressed == null) {
			return paintDlg;
		}
		Button b = pressed;
		pressed = null;
		b.isPressed = false;
		if (b.isTouch(x, y) && b.action != null) {
			if (!paintDlg || isDlgButton(b)) {
				b.action.perform();
			}
		}
		return true;
	}

	/**
	 * Draws the soft keys, OthersCommand and the dialog.
	 */
	public static void paintCommand(Graphics g) {
		paintCommand(g, true, true, true, true);
	}

	/**
	 * Draws the chosen soft keys and, when others is true, OthersCommand; then the dialog when one
	 * is open. While the dialog is open its buttons take the soft keys' places, so the soft keys
	 * are not drawn.
	 */
	public static void paintCommand(Graphics g, boolean left, boolean center, boolean right, boolean others) {
		if (!paintDlg) {
			if (left && leftSoftKey != null) {
				leftSoftKey.paint(g);
			}
			if (center && centerSoftKey != null) {
				centerSoftKey.paint(g);
			}
			if (right && rightSoftKey != null) {
				rightSoftKey.paint(g);
			}
		}
		if (others) {
			paintOtherComand(g);
		}
		if (paintDlg) {
			paintDialog(g);
		}
	}

	/**
	 * Draws OthersCommand only.
	 */
	public static void paintOtherComand(Graphics g) {
		for (int i = 0; i < OthersCommand.size(); i++) {
			Button b = OthersCommand.elementAt(i);
			if (b != null) {
				b.paint(g);
			}
		}
	}

	/**
	 * Opens a dialog with text s and the given buttons (any may be null). The caller places the
	 * buttons with RegisTouch afterwards.
	 */
	public static void showDlg(String s, Button left, Button right, Button center) {
		dropPressed();
		stDlg = s;
		DlgLeftCommand = left;
		DlgRightCommand = right;
		DlgCenterCommand = center;
		paintDlg = true;
	}

	/**
	 * Opens a dialog with text s and one centred AGREE button that closes it.
	 */
	public static void showInfo(String s) {
		showDlg(s, null, null, new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {
			public void perform() {
				resetDlg();
			}
		}));
		DlgCenterCommand.RegisTouch(-2, -1, -1, -1, true);
	}

	/**
	 * Closes the dialog and drops its buttons.
	 */
	public static void resetDlg() {
		if (isDlgButton(pressed)) {
			dropPressed();
		}
		paintDlg = false;
		DlgLeftCommand = null;
		DlgRightCommand = null;
		DlgCenterCommand = null;
	}

	/**
	 * Drops every button: soft keys, OthersCommand, the dialog and the held button.
	 */
	public static void resetCommand() {
		dropPressed();
		leftSoftKey = null;
		rightSoftKey = null;
		centerSoftKey = null;
		OthersCommand.removeAllElements();
		resetDlg();
	}

	/**
	 * Empties OthersCommand.
	 */
	public static void resetOtherCommands() {
		if (pressed != null && OthersCommand.contains(pressed)) {
			dropPressed();
		}
		OthersCommand.removeAllElements();
	}

	private static Button find(int x, int y, Button a, Button b, Button c) {
		if (a != null && a.isTouch(x, y)) {
			return a;
		}
		if (b != null && b.isTouch(x, y)) {
			return b;
		}
		if (c != null && c.isTouch(x, y)) {
			return c;
		}
		return null;
	}

	private static void press(Button b) {
		pressed = b;
		b.isPressed = true;
	}

	private static void dropPressed() {
		if (pressed != null) {
			pressed.isPressed = false;
			pressed = null;
		}
	}

	private static boolean isDlgButton(Button b) {
		return b != null && (b == DlgLeftCommand || b == DlgRightCommand || b == DlgCenterCommand);
	}

	/**
	 * Draws the dialog: a rounded box centred on the screen and kept above the soft-key bar, with
	 * stDlg wrapped to the box and centred in white, then the dialog's buttons where they were
	 * registered.
	 */
	private static void paintDialog(Graphics g) {
		boolean small = GUIManager.STYLE_SCREEN == 0;
		int margin = small ? 20 : 40;
		int pad = small ? 10 : 20;
		int gap = small ? 3 : 6;
		int border = small ? 2 : 4;
		int arc = small ? 16 : 32;
		int w = GUIManager.WIDTH - 2 * margin;

		String text = stDlg == null ? "" : stDlg;
		if (wrappedLines == null || !text.equals(wrappedText)) {
			wrappedLines = StaticObj.bmf_bold.splitStrInLine(text, w - 2 * pad);
			wrappedText = text;
		}
		int lineH = StaticObj.bmf_bold.getHeight() + gap;
		int h = 2 * pad + wrappedLines.length * lineH - gap;
		if (h < 2 * pad + lineH) {
			h = 2 * pad + lineH;
		}
		int x = margin;
		int y = (GUIManager.HEIGHT - h) / 2;
		int bottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;
		if (y + h > bottom) {
			y = bottom - h;
		}
		if (y < 0) {
			y = 0;
		}

		g.setColor(0xF0E6C8);
		g.fillRoundRect(x, y, w, h, arc, arc);
		g.setColor(0x4A2E14);
		g.fillRoundRect(x + border, y + border, w - 2 * border, h - 2 * border, arc, arc);

		int ty = y + pad;
		for (int i = 0; i < wrappedLines.length; i++) {
			StaticObj.drawStringBold(g, wrappedLines[i], x + w / 2, ty, 2, 0xFFFFFF, -1);
			ty += lineH;
		}

		if (DlgLeftCommand != null) {
			DlgLeftCommand.paint(g);
		}
		if (DlgCenterCommand != null) {
			DlgCenterCommand.paint(g);
		}
		if (DlgRightCommand != null) {
			DlgRightCommand.paint(g);
		}
	}
}
