package braveNia.game.Pages.Util;

/**
 * The icons of every command button, loaded once from /icon/. Buttons copy the icon they show,
 * so these shared objects are not changed by the pages.
 */
public class IconToolBar {

	public static final int PAUSE = 0;
	public static final int CAPTURE = 1;
	public static final int NHAY_1_BUOC = 2;
	public static final int NHAY_2_BUOC = 3;
	public static final int BACK = 4;
	public static final int SEARCH = 5;
	public static final int SAVE = 6;
	public static final int AGREE = 7;
	public static final int DO_NOT_AGREE = 8;
	public static final int PLAY = 9;
	public static final int TUYCHON = 10;
	public static final int FACEBOOK = 11;
	public static final int BACK_TO_MAINMENU = 12;
	public static final int CONTINUE = 13;
	public static final int SOUND_ON = 14;
	public static final int SOUND_OFF = 15;
	public static final int SHARE = 16;

	/** One icon per index above; each has one frame and its size set. */
	public static braveNia.game.Pages.Object.Object[] bgIcon;

	/** File names under /icon/, in index order. */
	private static final String[] NAMES = { "pause", "capture", "jump1", "jump2", "back",
			"search", "save", "agree", "do_not_agree", "play", "options", "facebook", "menu",
			"continue", "sound_on", "sound_off", "share" };

	/** Loads /icon/<name>.png for every index. A missing file leaves an icon without a frame. */
	public static void loadIcon() {
		bgIcon = new braveNia.game.Pages.Object.Object[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			braveNia.game.Pages.Object.Object icon = new braveNia.game.Pages.Object.Object();
			icon.create_Number_of_Image(1);
			icon.load_frame_image("/icon/" + NAMES[i] + ".png");
			icon.set_size();
			bgIcon[i] = icon;
		}
	}
}
