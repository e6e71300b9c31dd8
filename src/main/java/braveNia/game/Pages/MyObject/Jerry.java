/*
 * Drives one player sprite through a small state machine: standing, jumping between two fixed
 * columns, and three death sequences. A CaiDat_ method sets the flags, frame range, counters and
 * motion for a state. update, called once per tick, runs the matching XuLy_ method and then
 * realigns the hit box. A jump raises goto_y and looks up the obstacle there through the shared
 * GamePlay screen, and that lookup decides at take-off whether the landing leads to standing again
 * or to death. Each death sequence ends by setting isEnd and calling endgame(false).
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

public class Jerry extends braveNia.game.Pages.Object.Object{
	public static final int trai = 1;
	public static final int phai = 2;
	/**
	 * Column the sprite stands in, either trai or phai; setVitri copies the matching x_trai or
	 * x_phai into x.
	 */
	public int vitri = trai;
	public boolean NhayQuaTrai;
	public boolean NhayQuaPhai;
	public boolean Nhay;
	public boolean Chet;
	public boolean ChetDoTeChet;
	public boolean ChetDoBiMeoBat;
	public boolean ChetDoGaiDam;
	public boolean DungYen;
	/**
	 * Set at take-off when the obstacle found at the new goto_y shares the current column or has
	 * ID_Gai, and read on landing to choose the spike death over standing.
	 */
	public boolean CoTheChet;
	public boolean CoTheNhay;
	public boolean NhayLenChet;
	/**
	 * X coordinates of the two columns, rewritten at each take-off from the current x and the
	 * centre of the target obstacle's hit box.
	 */
	public int x_trai;
	public int x_phai;
	public double camera_dx;
	public double camera_dy;
	public double camera_x;
	public double camera_y;
	public double dyTrongLuc;
	/**
	 * Target y of the latest jump, lowered by Screen.height_a_jump per step at take-off; every
	 * obstacle lookup uses it as the row key.
	 */
	public double goto_x;
	public double goto_y;
	public int index_VatCan;
	/**
	 * Once true, update returns at once, so endgame is reached from here a single time.
	 */
	public boolean isEnd;
	
	public Jerry() {
		_Sprite = 0;
		Align = Graphics.HCENTER | Graphics.BOTTOM;
		loadImg();
		set_size();
		// The hit box is 12x18 on STYLE_SCREEN 0 and doubled otherwise, matching the doubled
		// gravity in the jump setup.
		if (GUIManager.STYLE_SCREEN == 0) {
			set_size_check(12, 18);
		} else {
			set_size_check(24, 36);
		}
		
		isdraw = true;
		isAction = false;
		reset_status();
		// reset_status has just cleared DungYen, so the guard in CaiDat_DungYen passes and the
		// object starts standing on frame 0.
		CaiDat_DungYen();
		
	}// End Constructor

	public void loadImg() {
		try {
			// Frames 0 to 8 are the character poses and frames 9 to 17 the smoke sequence played
			// by the spike death.
			create_Number_of_Image(18);
			for (int i = 0; i < 9; i++) {
				load_frame_image("/nhanvat/jerry/" + i + ".png");
			}
			for (int i = 9; i < 18; i++) {
				load_frame_image("/nhanvat/eff_die/" + "smoke_"
						+ (i - 9) + ".png");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}// End try {} catch
	}// End loadImg
	
	/**
	 * Clears the state flags only; the death-cause flags, CoTheNhay and CoTheChet keep their
	 * values.
	 */
	public void reset_status(){
		Chet = false;
		NhayQuaTrai = false;
		NhayQuaPhai = false;
		Nhay = false;
		DungYen = false;
	}
	
	
	public void set_Position_Check_Again(){
		// Recomputes the hit box from the anchor: bottom-centre or centred. Any other
		// Align leaves the box where it was.
		if(Align == (Graphics.HCENTER | Graphics.BOTTOM)){
			set_position_check(x - w_check/2, y - h_check);
		}else if(Align == (Graphics.HCENTER | Graphics.VCENTER)){
			set_position_check(x - w_check/2, y - h_check/2);
		}
	}
	
	@Override
	public void update() {
		if(isEnd)
			return;
		
		if(DungYen){
			XuLy_DungYen(Frame_Start, Frame_End);
		}else if(Nhay){
			if(NhayQuaTrai){
				XuLy_NhayQuaTrai(Frame_Start, Frame_End);
			}else{
				XuLy_NhayQuaPhai(Frame_Start, Frame_End);
			}
		}else if(Chet){
			if (ChetDoTeChet) {
				XuLy_TeChet(Frame_Start, Frame_End);	
			}else if(ChetDoBiMeoBat){
				XuLy_ChetDoMeoBat(Frame_Start, Frame_End);
			}else if(ChetDoGaiDam){
				XuLy_ChetDoGaiDam(Frame_Start, Frame_End);
			}
			
		}
		
		// Runs after movement so the hit box follows the new x and y and any Align change made by
		// a death setup.
		set_Position_Check_Again();
		
	}// End update
	
	
	
	/**
	 *  XXXXXX Dung Yen XXXXXX
	 */
	public void CaiDat_DungYen(){
		// Ignored while dead or already standing, so repeated calls don't restart the frame
		// counters.
		if(!Chet && !DungYen){
			reset_status();
			DungYen = true;
			CoTheNhay = true;
			index_frame = 0;
			count_delay = 0;
			// max_count_delay 0 with a one-frame range keeps index_frame at 0: it steps to 1 and
			// is reset straight back.
			max_count_delay = 0;
			
			Frame_Start = 0;
			Frame_End = 0;
		}
	}
	
	public void XuLy_DungYen(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame++;
			if(index_frame > _f_ketthuc )
				index_frame = _f_batdau;
		}
		// Keeps index_VatCan pointing at the obstacle under goto_y each tick; a -1 result leaves
		// the old index.
		int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
		if(_tmp_index != -1){
			index_VatCan = _tmp_index;
		}
		
	}
	
	public void setVitri(int _vitri){
		vitri = _vitri;
		if(vitri == trai){
			x = x_trai;
			camera_x = x;
		}else{
			x = x_phai;
			camera_x = x;
		}
	}
	
	public void CaiDat_Nhay(int _sobuoc){
		if(Chet)
			return;
		if(!CoTheNhay)
			return;
		// Reached when a jump is requested while not standing: the object snaps to the opposite
		// column and onto the obstacle at goto_y, with y half that obstacle's hit-box height above
		// goto_y, before the new jump starts.
		if(!DungYen){
			if(vitri == trai){
				index_frame = 0;
				setVitri(phai);
				CaiDat_DungYen();
				int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
				if(_tmp_index != -1){
					index_VatCan = _tmp_index;
					y = goto_y - ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(index_VatCan)).h_check/2;
					camera_y = goto_y;
				}
			}else{
				index_frame = 0;
				setVitri(trai);
				CaiDat_DungYen();
				int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
				if(_tmp_index != -1){
					index_VatCan = _tmp_index;
					y = goto_y - ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(index_VatCan)).h_check/2;
					camera_y = goto_y;
				}
			}
		}
		/*===PlaySound=== */
		if(GUIManager.isPlaySound){
			StaticSound.play_Sou_Jump();
		}
		/*====End Play Sound==== */
		
		if(vitri == trai){
			CaiDat_NhayQuaPhai(_sobuoc);
		}else{
			CaiDat_NhayQuaTrai(_sobuoc);
		}
		/*==Add vào tom======= */
		if(GamePlay.getInstance().screen.tom != null){
			GamePlay.getInstance().screen.tom.timeWaitToJump.addElement(3+"");
			GamePlay.getInstance().screen.tom.stepJump.addElement(_sobuoc+"");
		}
	}
	
	public void CaiDat_NhayQuaTrai(int _sobuoc){
		// A second call during a jump returns before goto_y changes, so the target rises once per
		// jump.
		if(Nhay)
			return;
		/*===========Chuyen vi tri ve tren cao============*/
		goto_y -= Screen.height_a_jump * _sobuoc;
		// Kiem tra xem vi tri tong nhay co vat can trong khong
		int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
		if(_tmp_index != -1){
			if(vitri == ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).vitri){
				CoTheChet = true;
			}else if(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).ID == VatCan.ID_Gai){
				CoTheChet = true;
			}
		}
		
		reset_status();
		_Sprite = 2;
		Nhay = true;
		NhayQuaTrai = true;
		CoTheNhay = false;
		
		index_frame = 1;
		Frame_Start = 1;
		Frame_End = 3;
		count_delay = 0;
		
		// The current column keeps x and the other becomes the centre of the target's hit box,
		// read from screen.gainhon when the target shares the current column and from
		// screen.vatcan otherwise; with no target both columns stay as they were.
		if(_tmp_index != -1){
			if(vitri == ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).vitri){
				if(vitri == trai){
					x_trai = (int)x;
					x_phai = (int)(((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check/2;
				}else{
					x_trai = (int)(((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check/2;
					x_phai = (int)x;
				}
			}else{
				if(vitri == trai){
					x_trai = (int)x;
					x_phai = (int)(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check/2;
				}else{
					x_trai = (int)(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check/2;
					x_phai = (int)x;
				}
			}			
		}
		
		// Gravity per tick grows with the step count and doubles on the other screen style; style
		// 0 gives 4.5 for one step and 7.5 for two.
		if (GUIManager.STYLE_SCREEN == 0) {
			if (_sobuoc == 1) {
				dyTrongLuc = 4.5 * _sobuoc;
			} else {
				dyTrongLuc = 3.75 * _sobuoc;
			}
		} else {
			if (_sobuoc == 1) {
				dyTrongLuc = 9 * _sobuoc;
			} else {
				dyTrongLuc = 7.5 * _sobuoc;
			}
		}

		// With 9 steps the three jump frames advance every 4 ticks. sp_y starts at -5 times
		// gravity, so the nine moves sum to -9 times gravity: one step on style 0 starts at -22.5
		// and rises 40.5 px in total before landing resets y.
		max_step = 9;
		max_count_delay = max_step / 3;
		step = 0;
		// sp_x and camera_dx cover the whole column gap in 9 steps and are negative here, so x
		// decreases; camera_dy covers the full jump height.
		sp_x = -Math.abs(x_trai - x_phai) / (double) max_step;
		sp_y = -(dyTrongLuc * (max_step + 1)) / 2;
		camera_dx = -Math.abs(x_trai - x_phai) / (double) max_step;
		camera_dy = -(Screen.height_a_jump * _sobuoc) / (double) max_step;
		
	}
	
	/**
	 * Frames clamp at the last one instead of looping, and motion runs only while step is below
	 * max_step.
	 */
	public void XuLy_NhayQuaTrai(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame ++;
			if(index_frame > _f_ketthuc){
				index_frame = _f_ketthuc;
			}
		}
			
		if(step >= 0 && step < max_step){
			y += sp_y;
			sp_y += dyTrongLuc;
			x += sp_x;
			camera_x += camera_dx;
			camera_y += camera_dy;
			step++;
			// On the ninth step setVitri snaps x to the column exactly, so rounding in sp_x does
			// not build up; y then comes from the landing object's hit box, and camera_y from
			// goto_y, only when the lookup finds one.
			if(step >= max_step){
				// CoTheNhay stays false on a deadly landing, so no jump can start during the death
				// sequence.
				if(!CoTheChet)
					CoTheNhay = true;
				setVitri(trai);
				if(CoTheChet){ // Co The Chet
					int _tmp_index = GamePlay.getInstance().screen.getIndexGaiNhon((int)goto_y);
					if(_tmp_index != -1){
						y = ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).y_check;
						// set camera_y cho jerry
						camera_y = goto_y;
					}
					CaiDat_ChetDoGaiDam();
					
				}else{ // Khong The Chet
					int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
					if(_tmp_index != -1){
						index_VatCan = _tmp_index;
						y = ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).y_check;
						// set camera_y cho jerry
						camera_y = goto_y;
					}
					
					CaiDat_DungYen();
				}
				
			}
		}
		
		
	
	}
	
	/**
	 * Mirrors CaiDat_NhayQuaTrai with _Sprite 0 and positive sp_x and camera_dx, so x increases
	 * over the 9 steps.
	 */
	public void CaiDat_NhayQuaPhai(int _sobuoc){
		if(Nhay)
			return;
		/*===========Chuyen vi tri ve tren cao============*/
		goto_y -= Screen.height_a_jump * _sobuoc;
		// Kiem tra xem vi tri tong nhay co vat can trong khong
		int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
		if(_tmp_index != -1){
			if(vitri == ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).vitri){
				CoTheChet = true;
			}else if(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).ID == VatCan.ID_Gai){
				CoTheChet = true;
			}
		
		}
		reset_status();
		_Sprite = 0;
		Nhay = true;
		NhayQuaPhai = true;
		CoTheNhay = false;
		
		index_frame = 1;
		Frame_Start = 1;
		Frame_End = 3;
		count_delay = 0;
		
		if(_tmp_index != -1){
			if(vitri == ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).vitri){
				if(vitri == trai){
					x_trai = (int)x;
					x_phai = (int)(((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check/2;
				}else{
					x_trai = (int)(((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check/2;
					x_phai = (int)x;
				}
			}else{
				if(vitri == trai){
					x_trai = (int)x;
					x_phai = (int)(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check/2;
				}else{
					x_trai = (int)(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check) +
							((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check/2;
					x_phai = (int)x;
				}
			}
		}
		if (GUIManager.STYLE_SCREEN == 0) {
			if (_sobuoc == 1) {
				dyTrongLuc = 4.5 * _sobuoc;
			} else {
				dyTrongLuc = 3.75 * _sobuoc;
			}
		} else {
			if (_sobuoc == 1) {
				dyTrongLuc = 9 * _sobuoc;
			} else {
				dyTrongLuc = 7.5 * _sobuoc;
			}
		}

		max_step = 9;
		max_count_delay = max_step / 3;
		step = 0;
		sp_x = Math.abs(x_trai - x_phai) / (double) max_step;
		sp_y = -(dyTrongLuc * (max_step + 1)) / 2;
		camera_dx = Math.abs(x_trai - x_phai) / (double) max_step;
		camera_dy = -(Screen.height_a_jump * _sobuoc) / (double) max_step;
		
	}
	
	/**
	 * Same landing logic as XuLy_NhayQuaTrai, ending in column phai.
	 */
	public void XuLy_NhayQuaPhai(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if(count_delay > max_count_delay){
			count_delay = 0;
			index_frame++;
			if(index_frame > _f_ketthuc)
				index_frame = _f_ketthuc;
		}
		
		if(step >= 0 && step < max_step){
			y += sp_y;
			sp_y += dyTrongLuc;
			x += sp_x;
			camera_x += camera_dx;
			camera_y += camera_dy;
			step++;
			if(step >= max_step){
				if(!CoTheChet)
					CoTheNhay = true;
				setVitri(phai);
				if(CoTheChet){ // Co The Chet
					int _tmp_index = GamePlay.getInstance().screen.getIndexGaiNhon((int)goto_y);
					if(_tmp_index != -1){
						y = ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).y_check;
						// set camera_y cho jerry
						camera_y = goto_y;
					}
					CaiDat_ChetDoGaiDam();
					
				}else{ // Khong The Chet
					int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_y);
					if(_tmp_index != -1){
						index_VatCan = _tmp_index;
						y = ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).y_check;
						// set camera_y cho jerry
						camera_y = goto_y;
					}
					CaiDat_DungYen();
				}
			}
		}
	}
	
	/**
	 * y moves up half the sprite height as Align switches from bottom to vertical centre, so the
	 * drawing stays in place while smoke frames 9 to 17 play, one every 2 ticks.
	 */
	public void CaiDat_ChetDoGaiDam(){
		if(Chet)
			return;
		
		if(GUIManager.isPlaySound){
			StaticSound.Sou_Die.play();
		}
		reset_status();
		Chet = true;
		ChetDoGaiDam = true;
		y -= getHeight()/2;
		Align = Graphics.HCENTER | Graphics.VCENTER;
		_Sprite = 0;
		index_frame = 9;
		Frame_Start = 9;
		Frame_End = 17;
		count_delay = 0;
		max_count_delay = 1;
		
		
	}
	/**
	 * The smoke advances to frame 17, then the absolute value of y plus half the height plus
	 * camera.y minus the screen height is split over 10 ticks. y then moves on count_delay 0 to 9,
	 * ten moves covering that distance, and the 11th tick ends the game.
	 */
	public void XuLy_ChetDoGaiDam(int _f_batdau, int _f_ketthuc) {
		if(index_frame < _f_ketthuc){
			count_delay ++;
			if(count_delay > max_count_delay){
				count_delay = 0;
				index_frame ++;
				if(index_frame == _f_ketthuc){
					count_delay = 0;
					max_count_delay = 10;
					sp_y = Math.abs((y+getHeight()/2) + GamePlay.getInstance().screen.camera.y - GUIManager.HEIGHT)/max_count_delay;
				}
			}
		}else{
			if(count_delay < 10)
				y += sp_y;
			count_delay++;
			if(count_delay >= 11 ){
				isEnd = true;
				/*=====Set Game Play Score===== */
				GamePlay.getInstance().endgame(false);
				
			}
		}
	}
	/**
	 * Frames 4 to 6 with a 2-tick frame delay, looped 4 times before the fall.
	 */
	public void CaiDat_TeChet(){
		if(Chet)
			return;
		reset_status();
		Chet = true;
		ChetDoTeChet = true;
		index_frame = 4;
		Frame_Start = 4;
		Frame_End = 6;
		count_delay = 0;
		max_count_delay = 1;
		step = 0;
		max_step = 4;
		
	}
	/**
	 * Each loop shows frames 4 and 5: reaching 6 counts a step and resets to 4, except on the
	 * fourth step, where 6 is held and sp_y spreads the absolute value of y minus the height plus
	 * camera.y minus the screen height over 10 ticks; then ten moves follow and the 11th tick ends
	 * the game.
	 */
	public void XuLy_TeChet(int _f_batdau, int _f_ketthuc) {
		if(step < max_step){
			count_delay++;
			if(count_delay > max_count_delay){
				count_delay = 0;
				index_frame++;
				if(index_frame > _f_ketthuc - 1){
					step++;
					if(step >= max_step){
						index_frame = _f_ketthuc;
						count_delay = 0;
						max_count_delay = 10;
						sp_y = Math.abs(y - getHeight() + GamePlay.getInstance().screen.camera.y - GUIManager.HEIGHT)/max_count_delay;
					}else
						index_frame = _f_batdau;
				}
			}
		}else{
			if(count_delay < max_count_delay)
				y += sp_y;
			count_delay++;
			if(count_delay >= max_count_delay + 1){
				isEnd = true;
				/*=====Set Game Play Score===== */
				GamePlay.getInstance().endgame(false);
			}
		}
		
	}
	/**
	 * Hides the sprite and only waits: XuLy_ChetDoMeoBat ends the game on the 10th tick.
	 */
	public void CaiDat_ChetDoMeoBat(){
		if(Chet)
			return;
		reset_status();
		Chet = true;
		ChetDoBiMeoBat = true;
		
		index_frame = 0;
		Frame_Start = 0;
		Frame_End = 0;
		count_delay = 0;
		max_count_delay = 10;
		
		isdraw = false;
		
	}
	public void XuLy_ChetDoMeoBat(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if(count_delay >= max_count_delay){
			isEnd = true;
			/*=====Set Game Play Score===== */
			GamePlay.getInstance().endgame(false);
			
		}
	}
	/**
	 * _Sprite and Align choose how drawRegion places the frame; Align is centred only after the
	 * spike death starts.
	 */
	public void paint(Graphics g) {
		drawRegion(g, (int)x, (int)y, _Sprite, Align);
	}

	@Override
	public void destroy() {
		super.destroy();
	}// End destroy
}
