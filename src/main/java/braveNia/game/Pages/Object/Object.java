package braveNia.game.Pages.Object;

import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * A sprite of the game: a position, a hit box and a list of frames, one of which is drawn at a
 * time. Subclasses add their own behaviour in update().
 */
public class Object {

	/** Position, saved position, speed and hit box top-left. */
	public double x, y, x_save, y_save, sp_x, sp_y, x_check, y_check;
	/** Size of the first frame and of the hit box. */
	public int width, height, w_check, h_check;
	/** What this object is; its meaning belongs to the subclass. */
	public int ID;
	/** Frame shown, number of frames loaded and the frame timer. */
	public int index_frame, count_frame, count_delay, max_count_delay;
	/** Drawing transform (J2ME sprite transform) and anchor. */
	public int _Sprite, Align;
	/** Animation range and step counters used by subclasses. */
	public int Frame_Start, Frame_End, step, max_step, time_delay, max_time_delay;
	public boolean isdraw = true, isAction;
	/** The frames. */
	public Image[] imgObject;

	public Object() {
	}

	/** Makes room for n frames and starts loading from the first slot. */
	public void create_Number_of_Image(int n) {
		imgObject = new Image[n];
		count_frame = 0;
	}

	/**
	 * Loads the image at path into the next slot. A failed load is printed and leaves that slot
	 * null, but the slot is still used.
	 */
	public void load_frame_image(String path) {
		Image img = null;
		try {
			img = Image.createImage(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		load_frame_image(img);
	}

	/** Puts img into the next slot made by create_Number_of_Image. */
	public void load_frame_image(Image img) {
		imgObject[count_frame++] = img;
	}

	/** Uses imgs as the frames (shared, not copied). */
	public void loadImage(Image[] imgs) {
		imgObject = imgs;
		count_frame = imgs.length;
	}

	/** Takes width and height from the first frame, when it is loaded. */
	public void set_size() {
		if (imgObject != null && imgObject.length > 0 && imgObject[0] != null) {
			width = imgObject[0].getWidth();
			height = imgObject[0].getHeight();
		}
	}

	/** Sets the hit box size. */
	public void set_size_check(int w, int h) {
		w_check = w;
		h_check = h;
	}

	/** Moves the object to (x, y). */
	public void set_position(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/** Remembers (x, y) in x_save, y_save. */
	public void save_position(double x, double y) {
		x_save = x;
		y_save = y;
	}

	/** Places the top-left of the hit box. */
	public void set_position_check(double x, double y) {
		x_check = x;
		y_check = y;
	}

	/** Height of the first frame, as set by set_size. */
	public int getHeight() {
		return height;
	}

	/** Draws the current frame at (x, y) with the given anchor. */
	public void drawImage(Graphics g, int anchor) {
		Image frame = currentFrame();
		if (frame == null) {
			return;
		}
		g.drawImage(frame, (int) x, (int) y, anchor);
	}

	/** Draws the current frame, transformed, at (x, y). */
	public void drawRegion(Graphics g, int transform, int anchor) {
		drawRegion(g, (int) x, (int) y, transform, anchor);
	}

	/**
	 * Draws the whole current frame with a J2ME sprite transform (0 to 7) at (x, y); a negative
	 * transform draws it untransformed.
	 */
	public void drawRegion(Graphics g, int x, int y, int transform, int anchor) {
		Image frame = currentFrame();
		if (frame == null) {
			return;
		}
		if (transform < 0 || transform > 7) {
			transform = 0;
		}
		g.drawRegion(frame, 0, 0, frame.getWidth(), frame.getHeight(), transform, x, y, anchor);
	}

	/**
	 * Moves to the next frame every delay + 1 calls, running from frameStart to the last loaded
	 * frame and then back to frameStart.
	 */
	public void Loop(int delay, int frameStart) {
		count_delay++;
		if (count_delay > delay) {
			count_delay = 0;
			index_frame++;
			if (index_frame >= count_frame) {
				index_frame = frameStart;
			}
		}
	}

	/** Does nothing here; subclasses move and animate in it. */
	public void update() {
	}

	/** Drops the frames. */
	public void destroy() {
		imgObject = null;
	}

	/** The frame to draw, or null when hidden or not loaded. */
	private Image currentFrame() {
		if (!isdraw || imgObject == null || index_frame < 0 || index_frame >= imgObject.length) {
			return null;
		}
		return imgObject[index_frame];
	}
}
