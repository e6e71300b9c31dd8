package braveNia.game.Pages.CoreGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import braveNia.game.Pages.GamePages.CaptureImage;
import braveNia.game.Pages.GamePages.GameKhac;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.GioiThieu;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.InPause;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.GamePages.ShareGame;
import braveNia.game.Pages.GamePages.SplashScreen;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

/**
 * Runs the game: holds the shown page and an optional sub-page over it, runs a frame every
 * FRAME_TIME ms on the main looper, paints into an off-screen buffer and passes touches on.
 * <p>
 * Page numbers: 2 MainMenu, 3 GioiThieu, 5 GamePlay, 6 GameKhac, 7 InPause, 8 SaveScore,
 * 9 HighScore, 10 InEndGame, 12 ShareGame, 13 CaptureImage (the splash is state 1 and has no
 * number).
 * <p>
 * The booleans: initCommand - call the new page's initCommand() after building it (Control is
 * emptied before the page is built, so a page may also register buttons in its init());
 * holdUnder - the page under the sub-page stops updating while the sub-page is open (it is still
 * drawn); shadeUnder - StaticObj.drawShadow is drawn over the page under before the sub-page.
 */
public class GameMain {

	/**
	 * The running game, set by the constructor.
	 */
	public static GameMain Instance;

	/**
	 * Milliseconds between two frames.
	 */
	public static final int FRAME_TIME = 40;

	/**
	 * The view shown by the Activity: draws buffer scaled to its size and turns touches into
	 * pointerPressed / pointerDragged / pointerReleased in buffer pixels.
	 */
	public View view;

	/**
	 * The off-screen screen, GUIManager.WIDTH x GUIManager.HEIGHT, painted every frame.
	 */
	public Bitmap buffer;

	/**
	 * currentPage: the page shown, or the page under the sub-page. subPage: the page opened over
	 * it, or null.
	 */
	public Page currentPage, subPage;

	private int underState;
	private boolean holdUnder, shadeUnder;
	private boolean running;
	private int downX, downY;
	private final Handler handler;
	private final Paint bufferPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running) {
				return;
			}
			try {
				runFrame();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (running) {
				handler.postDelayed(this, FRAME_TIME);
			}
		}
	};

	/**
	 * The running game.
	 */
	public static GameMain getInstance() {
		return Instance;
	}

	/**
	 * Builds the view and the buffer, sizes StaticObj for the screen style, loads the toolbar
	 * icons and shows the splash (state 1). start() begins the frames.
	 */
	public GameMain(Context context) {
		Instance = this;
		handler = new Handler(Looper.getMainLooper());
		buffer = Bitmap.createBitmap(Math.max(1, GUIManager.WIDTH), Math.max(1, GUIManager.HEIGHT),
				Bitmap.Config.ARGB_8888);
		view = new View(context) {
			protected void onDraw(Canvas canvas) {
				drawBuffer(canvas);
			}

			public boolean onTouchEvent(MotionEvent event) {
				return touch(event);
			}
		};

		StaticObj.initSize();
		IconToolBar.loadIcon();

		Control.resetCommand();
		Key.resetKey();
		currentPage = new SplashScreen();
		subPage = null;
		STATE.currentState = 1;
		currentPage.initCommand();
	}

	/**
	 * Starts the frames: runFrame() every FRAME_TIME ms on the main looper.
	 */
	public void start() {
		if (running) {
			return;
		}
		running = true;
		handler.postDelayed(frame, FRAME_TIME);
	}

	/**
	 * Stops the frames.
	 */
	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/**
	 * One frame: the shown page handles the keys and updates; the page under a sub-page updates
	 * too unless the sub-page holds it. Then everything is painted into buffer and the view is
	 * redrawn.
	 */
	public void runFrame() {
		Page top = shownPage();
		if (top != null) {
			top.updateKeyPressed(Key.keyPressed, Key.keyHold, Key.currentAsciiKeyPressed);
		}
		if (top != null && top == shownPage()) {
			top.update();
		}
		if (top != null && top == subPage && !holdUnder && currentPage != null) {
			currentPage.update();
		}
		paint();
		view.invalidate();
	}

	/**
	 * Paints the page under, the shade, then the sub-page into buffer, each from an untranslated,
	 * unclipped origin.
	 */
	private void paint() {
		Graphics g = new Graphics(new Canvas(buffer));
		resetGraphics(g);
		g.setColor(0x000000);
		g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		if (currentPage != null) {
			currentPage.paint(g);
		}
		if (subPage != null) {
			resetGraphics(g);
			if (shadeUnder) {
				StaticObj.drawShadow(g);
			}
			subPage.paint(g);
		}
	}

	private void resetGraphics(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}

	/**
	 * Leaves the page and any sub-page (both destroyed), empties Control and the keys, builds
	 * page number page and shows it.
	 */
	public void changePage(int page, boolean initCommand) {
		if (subPage != null) {
			subPage.destroy();
			subPage = null;
		}
		if (currentPage != null) {
			currentPage.destroy();
			currentPage = null;
		}
		holdUnder = false;
		shadeUnder = false;
		Control.resetCommand();
		Key.resetKey();
		currentPage = createPage(page);
		STATE.currentState = page;
		if (initCommand) {
			currentPage.initCommand();
		}
	}

	/**
	 * Opens page number page over the current page, which stays under it (an older sub-page is
	 * destroyed). Control and the keys are emptied before the sub-page is built.
	 */
	public void changeSubPage(int page, boolean initCommand, boolean holdUnder, boolean shadeUnder) {
		if (subPage != null) {
			subPage.destroy();
			subPage = null;
		} else {
			underState = STATE.currentState;
		}
		this.holdUnder = holdUnder;
		this.shadeUnder = shadeUnder;
		Control.resetCommand();
		Key.resetKey();
		subPage = createPage(page);
		STATE.currentState = page;
		if (initCommand) {
			subPage.initCommand();
		}
	}

	/**
	 * Closes the sub-page (destroyed) and gives the page under it back its commands. Does nothing
	 * when no sub-page is open.
	 */
	public void changePrePage() {
		if (subPage == null) {
			return;
		}
		subPage.destroy();
		subPage = null;
		holdUnder = false;
		shadeUnder = false;
		Control.resetCommand();
		Key.resetKey();
		STATE.currentState = underState;
		if (currentPage != null) {
			currentPage.initCommand();
		}
	}

	/**
	 * Passes a press to the shown page (the sub-page when one is open).
	 */
	public void pointerPressed(int x, int y) {
		Page p = shownPage();
		if (p != null) {
			p.pointerPressed(x, y);
		}
	}

	/**
	 * Passes a drag to the shown page.
	 */
	public void pointerDragged(int x, int y) {
		Page p = shownPage();
		if (p != null) {
			p.pointerDragged(x, y);
		}
	}

	/**
	 * Passes a release to the shown page.
	 */
	public void pointerReleased(int x, int y) {
		Page p = shownPage();
		if (p != null) {
			p.pointerReleased(x, y);
		}
	}

	private Page shownPage() {
		return subPage != null ? subPage : currentPage;
	}

	private static Page createPage(int page) {
		switch (page) {
		case 2:
			return new MainMenu();
		case 3:
			return new GioiThieu();
		case 5:
			return new GamePlay();
		case 6:
			return new GameKhac();
		case 7:
			return new InPause();
		case 8:
			return new SaveScore();
		case 9:
			return new HighScore();
		case 10:
			return new InEndGame();
		case 12:
			return new ShareGame();
		case 13:
			return new CaptureImage();
		default:
			throw new IllegalArgumentException("No page " + page);
		}
	}

	/**
	 * Draws buffer stretched over the whole view.
	 */
	private void drawBuffer(Canvas canvas) {
		srcRect.set(0, 0, buffer.getWidth(), buffer.getHeight());
		dstRect.set(0, 0, view.getWidth(), view.getHeight());
		canvas.drawBitmap(buffer, srcRect, dstRect, bufferPaint);
	}

	/**
	 * Maps a touch from view pixels to buffer pixels and passes it on. Touch.isPointerDragged
	 * turns true once the pointer is more than 5 px from where it went down. A cancelled gesture
	 * is released off screen, so no button runs.
	 */
	private boolean touch(MotionEvent event) {
		int vw = view.getWidth();
		int vh = view.getHeight();
		int x = vw > 0 ? (int) (event.getX() * GUIManager.WIDTH / vw) : (int) event.getX();
		int y = vh > 0 ? (int) (event.getY() * GUIManager.HEIGHT / vh) : (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			Touch.isPointerDragged = false;
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!Touch.isPointerDragged) {
				int dx = x - downX;
				int dy = y - downY;
				if (dx * dx + dy * dy > 25) {
					Touch.isPointerDragged = true;
				}
			}
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			pointerReleased(-1, -1);
			break;
		default:
			break;
		}
		return true;
	}
}
