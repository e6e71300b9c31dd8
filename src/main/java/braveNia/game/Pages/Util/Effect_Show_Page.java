package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.android.Graphics;

/**
 * Slides a page in or out. Everything painted between translate and ResetTranslate moves with
 * the slide; when a slide ends, the action given for it runs once.
 */
public class Effect_Show_Page {

	/** Frames one slide takes. */
	private static final int FRAMES = 6;

	/** 0 idle, 1 sliding in, 2 sliding out. */
	public int _Command;

	private int type = 1;
	private int distance;
	private int direction = -1;
	private int frame;
	private int offset;
	private Action action;
	private int applied_x, applied_y;

	public Effect_Show_Page() {
	}

	/**
	 * type 1 slides horizontally over distance px, type 2 vertically. direction -1 moves the page
	 * leftwards (upwards): it comes in from +distance to 0 and leaves from 0 to -distance;
	 * direction 1 moves it the other way.
	 */
	public void initInfo(int type, int distance, int direction) {
		this.type = type;
		this.distance = distance;
		this.direction = direction < 0 ? -1 : 1;
	}

	/**
	 * Starts the slide in (state 1) or out (state 2); action runs once when it ends. Any other
	 * state stops the effect with the page in place and drops the action.
	 */
	public void initEffectChangeState(int state, Action action) {
		frame = 0;
		if (state == 1 || state == 2) {
			_Command = state;
			this.action = action;
			offset = startOffset();
		} else {
			_Command = 0;
			this.action = null;
			offset = 0;
		}
	}

	/** Moves the slide one frame; at the end sets _Command to 0 and runs the action. */
	public void update() {
		if (_Command == 0) {
			return;
		}
		frame++;
		int start = startOffset();
		int end = endOffset();
		if (frame >= FRAMES) {
			offset = end;
			Action done = action;
			action = null;
			_Command = 0;
			if (done != null) {
				done.perform();
			}
		} else {
			offset = start + (end - start) * frame / FRAMES;
		}
	}

	/** Shifts g by the current slide offset. */
	public void translate(Graphics g) {
		applied_x = type == 2 ? 0 : offset;
		applied_y = type == 2 ? offset : 0;
		g.translate(applied_x, applied_y);
	}

	/** Undoes the shift of the last translate. */
	public void ResetTranslate(Graphics g) {
		g.translate(-applied_x, -applied_y);
		applied_x = 0;
		applied_y = 0;
	}

	/** Offset the running slide starts from. */
	private int startOffset() {
		return _Command == 1 ? -direction * distance : 0;
	}

	/** Offset the running slide ends at. */
	private int endOffset() {
		return _Command == 2 ? direction * distance : 0;
	}
}
