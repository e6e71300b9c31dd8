/*
 * Shows a high-score screen with one or two tabs: local scores, and a second list held in the
 * static _Name/_Score arrays, each drawn as ten framed rows. init fills ListTab and lets the base
 * page load images. It then derives the layout from image sizes and builds two
 * ScrollScreen_Freedom cameras, a horizontal one for the tab strip and a vertical one for the
 * rows. InitData turns the chosen source arrays into the parallel topName/topScore vectors that
 * paintMain draws. Touching an arrow moves indexTab, reloads the rows, recenters both cameras and
 * rebuilds the soft keys, whose right key exists only off tab 0.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.ScrollMe.ScrollScreen_Freedom;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class HighScore extends Page { public HighScore() {

		init();
	}

	// các page của màn hình điểm cao
	public Vector ListTab;
	public Vector topName;
	public Vector topScore;
	/**
	 * Second-tab source arrays, one entry each by default; being static, they are shared by every
	 * HighScore instance and read afresh by InitData on each switch to tab 1.
	 */
	public static String[] _Name = { "Lỗi mạng." };
	public static double[] _Score = { 0 };
	/**
	 * Number of row frames drawn and of rows used for the list's scroll height, independent of how
	 * many entries topName holds.
	 */
	public int maxList = 10;
	public int indexTab;
	public Image imgbg;
	public Image imgKhung;
	public Image imgNamePage;
	public int xNamePage;
	public int yNamePage;
	// tab
	public Image imgKhungTab;
	public Image[] imgstTab;
	public int wTab;
	public int hTab;
	public int xTab, yTab;
	public int dx_Tab;
	public ScrollScreen_Freedom scroll_Tab;
	// info
	public ScrollScreen_Freedom scroll_Info;
	public int xInfo, yInfo;
	public int wInfo, hInfo;
	public int dyInfo;
	public boolean isFocusInfo; //check focus vao thong tin man hinh
	public int[] w_Touch_ChangeTab, h_Touch_ChangeTab; //kich thuoc cho touch chuyen tab
	public int[] x_Touch_ChangeTab, y_Touch_ChangeTab; //toa do
	public Image[] imgNextTab;
	
	@Override	    
	public void init() {
		
		// ListTab is built before super.init() because loadImg sizes and fills imgstTab from it,
		// and skips the tab label images when it is null or holds only one entry.
		ListTab = new Vector();
		ListTab.addElement("stDiemCuaBan");
		ListTab.addElement("stTopCaoThu");
		super.init();
		       
		indexTab = 0;
		
		isFocusInfo = false;
		
		// The image fields are read straight after super.init(), so they must be loaded by then;
		// the row size comes from the frame image.
		wInfo = imgKhung.getWidth();
		hInfo = imgKhung.getHeight();
		
		// indexTab was just set to 0, so init always starts on the local scores from Data.
		if(indexTab == 0){
			InitData(Data.top_names, Data.top_scores);
		}else if(indexTab == 1){
			InitData(_Name, _Score);		
		}			
		
		// STYLE_SCREEN 0 uses half the pixel offsets of other styles, a pattern repeated for every
		// gap and touch size in this class.
		dyInfo = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		xNamePage = GUIManager.WIDTH / 2;
		yNamePage = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		
		// The tab strip and its camera exist only with more than one tab; otherwise the rows start
		// directly under the title and scroll_Tab stays null.
		if(ListTab.size()>1){
			wTab = imgKhungTab.getWidth();
			hTab = imgKhungTab.getHeight();
			xTab = GUIManager.WIDTH / 2 - wTab / 2;
			
			yTab = yNamePage+imgNamePage.getHeight()+(GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
			dx_Tab = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;
									
			scroll_Tab = new ScrollScreen_Freedom();
			loadCameraTab();
					
			// xInfo is the horizontal center of every row frame, since rows are drawn with
			// HCENTER.
			xInfo = GUIManager.WIDTH >> 1;
			yInfo = yTab + hTab + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
			
			scroll_Info = new ScrollScreen_Freedom();
			scroll_Info.SetStylePaintScroolBar(2);
			loadCameraInfo();
		}else{
			xInfo = GUIManager.WIDTH >> 1;
			yInfo = yNamePage+imgNamePage.getHeight()+(GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
			
			scroll_Info = new ScrollScreen_Freedom();
			loadCameraInfo();
		}		
		
		// Arrow hit boxes are 30 or 60 px squares. The left box ends exactly at the tab's left
		// edge. The right one is placed so the arrow image's right edge lands one box width past
		// the tab's right edge. The y values put the arrow image's top where the image is centered
		// on the tab row, and the hit box starts there.
		w_Touch_ChangeTab = new int[]{GUIManager.STYLE_SCREEN == 0 ? 30 : 60, GUIManager.STYLE_SCREEN == 0 ? 30 : 60};
		h_Touch_ChangeTab = new int[]{GUIManager.STYLE_SCREEN == 0 ? 30 : 60, GUIManager.STYLE_SCREEN == 0 ? 30 : 60};
		x_Touch_ChangeTab = new int[]{
				xTab-w_Touch_ChangeTab[0], 
				xTab+wTab+w_Touch_ChangeTab[1]-imgNextTab[0].getWidth()
				};
		y_Touch_ChangeTab = new int[]{
				yTab+hTab/2-imgNextTab[0].getHeight()/2, 
				yTab+hTab/2-imgNextTab[0].getHeight()/2
				};
	}
	 
	/**
	 * The viewport runs from the first row down to the screen bottom less the soft-key bar, with
	 * fixed bar heights of 60 and 30 on 800x480 and 400x240 screens. Content height counts maxList
	 * rows with gaps only between them: with hInfo 40 and dyInfo 5, 10*45-5 = 445 px.
	 */
	public void loadCameraInfo(){
		int _yLimTop = yInfo;
		int _yLimBottom = GUIManager.HEIGHT-StaticObj.HIGHT_SOFT_KEY;
		if (GUIManager.WIDTH == 800 && GUIManager.HEIGHT == 480) {
			_yLimBottom = GUIManager.HEIGHT - 60;//chieu cao soft key
		} 
		else if (GUIManager.WIDTH == 400 && GUIManager.HEIGHT == 240) {
			_yLimBottom = GUIManager.HEIGHT - 30;//chieu cao soft key
		}
		int _HScreen = maxList*(hInfo+dyInfo)-dyInfo;
		int _yT = yInfo+scroll_Info.y_page;
		int _yBT = -1;
		scroll_Info.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT, _HScreen);
	}
	
	/**
	 * The viewport is exactly one tab wide, so only the selected tab shows through the clip in
	 * paintMain. Strip width counts gaps only between tabs: two tabs of width 200 with dx_Tab 60
	 * give 2*260-60 = 460.
	 */
	public void loadCameraTab(){
		int _xLimLeft = xTab;
		int _xLimRight = xTab+wTab;
		int _WScreen = ListTab.size()*(wTab+dx_Tab)-dx_Tab;
		int _xL = xTab+scroll_Tab.x_page;
		int _xR = -1;
		
		scroll_Tab.setWidthScrollScreen(_xLimLeft, _xLimRight, _xL, _xR, _WScreen);
	}
	
	/**
	 * Rebuilds both vectors from scratch with one entry per name, so _topScore must have at least
	 * _topName.length entries. Both strings are clipped to half the row width minus 15 or 30 px,
	 * for example 135 px for a 300 px frame on STYLE_SCREEN 0.
	 */
	public void InitData(String[] _topName, double[] _topScore) {
		topName = new Vector();
		topScore = new Vector();
		for (int i = 0; i < _topName.length; i++) {
			 // Appending "" turns a null entry into the text "null", which the next check replaces
			 // with "MyScore", as it does an empty name.
			 String name = _topName[i] +"";
			 if(name==null || name.equals("") || name.equals("null")) name = "MyScore";
			topName.addElement(StaticObj.cutString(StaticObj.bmf_bold, name,
					wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 15 : 30)));
			
			// cut string score
			// The cast drops any fraction, and doubles beyond the int range saturate at the int
			// limits.
			topScore.addElement(StaticObj.cutString(StaticObj.bmf_bold, ""+(int)_topScore[i], wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 15 : 30)));
		}
	}

   
	/**
	 * Text image paths depend on StaticMessage.langue, and each tab label image is named after its
	 * ListTab entry. Any failure is printed and stops loading, leaving the later images null.
	 */
	public void loadImg() {
		try {						
			imgbg = Image.createImage("/menu/bgMainMenu.png");
			imgNamePage = Image.createImage("/text/"+StaticMessage.langue+"/stTieuDeDiemCao.png");
			imgKhung = Image.createImage("/menu/HighScoreToolBar.png");
		
			imgKhungTab = Image.createImage("/menu/tab.png");
			if(ListTab!=null){
				if(ListTab.size()>1){
					imgstTab = new Image[ListTab.size()];
					for (int i = 0; i < imgstTab.length; i++) {
						imgstTab[i] = Image.createImage("/text/"+StaticMessage.langue+"/"+ListTab.elementAt(i)+".png");
					}
				}
			}
			
			imgNextTab = new Image[2];
			for(int i=0;i<imgNextTab.length;i++){
				imgNextTab[i] = Image.createImage("/menu/next_"+i+".png"); 
			}
		} 
		catch (Exception e) {			
			e.printStackTrace();
		}
	}
	 
    public void sizeChanged() {

    }
    
    /**
     * Back returns to page 2. The soft keys are rebuilt on every tab change: tab 0 has no right
     * key, and any other tab gets a search key that opens a web page through the platform.
     */
    public void initCommand() { 
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK],null, new Action() {
			@Override
			public void perform() {				
				GameMain.getInstance().changePage(2, true); 
			} 
		});
        Control.leftSoftKey.RegisTouch(-1, -1,-1, -1);
        Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

        if (indexTab == 0){
        	Control.rightSoftKey = null;
        } 
        else {
        	Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.SEARCH], null, new Action() {
    			@Override
    			public void perform() {
	       			try {
	    			    GMidlet.getInstance().platformRequest("https://portal.example/game-mobile/flappy.htm");
	    	        }catch (Exception e) {e.printStackTrace();} 
    			}
    		});
    		Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
            Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		}
    }

    /**
     * Both cameras advance once per frame; scroll_Tab is null on a single-tab screen, hence the
     * checks.
     */
    public void update() {
    	if(scroll_Info != null)
    		scroll_Info.updateCamera();
    	if(scroll_Tab != null)
    		scroll_Tab.updateCamera();
    }


    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
    	// The back key works only while no dialog or menu is shown. The shared Key flag is
    	// cleared so the press is not handled twice.
    	if (keypressed[Key.KEY_BACK]) {
    		if(!Control.paintDlg && !Control.paintMenu)
    			GameMain.getInstance().changePage(2, true);
    		Key.keyPressed[Key.KEY_BACK] = false;
    	}
    }

    public void pointerPressed(int x, int y) {
    	// A touch goes first to the soft-key bar and is then dropped while a dialog or menu is
    	// open; after that the left arrow, the right arrow and the list area are tested in that
    	// order.
    	if(Control.pointerPressed(x, y)) return;//uu tien thanh menu
    	if(Control.paintDlg || Control.paintMenu) return;
    	if(x>=x_Touch_ChangeTab[0] && x<=x_Touch_ChangeTab[0]+w_Touch_ChangeTab[0] && 
    		y>=y_Touch_ChangeTab[0] && y<= y_Touch_ChangeTab[0]+h_Touch_ChangeTab[0])
    	{
    		// Stepping past the first tab clamps back to 0 and skips the reload; only a real
    		// change reloads the rows, scrolls the list to its first row and rebuilds the soft
    		// keys.
    		indexTab--;
			if(indexTab < 0){
				indexTab = 0;
			}
			else{
				if(indexTab == 0){
					InitData(Data.top_names, Data.top_scores);
				}else if(indexTab == 1){
					InitData(_Name, _Score);
				}
				
				//////////////////////////////////////////////////tao lai camera info
				int _indexInfo = 0;
	    		 
				// The target is the center of row _indexInfo (0, the first row), aligned to the
				// middle of the list viewport.
				scroll_Info.setCorrectPosition(-1, yInfo + (hInfo + dyInfo) * _indexInfo + hInfo / 2, 
		    			-1, scroll_Info.y_lim_tren+(scroll_Info.y_lim_duoi-scroll_Info.y_lim_tren)/2);			
				
				
	    		//Fix lai do dai cac button
	    		initCommand();
			}
    		// Centers the selected tab in the one-tab viewport: with xTab 100, wTab 200, dx_Tab 60
    		// and indexTab 1, the tab center 100+100+260 = 460 is aligned to the viewport middle,
    		// 200.
    		scroll_Tab.setCorrectPosition(xTab+wTab/2+indexTab*(wTab + dx_Tab), -1, 
	    			scroll_Tab.x_lim_trai+(scroll_Tab.x_lim_phai-scroll_Tab.x_lim_trai)/2, -1);			
    	}
    	else if(x>=x_Touch_ChangeTab[1] && x<=x_Touch_ChangeTab[1]+w_Touch_ChangeTab[1] && 
        		y>=y_Touch_ChangeTab[1] && y<= y_Touch_ChangeTab[1]+h_Touch_ChangeTab[1])
    	{
    		indexTab++;
			// Same flow as the left arrow, clamping at the last tab instead.
			if(indexTab > ListTab.size()-1){
				indexTab = ListTab.size()-1;
			}
			else{
				if(indexTab == 0){
					InitData(Data.top_names, Data.top_scores);
				}else if(indexTab == 1){
					InitData(_Name, _Score);
				}
				
				//////////////////////////////////////////////////tao lai camera info
				int _indexInfo = 0;
	    		 
				scroll_Info.setCorrectPosition(-1, yInfo + (hInfo + dyInfo) * _indexInfo + hInfo / 2, 
		    			-1, scroll_Info.y_lim_tren+(scroll_Info.y_lim_duoi-scroll_Info.y_lim_tren)/2);			
				
				
	    		//Fix lai do dai cac button
	    		initCommand();
			}	
    		scroll_Tab.setCorrectPosition(xTab+wTab/2+indexTab*(wTab + dx_Tab), -1, 
	    			scroll_Tab.x_lim_trai+(scroll_Tab.x_lim_phai-scroll_Tab.x_lim_trai)/2, -1);
    	}
    	else if(x>=0 && x<=GUIManager.WIDTH && y>=scroll_Info.y_lim_tren && y<=scroll_Info.y_lim_duoi){
    		isFocusInfo = true;
    		scroll_Info.pointerPressed(x, y);
    	}    		
    }
 
    public void pointerReleased(int x, int y) {
		//uu tien thanh menu; chi tuong tac khi da chon dung danh sach va khi do pointer dragged
		if(!Control.pointerReleased(x, y) && scroll_Info != null && isFocusInfo && Touch.isPointerDragged)scroll_Info.pointerReleased(x, y);
		// Focus is cleared on every release, so a new press is needed before drags reach the list
		// again.
		isFocusInfo = false;
    }
  
    public void pointerDragged(int x, int y) {
    	if(Control.pointerDragged(x, y)) return;//uu tien thanh menu
    	if(scroll_Info != null && isFocusInfo){
    		scroll_Info.pointerDragged(x, y);
    	}		
    }    
	public void paintBackground(Graphics g) {
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		StaticObj.drawShadow(g);
		g.drawImage(imgNamePage,GUIManager.WIDTH>>1, GUIManager.STYLE_SCREEN == 0 ? 5 : 10, Graphics.HCENTER | Graphics.TOP);
	}

    /**
     * Drawing happens in two clipped, translated passes, tab strip then rows. Each pass is undone
     * before the next, so the arrows and soft keys are drawn in screen coordinates.
     */
    public void paintMain(Graphics g) {
    	// scroll lai
		if (scroll_Tab != null) {
			g.setClip(scroll_Tab.x_lim_trai, 0, scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai, GUIManager.HEIGHT);
			g.translate(scroll_Tab.x_page, scroll_Tab.y_page);
    	}
    	if(ListTab!=null){
    		if(ListTab.size()>1){
    			for (int i = 0; i < ListTab.size(); i++) {
        			g.drawImage(imgKhungTab, xTab+(wTab+dx_Tab)*i, yTab, Graphics.LEFT | Graphics.TOP);
        			g.drawImage(imgstTab[i], xTab+(wTab+dx_Tab)*i+wTab/2, yTab+hTab/2, Graphics.HCENTER | Graphics.VCENTER);
        		}
    		}
    	}
    	// scroll lai
		if (scroll_Tab != null) {
			g.translate(-scroll_Tab.x_page, -scroll_Tab.y_page);
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		}
    	if (scroll_Info != null) {
    		g.setClip(0, scroll_Info.y_lim_tren, GUIManager.WIDTH, scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren);
    		//ve
    		g.translate(scroll_Info.x_page, scroll_Info.y_page);
    	}
    	
    	//Khung score
    	for (int i = 0; i < maxList; i++) {
    		// All maxList frames are drawn even when topName holds fewer entries, so empty frames
    		// fill the rest.
    		g.drawImage(imgKhung, xInfo, yInfo + (hInfo + dyInfo) * i, Graphics.HCENTER | Graphics.TOP);
		}
    	for (int i = 0; i < topName.size(); i++) {
    		// Each row has a " - " at the frame center, the name inset from the frame's left edge
    		// and the score inset from its right edge, all vertically centered on the frame.
    		StaticObj.drawStringBold(g, " - ", xInfo, yInfo + (hInfo + dyInfo)
					* i + hInfo / 2 - StaticObj.getHeightFont(true) / 2, 2,
					0x7E1416, -1);
			StaticObj.drawStringBold(g, (String) topName.elementAt(i), xInfo - wInfo / 2 + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10), 
					yInfo + (hInfo + dyInfo) * i + hInfo / 2 - StaticObj.getHeightFont(true) / 2, 0, 0x7E1416, -1);// vi tri TEN ng choi
			StaticObj.drawStringBold(g, (String) topScore.elementAt(i), xInfo
					+ wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 5 : 10), yInfo + (hInfo + dyInfo) * i + hInfo / 2
					- StaticObj.getHeightFont(true) / 2, 1, 0x7E1416, -1);// vi tri DIEM
		}
		if (scroll_Info != null) {
    		g.translate(-scroll_Info.x_page, -scroll_Info.y_page);
    		g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT); 
    	}		
		//next tab
		if(indexTab>0) g.drawImage(imgNextTab[0],x_Touch_ChangeTab[0], y_Touch_ChangeTab[0], Graphics.LEFT | Graphics.TOP);
		else g.drawImage(imgNextTab[1],x_Touch_ChangeTab[0], y_Touch_ChangeTab[0], Graphics.LEFT | Graphics.TOP);
		if(indexTab<ListTab.size()-1) g.drawRegion(imgNextTab[0], 0, 0,imgNextTab[0].getWidth(),imgNextTab[0].getHeight(), 2,x_Touch_ChangeTab[1], y_Touch_ChangeTab[1], Graphics.LEFT | Graphics.TOP);
		else g.drawRegion(imgNextTab[1], 0, 0,imgNextTab[1].getWidth(),imgNextTab[1].getHeight(), 2,x_Touch_ChangeTab[1], y_Touch_ChangeTab[1], Graphics.LEFT | Graphics.TOP);
		//Paint command
		Control.paintCommand(g);
	}

    /**
     * Frees the list images and vectors; init must have run first, since topName and topScore are
     * dereferenced.
     */
    public void destroy() {
    	imgKhung = null;    	
    	imgNamePage = null;
    	topName.removeAllElements();
    	topName = null;
    	topScore.removeAllElements();
    	topScore = null; 
    }
}
