package braveNia.game.Pages.Util;

import braveNia.game.android.Image;

/**
 * Images shared by many obstacles and fruits, loaded once after the logo.
 */
public class StaticImage {

	public static Image imgGai, imgLaXanh, imgLaVang, imgDayLeo;
	/** The falling fruits; one is picked at random for each fruit. */
	public static Image[] imgTraiCayRoi;

	/** Loads every image; a file that fails to load is printed and left null. */
	public static void loadImg() {
		imgGai = load("/vatcan/gai.png");
		imgLaXanh = load("/vatcan/la_xanh.png");
		imgLaVang = load("/vatcan/la_vang.png");
		imgDayLeo = load("/vatcan/day_leo.png");
		imgTraiCayRoi = new Image[3];
		for (int i = 0; i < imgTraiCayRoi.length; i++) {
			imgTraiCayRoi[i] = load("/vatcan/traicay_" + i + ".png");
		}
	}

	/** The image at path, or null when it cannot be loaded. */
	private static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
