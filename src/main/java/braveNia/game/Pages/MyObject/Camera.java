package braveNia.game.Pages.MyObject;

/**
 * Offset from world to screen coordinates: screen = world + (x, y).
 */
public class Camera {

	public double x, y;

	public Camera() {
	}

	/** Sets the offset directly. */
	public void setCamera(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
