/*
 * Scrolls a background image vertically: CaiDat_DiChuyen sets a speed and step count, update moves
 * y each tick and wraps it by the image height, and paint draws the image twice so the wrap leaves
 * no gap.
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Map {
	public double x = 0;
	public double y = 0;
	public double sp_y;
	public double sp_x;
	public Image imgMap;
	public int wMap;
	public int hMap;
	public int step;
	public int max_step;
	
	public Map() {
		try {
			imgMap = Image.createImage("/map/bg.png");
		} catch(Exception e) {
			e.printStackTrace();
		}
		wMap = GUIManager.WIDTH;
		hMap = GUIManager.HEIGHT;
	}// End Constructor
	
	public void update() {
		// Runs max_step + 1 times: 2 steps with max_step 9 give ten moves of 0.8, 8 px.
		if(step <= max_step) {
			y += sp_y;
			step++;
		} 
		
		// Keeps y below one image height so both painted copies stay in range.
		if(y >= imgMap.getHeight()) {
			y -=imgMap.getHeight();
		}
	}
	
	public void CaiDat_DiChuyen(int _sobuoc, int _max_step) {
		step = 0;
		max_step = _max_step;
		sp_y = 0.4*_sobuoc;
	}
	
	public void paint(Graphics g) {
		// Drawn y px lower, and once more an image height above it to fill the top.
		g.drawImage(imgMap,0,GUIManager.HEIGHT + (int)y,Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(imgMap,0,GUIManager.HEIGHT + (int)y - imgMap.getHeight(),Graphics.LEFT | Graphics.BOTTOM);
	}
	
	public void destroy() {
		imgMap = null;
	}
}
