/*
 * Checks the helpers the game rests on, outside a running game: the J2ME-style Graphics and Image
 * over Android bitmaps, StaticObj text, random and hit-box helpers, the top list kept by
 * SaveScore, touch routing in Control, ScrollScreen_Freedom, Effect_Show_Page and the SMS failure
 * path. Tests that load fonts or resources launch the Activity first. Each test builds its own
 * objects and reads their fields directly rather than through the screen.
 */
package braveNia.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;

import java.io.IOException;

import org.junit.Test;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.ScrollMe.ScrollScreen_Freedom;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/** The rules the game rests on: J2ME drawing, text, the top list, Control, scrolling, effects, SMS. */
public class RulesTest extends GameTestBase {

	@Test
	public void drawingFollowsJ2meAnchorsTransformsClipAndTranslation() throws Exception {
		launch();
		Image src = Image.createImage(2, 1);
		src.bitmap.setPixel(0, 0, Color.RED);
		src.bitmap.setPixel(1, 0, Color.BLUE);
		Image dst = Image.createImage(10, 10);
		Graphics g = dst.getGraphics();
		// ROT90 turns the 2x1 strip into 1x2, red on top; BOTTOM|RIGHT puts it above-left of (5, 5)
		g.drawRegion(src, 0, 0, 2, 1, 5, 5, 5, Graphics.BOTTOM | Graphics.RIGHT);
		// The 1x2 result anchored bottom-right at (5, 5) covers x 4 and y 3 to 4, so red is at (4,
		// 3) and blue at (4, 4).
		assertEquals(Color.RED, dst.bitmap.getPixel(4, 3));
		assertEquals(Color.BLUE, dst.bitmap.getPixel(4, 4));
		// MIRROR, centred on (5, 8)
		g.drawRegion(src, 0, 0, 2, 1, 2, 5, 8, Graphics.HCENTER | Graphics.VCENTER);
		// Mirrored, the strip reads blue then red, and centred on x 5 its two pixels fall on x 4
		// and x 5.
		assertEquals(Color.BLUE, dst.bitmap.getPixel(4, 8));
		assertEquals(Color.RED, dst.bitmap.getPixel(5, 8));

		// Translations add up, and the clip is given in translated space. The 3x3 clip set at
		// offset 2 covers image pixels 2 to 4, stays there after the further translate of 1, and
		// limits the large fill to that box.
		g.translate(2, 2);
		g.setClip(0, 0, 3, 3);
		g.translate(1, 1);
		g.setColor(0x00FF00);
		g.fillRect(-5, -5, 20, 20);
		assertEquals("inside the clip", Color.GREEN, dst.bitmap.getPixel(2, 2));
		assertEquals("outside the clip", Color.WHITE, dst.bitmap.getPixel(5, 5));
		assertEquals(3, g.getTranslateX());

		// Images load by absolute resource path, and a missing one throws IOException.
		assertEquals(120, Image.createImage("/menu/tab.png").getWidth());
		try {
			Image.createImage("/menu/none.png");
			fail("a missing image throws");
		} catch (IOException expected) {
		}
	}

	@Test
	public void textSplitsKeepEmptyFieldsCutsAndWraps() throws Exception {
		launch();
		// Split keeps empty fields between and after separators, so "a::b:" gives four fields.
		assertArrayEquals(new String[] { "a", "", "b", "" }, StaticObj.split("a::b:", ":"));
		assertEquals("short", StaticObj.cutString(StaticObj.bmf_bold, "short", 200));
		// A string that is too long is cut with ".." at its end, and the result including the dots
		// fits in 60 px.
		String cut = StaticObj.cutString(StaticObj.bmf_bold, "a name far too long for the frame", 60);
		assertTrue(cut.endsWith("..") && StaticObj.bmf_bold.stringWidth(cut) <= 60);
		// Splits the text into lines no wider than 80, with the newline forcing "seven" onto its
		// own last line.
		String[] lines = StaticObj.bmf_bold.splitStrInLine("one two three four five six\nseven", 80);
		assertTrue(lines.length >= 3);
		assertEquals("seven", lines[lines.length - 1]);
		for (String line : lines) {
			assertTrue(line, StaticObj.bmf_bold.stringWidth(line) <= 80);
		}
	}

	@Test
	public void randomStaysInBothBoundsAndHitBoxesCollideOnlyWhenTheyOverlap() {
		boolean low = false, high = false;
		// Across 500 draws both 1 and 3 must appear, showing that both bounds are inclusive.
		for (int i = 0; i < 500; i++) {
			int r = StaticObj.getRandom(1, 3);
			assertTrue(r >= 1 && r <= 3);
			low |= r == 1;
			high |= r == 3;
		}
		assertTrue(low && high);
		Object a = new Object(), b = new Object();
		a.set_size_check(10, 10);
		b.set_size_check(10, 10);
		a.set_position_check(0, 0);
		// 10x10 boxes at (0, 0) and (5, 5) overlap. At (10, 0) they only share an edge, which does
		// not count as a collision.
		b.set_position_check(5, 5);
		assertTrue(StaticObj.CheckVaCham(a, b));
		b.set_position_check(10, 0);
		assertFalse("edges touching", StaticObj.CheckVaCham(a, b));
	}

	@Test
	public void topListTakesAScoreAboveEqualOnesDropsTheLastAndIgnoresLowerOnes() {
		launch();
		// Builds a top list of ten scores from 10 down to 1. Score 8 equals p2's, and the new name
		// goes above it at index 2, moving p2 to index 3 and dropping p9 off the end.
		for (int i = 0; i < 10; i++) {
			Data.top_names[i] = "p" + i;
			Data.top_scores[i] = 10 - i;
		}
		Data.total_score = 8;
		SaveScore page = new SaveScore();
		page.nick = "new";
		page.saveDataBase();
		assertEquals("new", Data.top_names[2]);
		assertEquals("p2", Data.top_names[3]);
		assertEquals("p8", Data.top_names[9]);
		// A score of 0 is below the last entry (1), so the list stays as it was.
		Data.total_score = 0;
		page = new SaveScore();
		page.nick = "low";
		page.saveDataBase();
		assertEquals("p8", Data.top_names[9]);
	}

	@Test
	public void dialogIsModalAndAButtonRunsOnlyWhenReleasedOnIt() {
		launch();
		int[] runs = new int[2];
		// The counters are held in an array so the lambdas can change them.
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK], null, () -> runs[0]++);
		Control.leftSoftKey.RegisTouch(0, 0, 40, 40);
		Control.showDlg("?", null, null, new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, () -> runs[1]++));
		Control.DlgCenterCommand.RegisTouch(100, 100, 40, 40);
		// While the dialog shows, touches on the soft key are taken (true) but its action does not
		// run; only the dialog's own button does.
		assertTrue(Control.pointerPressed(10, 10));
		assertTrue(Control.pointerReleased(10, 10));
		assertEquals("the soft key under the dialog", 0, runs[0]);
		Control.pointerPressed(110, 110);
		Control.pointerReleased(110, 110);
		assertEquals(1, runs[1]);

		// With the dialog gone, a press on the key, a drag to (90, 90) and a release there runs
		// nothing.
		Control.resetDlg();
		assertTrue(Control.pointerPressed(10, 10));
		Control.pointerDragged(90, 90);
		Control.pointerReleased(90, 90);
		assertEquals("released off the key", 0, runs[0]);
		// Hiding this button's icon makes it ignore touches, while the toolbar's own BACK icon
		// keeps isdraw true.
		Control.leftSoftKey.bgIcon.isdraw = false;
		assertFalse("a hidden key takes no touch", Control.pointerPressed(10, 10));
		assertTrue("the toolbar's icon stays shown", IconToolBar.bgIcon[IconToolBar.BACK].isdraw);
		Control.leftSoftKey.bgIcon.isdraw = true;
		Control.pointerPressed(10, 10);
		Control.pointerReleased(10, 10);
		assertEquals(1, runs[0]);
	}

	@Test
	public void scrollingStaysWithinItsContentAndEasesToAPosition() {
		ScrollScreen_Freedom s = new ScrollScreen_Freedom();
		// With 300 of content in a 100-high window, y_page is held between 0 and 100 - 300 = -200
		// however far the drag goes.
		s.setHeightScrollScreen(100, 200, 100, -1, 300);
		s.pointerPressed(50, 190);
		s.pointerDragged(50, -400);
		assertEquals("content bottom at the window bottom", -200, s.y_page);
		s.pointerPressed(50, 100);
		s.pointerDragged(50, 600);
		assertEquals(0, s.y_page);
		// Thirty updateCamera steps ease toward the requested position. It ends at the lowest
		// y_page, -200, with y_top at 100 - 200.
		s.setCorrectPosition(-1, 350, -1, 150);
		for (int i = 0; i < 30; i++) {
			s.updateCamera();
		}
		assertEquals(-200, s.y_page);
		assertEquals(100 - 200, s.y_top);

		ScrollScreen_Freedom fits = new ScrollScreen_Freedom();
		// Content of 50 fits the window, so nothing scrolls and a drag leaves y_page at 0.
		fits.setHeightScrollScreen(100, 200, 100, -1, 50);
		fits.pointerPressed(0, 150);
		fits.pointerDragged(0, 50);
		assertEquals("short content does not move", 0, fits.y_page);
	}

	@Test
	public void slideRunsItsActionOnceWhenItEnds() {
		int[] runs = new int[1];
		Effect_Show_Page e = new Effect_Show_Page();
		// A 320 px slide. Three updates do not finish it; by 23 updates it has ended, run the
		// action exactly once and cleared _Command to 0.
		e.initInfo(1, 320, -1);
		e.initEffectChangeState(2, () -> runs[0]++);
		for (int i = 0; i < 3; i++) {
			e.update();
		}
		assertEquals("not before the slide ends", 0, runs[0]);
		assertTrue(e._Command != 0);
		for (int i = 0; i < 20; i++) {
			e.update();
		}
		assertEquals(1, runs[0]);
		assertEquals(0, e._Command);
	}

	@Test
	public void anSmsThatCannotBeSentFailsAndNeverConfirms() {
		launch();
		int[] sent = new int[1], failed = new int[1];
		// Nothing confirms this SMS, so within five frames the failure callback runs once, the
		// success callback never runs, and nothing enters the top list.
		SMSSender.sendSMSToConfirmReward("TJT  dan#2", "", () -> sent[0]++, () -> failed[0]++);
		frames(5);
		assertEquals(0, sent[0]);
		assertEquals(1, failed[0]);
		assertNull(Data.top_names[0]);
	}
}
