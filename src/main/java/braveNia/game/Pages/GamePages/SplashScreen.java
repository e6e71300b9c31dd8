/*
 * Shows an animated studio logo on a black screen, then loads the game's images and database and
 * switches to page 2. Building the page also reads configuration. The bundled asset code.dat is
 * read on both paths, and outside test mode a game-info reply from a highscore server is read as
 * well. Both are parsed by getInfoSMS into SMS numbers, the partner and global high scores.
 * initShowLogo gives each sprite a start position and a saved target position. updateLogo then
 * advances one stage per call through the step_show_logo state machine, moving sprites toward
 * their targets, while paintLogo draws them every frame in a fixed layer order.
 */
package braveNia.game.Pages.GamePages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.Util.Crypto;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Connector;
import braveNia.game.android.Graphics;
import braveNia.game.android.HttpConnection;
import braveNia.game.android.Static;

public class SplashScreen extends Page {

    /**
     * Current stage of the logo animation, 0 through 6; each update runs only the branch for this
     * stage.
     */
    public int step_show_logo;
    /**
     * Updates left before leaving the splash page; it stays -1 until stage 6 sets it to 50, and
     * the countdown only runs while it is positive.
     */
    public int TimeShowLogo;
    public braveNia.game.Pages.Object.Object Ninja;
    public braveNia.game.Pages.Object.Object Circle;
    public braveNia.game.Pages.Object.Object Circle_Small;
    public braveNia.game.Pages.Object.Object[] PhiTieu;
    /**
     * Update counter shared by stage 1 (shuriken reveals) and stage 2 (pause).
     */
    public int count_delay_step;
    /**
     * Index of the next PhiTieu sprite to reveal in stage 1.
     */
    public int index_phitieu;
    public braveNia.game.Pages.Object.Object stMob, stT, stStudio;
    /**
     * Set by init so that stage 6 calls load() only once.
     */
    public boolean isLoad;

    public SplashScreen() {
        try {
            // Decrypts a fixed string into Data.Magame, which initServer later sends in its
            // User-Agent header; any failure is swallowed and leaves Data.Magame unchanged.
            Data.Magame = new String(new Crypto().decrypt("AAAAA7pPU4h0lyyC".getBytes("UTF-8")), "UTF-8");
            System.out.println("Ma game: " + Data.Magame);
        } catch (Exception e) {
        }
        init();
    }

    @Override
    public void init() {
        isLoad = true;
        super.init();
        // In test mode only code.dat is parsed and flagOtherGame becomes true; otherwise
        // initServer parses code.dat, sets flagOtherGame false, then parses the server reply,
        // whose sections overwrite the local ones.
        if (GUIManager.TestMode) {
            loadSMSinfo();
            GUIManager.flagOtherGame = true;
        } else {
            initServer();
        }

        initShowLogo();
    }

    /**
     * Static and blocking: the calling thread waits until the reply is read or the request fails.
     */
    public static void initServer() {
        HttpConnection conn = null;
        try {
            loadSMSinfo();
            GUIManager.flagOtherGame = false;
            String url = "http://" + Data.domain + "/highscore/?ctrl=gameinfo";
            conn = Connector.open(url, 1);
            // Partner here is the value just parsed from code.dat, because loadSMSinfo runs before
            // the header is built.
            conn.setRequestProperty("User-Agent", "ANDROID;" + Data.Magame + "-" + Data.Version + ";" + Data.Partner);
            // Any status other than 200 is ignored, so the code.dat values stay in force.
            if (conn.getResponseCode() == 200) {
                InputStream iStrm = conn.openInputStream();
                ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
                // Reads the body one byte at a time until read returns -1, buffering all of it
                // before decoding as UTF-8 so multi-byte characters are not split.
                while (true) {
                    int ch = iStrm.read();
                    if (ch == -1) {
                        break;
                    }
                    bStrm.write(ch);
                }
                byte[] data = bStrm.toByteArray();
                bStrm.close();
                iStrm.close();
                String str = new String(data, "UTF-8");
                StaticObj.PrintOut(" - " + str);
                // An empty body is skipped and leaves the code.dat values in place.
                if (!str.equals("")) {
                    getInfoSMS(str);
                }
            }
        } catch (Exception e) {
            // Network or parse failures are only printed, and the game continues with whatever
            // values were already loaded.
            e.printStackTrace();
        } finally {
            // The connection is closed on every path, including after an exception.
            if (conn != null) {
                conn.close();
            }
        }
    }

    /**
     * Only STYLE_SCREEN 0 and 1 are handled, with style 1 using roughly doubled offsets.
     * save_position stores the target that updateLogo moves a sprite toward, and set_position
     * stores where it starts.
     */
    private void initShowLogo() {
        step_show_logo = 0;
        TimeShowLogo = -1;
        Ninja = new braveNia.game.Pages.Object.Object();
        Ninja.create_Number_of_Image(4);
        for (int i = 0; i < Ninja.imgObject.length; i++) {
            Ninja.load_frame_image("/logo/ninja_" + i + ".png");
        }
        if (GUIManager.STYLE_SCREEN == 0) {
            Ninja.set_size();
            Ninja.save_position(GUIManager.WIDTH / 2 - 1, GUIManager.HEIGHT / 2 + 27);
            // Ninja starts below the bottom edge, at HEIGHT plus its height, which is read after
            // set_size.
            Ninja.set_position(GUIManager.WIDTH / 2 - 1, GUIManager.HEIGHT + Ninja.height);
        } else if (GUIManager.STYLE_SCREEN == 1) {
            Ninja.set_size();
            Ninja.save_position(GUIManager.WIDTH / 2 - 6, GUIManager.HEIGHT / 2 + 40);
            Ninja.set_position(GUIManager.WIDTH / 2 - 6, GUIManager.HEIGHT + Ninja.height);
        }
        // In stage 3 the frame advances when count_delay exceeds 2, so every third update:
        // count_delay goes 1, 2, 3, then the frame advances and the count resets.
        Ninja.max_count_delay = 2;
        // Initial upward step for stage 3, which grows by 5 each update; with HEIGHT 320 it starts
        // at 16.
        Ninja.sp_y = GUIManager.HEIGHT / 20;
        Ninja.isAction = false;
        Ninja.isdraw = false;

        Circle = new braveNia.game.Pages.Object.Object();
        // The ring has 4 frames for style 0 and 7 for style 1; stage 4 plays them once at one
        // frame per update, since max_count_delay is 0.
        if (GUIManager.STYLE_SCREEN == 0) {
            Circle.create_Number_of_Image(4);
        } else if (GUIManager.STYLE_SCREEN == 1) {
            Circle.create_Number_of_Image(7);
        }
        for (int i = 0; i < Circle.imgObject.length; i++) {
            Circle.load_frame_image("/logo/circle_" + i + ".png");
        }
        Circle.max_count_delay = 0;
        Circle.isdraw = false;

        Circle_Small = new braveNia.game.Pages.Object.Object();
        Circle_Small.create_Number_of_Image(1);
        Circle_Small.load_frame_image("/logo/circle_small.png");
        if (GUIManager.STYLE_SCREEN == 0) {
            // The small circle starts above the top edge and drops onto its saved y during stage
            // 0.
            Circle_Small.set_position(GUIManager.WIDTH / 2 + 37, -28);
            Circle_Small.save_position(GUIManager.WIDTH / 2 + 37, GUIManager.HEIGHT / 2 - 8);
        } else if (GUIManager.STYLE_SCREEN == 1) {
            Circle_Small.set_position(GUIManager.WIDTH / 2 + 74, -50);
            Circle_Small.save_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2 - 23);
        }
        Circle_Small.sp_y = GUIManager.HEIGHT / 40;

        // Three shuriken stacked vertically 14 px apart (28 px for style 1), all hidden until
        // stage 1 reveals them one by one.
        PhiTieu = new braveNia.game.Pages.Object.Object[3];
        for (int i = 0; i < PhiTieu.length; i++) {
            PhiTieu[i] = new braveNia.game.Pages.Object.Object();
            PhiTieu[i].create_Number_of_Image(1);
            PhiTieu[i].load_frame_image("/logo/phitieu.png");
            if (GUIManager.STYLE_SCREEN == 0) {
                PhiTieu[i].set_position(GUIManager.WIDTH / 2 + 37, GUIManager.HEIGHT / 2 - 26 + i * 14);
            } else if (GUIManager.STYLE_SCREEN == 1) {
                PhiTieu[i].set_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2 - 52 + i * 28);
            }
            PhiTieu[i].isdraw = false;
            if (i == 0) {
                // _Sprite is the region argument that paintLogo passes to drawRegion for each
                // shuriken.
                PhiTieu[i]._Sprite = 0;
            } else if (i == 1) {
                PhiTieu[i]._Sprite = 2;
            } else if (i == 2) {
                PhiTieu[i]._Sprite = 4;
            }
        }
        index_phitieu = 0;
        // Starting at 1 makes the first stage-1 update reveal a shuriken at once.
        count_delay_step = 1;

        stMob = new braveNia.game.Pages.Object.Object();
        stMob.create_Number_of_Image(1);
        stMob.load_frame_image("/logo/mob.png");
        if (GUIManager.STYLE_SCREEN == 0) {
            stMob.save_position(GUIManager.WIDTH / 2 + 27, GUIManager.HEIGHT / 2 + 19);
            // stMob starts at x 0 and slides right; it is drawn with a RIGHT anchor, so its right
            // edge stops at the saved x.
            stMob.set_position(0, GUIManager.HEIGHT / 2 + 19);
        } else if (GUIManager.STYLE_SCREEN == 1) {
            stMob.save_position(GUIManager.WIDTH / 2 + 54, GUIManager.HEIGHT / 2 + 38);
            stMob.set_position(0, GUIManager.HEIGHT / 2 + 38);
        }
        stMob.sp_y = GUIManager.WIDTH / 40;
        stMob.isdraw = false;

        stT = new braveNia.game.Pages.Object.Object();
        stT.create_Number_of_Image(1);
        stT.load_frame_image("/logo/t.png");
        if (GUIManager.STYLE_SCREEN == 0) {
            stT.save_position(GUIManager.WIDTH / 2 + 51, GUIManager.HEIGHT / 2 + 19);
            // stT starts at the right edge and slides left, drawn with a LEFT anchor, so it meets
            // stMob from the other side.
            stT.set_position(GUIManager.WIDTH, GUIManager.HEIGHT / 2 + 19);
        } else if (GUIManager.STYLE_SCREEN == 1) {
            stT.save_position(GUIManager.WIDTH / 2 + 95, GUIManager.HEIGHT / 2 + 36);
            stT.set_position(GUIManager.WIDTH, GUIManager.HEIGHT / 2 + 36);
        }
        stT.sp_y = GUIManager.WIDTH / 40;
        stT.isdraw = false;

        stStudio = new braveNia.game.Pages.Object.Object();
        stStudio.create_Number_of_Image(1);
        stStudio.load_frame_image("/logo/studio.png");
        if (GUIManager.STYLE_SCREEN == 0) {
            // stStudio has no start/target pair; it simply appears when stage 6 begins.
            stStudio.set_position(GUIManager.WIDTH / 2 + 37, GUIManager.HEIGHT / 2 + 25);
        } else if (GUIManager.STYLE_SCREEN == 1) {
            stStudio.set_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2 + 40);
        }
        stStudio.isdraw = false;
    }

    private static void loadSMSinfo() {
        getInfoSMS(readDatConfig());
    }

    /**
     * Returns the trimmed text of the code.dat asset, decoded with the platform default charset,
     * or "" if opening or reading throws, which getInfoSMS then skips.
     */
    private static String readDatConfig() {
        String str = "";
        try {
            InputStream is = Static.App.getAssets().open("code.dat");
            byte[] data = new byte[is.available()];
            is.read(data, 0, data.length);
            is.close();
            str = new String(data);
            str = str.trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println(str);
        return str;
    }

    // Sections are separated by ':' and their fields by '#'
    private static void getInfoSMS(String str) {
        // The section index decides the meaning: 0 gives three SMS fields, 1 the partner, 2
        // comma-separated names then comma-separated scores, and 3 two gold top-up fields. For
        // example, "a#b#c:p:n1,n2#10,5:d#e" sets CUPHAP to a, Partner to p, the names to [n1,n2]
        // and the scores to [10.0,5.0]. A missing field or a bad number throws, which is caught
        // below; earlier sections keep their new values and later ones are not applied.
        if (!str.equals("") && str != null) {
            try {
                String[] arr = StaticObj.split(str, ":");
                for (int i = 0; i < arr.length; i++) {
                    String[] item = StaticObj.split(arr[i], "#");
                    switch (i) {
                        case 0: {
                            SMSSender.CUPHAP = item[0];
                            SMSSender.DAUSO_LUUDIEM = item[1];
                            SMSSender.TIEN_LUU_DIEM = item[2];
                            break;
                        }
                        case 1: {
                            Data.Partner = item[0];
                            break;
                        }
                        case 2: {
                            HighScore._Name = StaticObj.split(item[0], ",");
                            String[] itemsub = StaticObj.split(item[1], ",");
                            HighScore._Score = new double[itemsub.length];
                            for (int j = 0; j < itemsub.length; j++) {
                                if (j == 0) {
                                    // Only the first score in the list becomes best_global_score.
                                    Data.best_global_score = Double.parseDouble(itemsub[j]);
                                }
                                HighScore._Score[j] = Double.parseDouble(itemsub[j]);
                            }
                            break;
                        }
                        // Placing default before case 3 does not affect matching; sections past
                        // index 3 land here and are ignored.
                        default:
                            break;

                        case 3: {
                            SMSSender.DAUSO_NAP_VANG = item[0];
                            SMSSender.TIEN_NAP_VANG = item[1];
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadImg() {
    }

    @Override
    public void sizeChanged() {
    }

    @Override
    public void update() {
        updateLogo();
    }

    public void updateLogo() {
        if (step_show_logo == 0) {
            // Stage 0: the small circle falls by a base of 10 (20 for style 1) plus sp_y, and sp_y
            // grows each update. For example, with sp_y 8 the first step is 18 px and sp_y becomes
            // 10. On reaching the saved y it is clamped and sp_y is negated to bounce it upward.
            Circle_Small.y += (GUIManager.STYLE_SCREEN == 0 ? 10 : 20) + Circle_Small.sp_y;
            Circle_Small.sp_y += GUIManager.STYLE_SCREEN == 0 ? 2 : 4;
            if (Circle_Small.y >= Circle_Small.y_save) {
                Circle_Small.count_delay++;
                Circle_Small.y = Circle_Small.y_save;
                Circle_Small.sp_y = 0 - (Circle_Small.sp_y + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20));

            } else {
                Circle_Small.count_delay = 0;
            }
            // Advances only after two consecutive updates at the saved y; any update spent above
            // it resets count_delay to 0.
            if (Circle_Small.count_delay >= 2) {
                step_show_logo = 1;
            }
        } else if (step_show_logo == 1) {
            // Stage 1: reveals one shuriken every other update; after the third, it shows the ring
            // and Ninja and centres the ring on Ninja.
            count_delay_step++;
            if (count_delay_step > 1) {
                count_delay_step = 0;
                PhiTieu[index_phitieu].isdraw = true;
                index_phitieu++;
                if (index_phitieu >= PhiTieu.length) {
                    step_show_logo = 2;
                    Circle.isdraw = true;
                    Ninja.isdraw = true;
                    Circle.set_position(Ninja.x, Ninja.y);
                }
            }
        } else if (step_show_logo == 2) {
            // Stage 2: the counter was reset to 0 at the last reveal, so this pauses for seven
            // updates.
            count_delay_step++;
            if (count_delay_step > 6) {
                step_show_logo = 3;
                Circle.isdraw = true;
                Ninja.isdraw = true;
                Circle.set_position(Ninja.x, Ninja.y);
            }
        } else if (step_show_logo == 3) {
            // Stage 3: Ninja animates and rises by sp_y, which grows by 5 per update, until it is
            // 20 px above its saved y. It then sinks back, and on landing it and the shuriken are
            // hidden and the ring animation starts.
            if (Ninja.isdraw) {
                Ninja.count_delay++;
                if (Ninja.count_delay > Ninja.max_count_delay) {
                    Ninja.count_delay = 0;
                    Ninja.index_frame++;
                    if (Ninja.index_frame >= Ninja.count_frame) {
                        Ninja.index_frame = 0;
                    }
                }
                if (!Ninja.isAction) {
                    Ninja.y -= Ninja.sp_y;
                    Ninja.sp_y += 5;
                    if (Ninja.y <= Ninja.y_save - 20) {
                        Ninja.y = Ninja.y_save - 20;
                        Ninja.isAction = true;
                    }
                } else {
                    Ninja.y += 0.5;
                    if (Ninja.y >= Ninja.y_save) {
                        Ninja.y = Ninja.y_save;
                        Ninja.isdraw = false;
                        for (int i = 0; i < PhiTieu.length; i++) {
                            PhiTieu[i].isdraw = false;
                        }
                        step_show_logo = 4;
                        Circle.isAction = true;
                    }
                }
                // The ring follows Ninja on every stage-3 update.
                Circle.set_position(Ninja.x, Ninja.y);
            }
        } else if (step_show_logo == 4) {
            // Stage 4: plays the ring once, then holds its last frame, hides the small circle and
            // starts both text slides.
            if (Circle.isAction) {
                Circle.count_delay++;
                if (Circle.count_delay > Circle.max_count_delay) {
                    Circle.count_delay = 0;
                    Circle.index_frame++;
                    if (Circle.index_frame >= Circle.count_frame) {
                        Circle.index_frame = Circle.count_frame - 1;
                        Circle_Small.isdraw = false;
                        step_show_logo = 5;
                        stMob.isdraw = true;
                        stMob.isAction = true;
                        stT.isdraw = true;
                        stT.isAction = true;
                    }
                }
            }
        } else if (step_show_logo == 5) {
            // Stage 5: each text piece moves by sp_x, which grows by WIDTH/80 each update (3 px
            // for WIDTH 240), and is clamped at its saved x.
            if (stMob.isAction) {
                stMob.x += stMob.sp_x;
                stMob.sp_x += GUIManager.WIDTH / 80;
                if (stMob.x >= stMob.x_save) {
                    stMob.x = stMob.x_save;
                    stMob.isAction = false;
                }
            }
            if (stT.isAction) {
                stT.x -= stT.sp_x;
                stT.sp_x += GUIManager.WIDTH / 80;
                if (stT.x <= stT.x_save) {
                    stT.x = stT.x_save;
                    stT.isAction = false;
                }
            }
            // Stage 6 starts only when both slides have stopped.
            if (stMob.isAction == false && stT.isAction == false) {
                step_show_logo = 6;
                TimeShowLogo = 50;
                stStudio.isdraw = true;
            }
        } else if (step_show_logo == 6) {
            // Images and database load on the first stage-6 update, while the finished logo is
            // still shown.
            if (isLoad) {
                load();
                isLoad = false;
            }
            if (TimeShowLogo > 0) {
                TimeShowLogo--;
                if (TimeShowLogo <= 0) {
                    TimeShowLogo = 0;
                    // After 50 updates the game moves to page 2, records the start time, switches
                    // background sound if modePlaySound is 1, and frees the logo sprites.
                    // TimeShowLogo is then 0, so this block does not run again.
                    GameMain.getInstance().changePage(2, true);
                    GUIManager.startTime = System.currentTimeMillis();
                    if (Data.modePlaySound == 1) {
                        StaticSound.Switch_ON_OFF_SoundBG();
                    }
                    destroyItemLogo();
                }
            }
        }
    }

    /**
     * Loads the shared game images and the database used by the following pages.
     */
    public void load() {
        StaticImage.loadImg();
        Database.loadDataBase();
    }

    @Override
    public void paintBackground(Graphics g) {
        // Clears the whole screen to black before the logo is drawn.
        g.setColor(0x000000);
        g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
    }

    @Override
    public void paintMain(Graphics g) {
        paintLogo(g);
        Control.paintCommand(g);
    }

    /**
     * Draw order sets the layering: the small circle and shuriken are drawn first, then the ring,
     * the two text pieces, Ninja above them, and the studio text last.
     */
    public void paintLogo(Graphics g) {
        Circle_Small.drawImage(g, Graphics.HCENTER | Graphics.VCENTER);
        for (int i = 0; i < PhiTieu.length; i++) {
            PhiTieu[i].drawRegion(g, PhiTieu[i]._Sprite, Graphics.HCENTER | Graphics.VCENTER);
        }
        Circle.drawImage(g, Graphics.HCENTER | Graphics.VCENTER);
        stMob.drawImage(g, Graphics.RIGHT | Graphics.BOTTOM);
        stT.drawImage(g, Graphics.LEFT | Graphics.BOTTOM);
        Ninja.drawImage(g, Graphics.HCENTER | Graphics.VCENTER);
        stStudio.drawImage(g, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Releases each logo sprite; it runs once, right after the page change in stage 6.
     */
    public void destroyItemLogo() {
        Ninja.destroy();
        Circle.destroy();
        Circle_Small.destroy();
        for (int i = 0; i < PhiTieu.length; i++) {
            PhiTieu[i].destroy();
        }
        stMob.destroy();
        stT.destroy();
        stStudio.destroy();
    }

    @Override
    public void destroy() {
    }
}
