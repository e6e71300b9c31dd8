/*
 * Runs the play field of a vertical jumping game: a list of platform rows (vatcan), a companion
 * list of spike objects (gainhon) placed at the same heights, falling objects (traicay), Jerry, an
 * optional chaser Tom, the scrolling map and a camera. init builds a normal game and setDemo
 * builds a fixed tutorial layout; both seed a few rows and then let khoi_tao_vat_can grow the
 * lists upward, each new row one height_a_jump above the last platform. Every frame, update runs
 * the tutorial script if active, updates all entities, drops rows far below the view, checks
 * deaths, spawns rows and fruit, and re-aims the camera at Jerry. Jump input arrives through
 * CaiDat_DiChuyen, and paint draws the map first, then the camera-translated world.
 */
package braveNia.game.Pages.MyObject;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

public class Screen {
	
	/**
	 * True only while the tutorial built by setDemo runs; init clears it, which ends the tutorial.
	 */
	public boolean isDemo;
	/**
	 * Tutorial progress: even steps 0, 2, 4, 10 and 14 show a dialog and move to the odd step; the
	 * dialog's AGREE button moves to the next even step. Steps 6 to 9 and 12 to 13 advance only
	 * through jumps in CaiDat_DiChuyen.
	 */
	public int stepDemo;
	/**
	 * Index into vatcan of the platform redrawn above the tutorial shadow, or -1 for none.
	 */
	public int indexVatCanHienLen;
	public int maxStepDemo;

	/**
	 * Frames counted while no fruit exists; a fruit spawns once this passes
	 * max_thoigian_khoitao_traicay.
	 */
	public int thoigian_khoitao_traicay;
	public int max_thoigian_khoitao_traicay;
	
	/**
	 * Horizontal bounds set just outside the screen edges, 15 or 30 pixels out depending on the
	 * screen style.
	 */
	public static int x_trai;
	public static int x_phai;
	
	/**
	 * Vertical distance between consecutive rows; static, so each new Screen overwrites it for
	 * every user.
	 */
	public static int height_a_jump = 40;
	
	public Map map;
	public Jerry jerry;
	public Tom tom;
	public Camera camera;
	public Vector traicay;
	public Vector vatcan;
	public Vector gainhon;
	
	/**
	 * Number of platforms kept in vatcan while filling; for example HEIGHT 480 with a jump of 40
	 * gives 3 * 480 / 40 = 36.
	 */
	public int min_so_luong_vat_can;
	
	public Screen() {
		loadImg();
		
		if (GUIManager.STYLE_SCREEN == 0){ 
			height_a_jump = 40;
			x_trai = -15;
			x_phai = GUIManager.WIDTH + 15;
		} else {
			height_a_jump = 80;
			x_trai = -30;
			x_phai = GUIManager.WIDTH + 30;
		}	
		// Must follow the style branch, because it divides by the height_a_jump chosen there.
		min_so_luong_vat_can = 3 * GUIManager.HEIGHT / height_a_jump;
	}

	public void init() {
		isDemo = false;
		map = new Map();
		
		thoigian_khoitao_traicay = 0;
		max_thoigian_khoitao_traicay = StaticObj.getRandom(120, 240);
		
		vatcan = new Vector();
		gainhon = new Vector();
		traicay = new Vector();
		// Seeds three rows from the bottom edge upward: row i sits at HEIGHT - height_a_jump * i,
		// the platform alternating right, left, right and a spike on the opposite side of each.
		for (int i = 0; i < 3; i++) { 
			VatCan _tmp_vatcan = new VatCan(VatCan.ID_LaThuong);
			_tmp_vatcan.setVitri(GUIManager.HEIGHT - height_a_jump * i, i % 2 == 0 ? VatCan.phai : VatCan.trai);
			vatcan.addElement(_tmp_vatcan);
			
			VatCan _tmp_vatcan1 = new VatCan(VatCan.ID_Gai);
			_tmp_vatcan1.setVitri(GUIManager.HEIGHT - height_a_jump * i, i % 2 == 0 ? VatCan.trai : VatCan.phai);
			gainhon.addElement(_tmp_vatcan1);
		}
		
		// The seed rows are required: the fill loop reads element i - 1 for each new row, so
		// vatcan must hold at least one platform before this call.
		khoi_tao_vat_can();
		
		jerry = new Jerry();
		// Jerry starts on the second platform and Tom on the first, one row below.
		jerry.index_VatCan = 1;
		jerry.set_position(
				((VatCan)vatcan.elementAt(jerry.index_VatCan)).x_check + ((VatCan)vatcan.elementAt(jerry.index_VatCan)).w_check / 2, 
				((VatCan)vatcan.elementAt(jerry.index_VatCan)).y_check
				);
		// The starting point is saved and both camera coordinates start at Jerry's position, so
		// the first camera call centres on him.
		jerry.save_position(jerry.x, jerry.y);
		jerry.goto_y = ((VatCan)vatcan.elementAt(jerry.index_VatCan)).y;
		jerry.camera_x = jerry.x;
		jerry.camera_y = jerry.y;
		jerry.set_Position_Check_Again();
		
		tom = new Tom();
		tom.index_VatCan = 0;
		tom.set_position(
				((VatCan)vatcan.elementAt(tom.index_VatCan)).x_check + ((VatCan)vatcan.elementAt(jerry.index_VatCan)).w_check / 2, 
				((VatCan)vatcan.elementAt(tom.index_VatCan)).y_check
				);
		tom.save_position(tom.x, tom.y);
		tom.goto_y = ((VatCan)vatcan.elementAt(tom.index_VatCan)).y;
		tom.camera_x = tom.x;
		tom.camera_y = tom.y;
		tom.set_Position_Check_Again();
		
		camera = new Camera();
	}
	
	public void setDemo() {
		isDemo = true;
		stepDemo = 0;
		maxStepDemo = 10;
		indexVatCanHienLen = -1;
		
		map = new Map();
		vatcan = new Vector();
		gainhon = new Vector();
		traicay = new Vector();
		// Six ordinary rows as in init; the rows added after them are fixed so the tutorial is the
		// same each time.
		for (int i = 0; i < 6; i++) { 
			VatCan _tmp_vatcan = new VatCan(VatCan.ID_LaThuong);
			_tmp_vatcan.setVitri(GUIManager.HEIGHT - height_a_jump * i, i % 2 == 0 ? VatCan.phai : VatCan.trai);
			vatcan.addElement(_tmp_vatcan);
			
			VatCan _tmp_vatcan1 = new VatCan(VatCan.ID_Gai);
			_tmp_vatcan1.setVitri(GUIManager.HEIGHT - height_a_jump * i, i % 2 == 0 ? VatCan.trai : VatCan.phai);
			gainhon.addElement(_tmp_vatcan1);
		}
		// Row 6 has spikes on both sides and no platform, so it can only be passed with a two-row
		// jump.
		VatCan _tmp_vatcan = new VatCan(VatCan.ID_Gai);
		_tmp_vatcan.setVitri(GUIManager.HEIGHT - height_a_jump * 6, VatCan.trai);
		gainhon.addElement(_tmp_vatcan);
		VatCan _tmp_vatcan1 = new VatCan(VatCan.ID_Gai);
		_tmp_vatcan1.setVitri(GUIManager.HEIGHT - height_a_jump * 6, VatCan.phai);
		gainhon.addElement(_tmp_vatcan1);
		
		// Platform at row 7 becomes vatcan index 6, the one highlighted for the two-step jump
		// lesson.
		VatCan _tmp_vatcan2 = new VatCan(VatCan.ID_LaThuong);
		_tmp_vatcan2.setVitri(GUIManager.HEIGHT - height_a_jump * 7, VatCan.phai);
		vatcan.addElement(_tmp_vatcan2);
		VatCan _tmp_vatcan3 = new VatCan(VatCan.ID_Gai);
		_tmp_vatcan3.setVitri(GUIManager.HEIGHT - height_a_jump * 7, VatCan.trai);
		gainhon.addElement(_tmp_vatcan3);
		
		// Row 8 is again spikes on both sides, with a platform only at row 9 above it.
		VatCan _tmp_vatcan4 = new VatCan(VatCan.ID_Gai);
		_tmp_vatcan4.setVitri(GUIManager.HEIGHT - height_a_jump * 8, VatCan.trai);
		gainhon.addElement(_tmp_vatcan4);
		VatCan _tmp_vatcan5 = new VatCan(VatCan.ID_Gai);
		_tmp_vatcan5.setVitri(GUIManager.HEIGHT - height_a_jump * 8, VatCan.phai);
		gainhon.addElement(_tmp_vatcan5);
		
		VatCan _tmp_vatcan6 = new VatCan(VatCan.ID_LaThuong);
		_tmp_vatcan6.setVitri(GUIManager.HEIGHT - height_a_jump * 9, VatCan.trai);
		vatcan.addElement(_tmp_vatcan6);
		VatCan _tmp_vatcan7 = new VatCan(VatCan.ID_Gai);
		_tmp_vatcan7.setVitri(GUIManager.HEIGHT - height_a_jump * 9, VatCan.phai);
		gainhon.addElement(_tmp_vatcan7);
		
		// Rows above row 9 come from the normal generator.
		khoi_tao_vat_can();
		
		// Tom is not created here, which is why update and paint test tom for null.
		jerry = new Jerry();
		jerry.index_VatCan = 1;
		jerry.set_position(
				((VatCan)vatcan.elementAt(jerry.index_VatCan)).x_check + ((VatCan)vatcan.elementAt(jerry.index_VatCan)).w_check / 2, 
				((VatCan)vatcan.elementAt(jerry.index_VatCan)).y_check
				);
		jerry.save_position(jerry.x, jerry.y);
		jerry.goto_y = ((VatCan)vatcan.elementAt(jerry.index_VatCan)).y;
		jerry.camera_x = jerry.x;
		jerry.camera_y = jerry.y;
		jerry.set_Position_Check_Again();
		
		camera = new Camera();
	}
	
	public void loadImg() {
	}
	
	public void update() {
		
		// Dialogs are only started while Jerry stands still, so a message never opens in the
		// middle of a jump.
		if (isDemo) {
			if (jerry.DungYen) {
				if (stepDemo == 0) {
					// Both jump buttons are hidden at the start; they reappear one at a time as
					// their lesson begins.
					Control.OthersCommand.elementAt(0).bgIcon.isdraw = false;
					Control.OthersCommand.elementAt(1).bgIcon.isdraw = false;
					Control.showDlg(StaticMessage.stDemo_1[StaticMessage.langue], null, null, 
							new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {
						@Override
						public void perform() {
							Control.resetDlg();
							stepDemo++;
						}
					}));
					// Each dialog step increments stepDemo right away, so the dialog is shown once
					// and the odd step waits for AGREE.
					Control.DlgCenterCommand.RegisTouch(-2, -1, -1, -1);
					Control.DlgCenterCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
					stepDemo++;
				} else if (stepDemo == 2) {
					Control.showDlg(StaticMessage.stDemo_2[StaticMessage.langue], null, null, 
							new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {
						@Override
						public void perform() {
							Control.resetDlg();
							stepDemo++;
						}
					}));
					Control.DlgCenterCommand.RegisTouch(-2, -1, -1, -1);
					Control.DlgCenterCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
					stepDemo++;
				} else if (stepDemo == 4) {
					Control.showDlg(StaticMessage.stDemo_3[StaticMessage.langue], null, null, 
							new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {
						@Override
						public void perform() {
							Control.resetDlg();
							stepDemo++;
							// Starts the one-step lesson: platform index 2 is highlighted and the
							// one-step button shown.
							indexVatCanHienLen = 2;
							Control.OthersCommand.elementAt(0).bgIcon.isdraw = true;
						}
					}));
					Control.DlgCenterCommand.RegisTouch(-2, -1, -1, -1);
					Control.DlgCenterCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
					stepDemo++;
				} else if (stepDemo == 10) {
					Control.showDlg(StaticMessage.stDemo_4[StaticMessage.langue], null, null, 
							new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {
						@Override
						public void perform() {
							Control.resetDlg();
							stepDemo++;
							// Starts the two-step lesson by highlighting platform index 6 and
							// showing the second button.
							indexVatCanHienLen = 6;
							Control.OthersCommand.elementAt(1).bgIcon.isdraw = true;
						}
					}));
					Control.DlgCenterCommand.RegisTouch(-2, -1, -1, -1);
					Control.DlgCenterCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
					stepDemo++;
				} else if (stepDemo == 14) {
					Control.showDlg(StaticMessage.stDemo_5[StaticMessage.langue], null, null, 
							new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {
						@Override
						public void perform() {
							Control.resetDlg();
							stepDemo++;
						}
					}));
					Control.DlgCenterCommand.RegisTouch(-2, -1, -1, -1);
					Control.DlgCenterCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
					stepDemo++;
				} else if (stepDemo == 16) {
					// Final step: marks the tutorial as done, rebuilds the game commands and calls
					// init, which clears isDemo and starts a normal game.
					Data.isNewGame = 1;
					Control.resetCommand();
					GamePlay.getInstance().initCommand();
					init();
					stepDemo++;
				}
			}
		}
		
		map.update();
		
		if (tom != null) {
			tom.update();
		}
		
		jerry.update();
		
		// A row is removed once its screen y (y + camera.y) is more than two screen heights down;
		// outside the tutorial it must also be over 100 pixels above Tom's y, which keeps it while
		// Tom still needs it.
		if (vatcan != null && vatcan.size() > 0) {
			for(int i = 0; i < vatcan.size(); i++) {
				if (vatcan.elementAt(i) != null) {
					((VatCan)vatcan.elementAt(i)).update();
					
					if (isDemo) {
						if (((VatCan)vatcan.elementAt(i)).y + camera.y > GUIManager.HEIGHT * 2) {
							// The i-- keeps the loop from skipping the element that shifts into
							// the removed slot.
							vatcan.removeElementAt(i--);
						}
					} else if (((VatCan)vatcan.elementAt(i)).y + camera.y > GUIManager.HEIGHT * 2 
							&& tom.y < ((VatCan)vatcan.elementAt(i)).y - 100) {
						vatcan.removeElementAt(i--);
					}
				}
			}
		}
		if (gainhon != null && gainhon.size() > 0) {
			for(int i = 0; i < gainhon.size(); i++) {
				if (gainhon.elementAt(i) != null) {
					((VatCan)gainhon.elementAt(i)).update();
					
					if (isDemo) {
						if (((VatCan)gainhon.elementAt(i)).y + camera.y > GUIManager.HEIGHT * 2) {
							gainhon.removeElementAt(i--);
						}
					} else if (((VatCan)gainhon.elementAt(i)).y + camera.y > GUIManager.HEIGHT * 2
							&& tom.y < ((VatCan)gainhon.elementAt(i)).y - 100) {
						gainhon.removeElementAt(i--);
					}
				}
			}
		}
		
		if (traicay != null && traicay.size() > 0) {
			for(int i = 0; i < traicay.size(); i++) {
				if (traicay.elementAt(i) != null) {
					((TraiCay)traicay.elementAt(i)).update();
					// Fruit removes itself by setting isEnd; no other path removes it here.
					if (((TraiCay)traicay.elementAt(i)).isEnd) {
						traicay.removeElementAt(i--);
					}
				}
			}
		}

		// Deaths are checked before new rows spawn, and the camera moves last so it reflects this
		// frame's Jerry.
		XuLy_VaCham();
		khoi_tao_vat_can();
		if (jerry.camera_y > GUIManager.HEIGHT * 2 / 3) {
			map.y = 0;
		}
		// Keeps Jerry's camera point two thirds down the screen; with HEIGHT 480 and
		// jerry.camera_y 200 the camera y is -(200 - 320) = 120, so he is drawn at 320.
		camera.setCamera(0, -(int)(jerry.camera_y - GUIManager.HEIGHT * 2 / 3));
	}
	
	public void khoi_tao_vat_can() {
		
		// khoi tao trai cay
		
		if (!isDemo) {
			if (traicay != null && traicay.size() == 0) {
				thoigian_khoitao_traicay++;
				if (thoigian_khoitao_traicay > max_thoigian_khoitao_traicay) {
					thoigian_khoitao_traicay = 0;
					max_thoigian_khoitao_traicay = StaticObj.getRandom(120, 240);
					
					TraiCay _tmp = new TraiCay();
					traicay.addElement(_tmp);
				}
			}
		}
		
		// khoi tao vat_can
		
		if (vatcan != null && vatcan.size() < min_so_luong_vat_can) {
			for(int i = vatcan.size(); i < min_so_luong_vat_can; i++) {
				int _tmp_id = StaticObj.getRandom(VatCan.ID_Gai, VatCan.ID_LaUa);		
				_tmp_id = check_id_khoi_tao_vat_can(i, _tmp_id);
				VatCan _tmp_vatcan = new VatCan(_tmp_id);
				// A non-spike row switches to the other side of the previous platform, and a spike
				// row stays on the same side; the companion spike always takes the side the new
				// row did not.
				if (((VatCan)vatcan.elementAt(i - 1)).vitri == VatCan.phai) {
					int _vitri = _tmp_id == VatCan.ID_Gai ? VatCan.phai : VatCan.trai;
					
					_tmp_vatcan.setVitri(
							(int)(((VatCan)vatcan.elementAt(i - 1)).y - height_a_jump), 
							_vitri
							);
					
					VatCan _tmpGai = new VatCan(VatCan.ID_Gai);
					_tmpGai.setVitri(
							(int)(((VatCan)vatcan.elementAt(i - 1)).y - height_a_jump), 
									_vitri == VatCan.trai ? VatCan.phai : VatCan.trai
							);
					gainhon.addElement(_tmpGai);
				} else {
					int _vitri = _tmp_id == VatCan.ID_Gai ? VatCan.trai : VatCan.phai;
					
					_tmp_vatcan.setVitri(
							(int)(((VatCan)vatcan.elementAt(i - 1)).y - height_a_jump), 
							_vitri
							);
					
					VatCan _tmpGai = new VatCan(VatCan.ID_Gai);
					_tmpGai.setVitri(
							(int)(((VatCan)vatcan.elementAt(i - 1)).y - height_a_jump), 
									_vitri == VatCan.trai ? VatCan.phai : VatCan.trai
							);
					gainhon.addElement(_tmpGai);
				}
				vatcan.addElement(_tmp_vatcan);
			}
		} else if (vatcan != null && vatcan.size() > 0) {
			if (((VatCan)vatcan.elementAt(vatcan.size() - 1)).y + camera.y >= 0) {		
				
				int _tmp_id = StaticObj.getRandom(VatCan.ID_Gai, VatCan.ID_LaUa);		
				// Passing the current size makes check_id_khoi_tao_vat_can compare against the
				// last platform.
				_tmp_id = check_id_khoi_tao_vat_can(vatcan.size(), _tmp_id);
				
				VatCan _tmp_vatcan = new VatCan(_tmp_id);
				if (((VatCan)vatcan.elementAt(vatcan.size() - 1)).vitri == VatCan.phai) {
					int _vitri = _tmp_id == VatCan.ID_Gai ? VatCan.phai : VatCan.trai;
					
					_tmp_vatcan.setVitri(
							(int)(((VatCan)vatcan.elementAt(vatcan.size() - 1)).y - height_a_jump), 
							_vitri
							);
					
					VatCan _tmpGai = new VatCan(VatCan.ID_Gai);
					_tmpGai.setVitri(
							(int)(((VatCan)vatcan.elementAt(vatcan.size() - 1)).y - height_a_jump), 
									_vitri != VatCan.trai ? VatCan.trai : VatCan.phai
							);
					gainhon.addElement(_tmpGai);
				} else {
					int _vitri = _tmp_id == VatCan.ID_Gai ? VatCan.trai : VatCan.phai;
					
					_tmp_vatcan.setVitri(
							(int)(((VatCan)vatcan.elementAt(vatcan.size() - 1)).y - height_a_jump), 
							_vitri
							);
					
					VatCan _tmpGai = new VatCan(VatCan.ID_Gai);
					_tmpGai.setVitri(
							(int)(((VatCan)vatcan.elementAt(vatcan.size() - 1)).y - height_a_jump), 
									_vitri != VatCan.trai ? VatCan.trai : VatCan.phai
							);
					gainhon.addElement(_tmpGai);
				}
				vatcan.addElement(_tmp_vatcan);
			}
		}
	}
	
	/**
	 * Adjusts a random row type based on the row below it at _index_vatcan - 1, so the index must
	 * be at least 1. After either leaf type, a new leaf is turned into a spike when getRandom(1,
	 * 100) is below 50; a spike after a spike becomes an ordinary leaf, so this path never yields
	 * two spike rows in a row.
	 */
	public int check_id_khoi_tao_vat_can(int _index_vatcan, int _id) {
		if (_id == VatCan.ID_LaThuong) {
			if (((VatCan)vatcan.elementAt(_index_vatcan - 1)).ID == VatCan.ID_LaThuong 
					|| ((VatCan)vatcan.elementAt(_index_vatcan - 1)).ID == VatCan.ID_LaUa) {
				if (StaticObj.getRandom(1, 100) < 50) {
					_id = VatCan.ID_Gai;
				}
			}
		} else if (_id == VatCan.ID_LaUa) {
			if (((VatCan)vatcan.elementAt(_index_vatcan - 1)).ID == VatCan.ID_LaThuong 
					|| ((VatCan)vatcan.elementAt(_index_vatcan - 1)).ID == VatCan.ID_LaUa) {
				if (StaticObj.getRandom(1, 100) < 50) {
					_id = VatCan.ID_Gai;
				}
			}
		} else if (_id == VatCan.ID_Gai && ((VatCan)vatcan.elementAt(_index_vatcan - 1)).ID == VatCan.ID_Gai) {
			_id = VatCan.ID_LaThuong;
		}				
		return _id;
	}
	
	public void XuLy_VaCham() {
				
		// A LaUa platform that is not active kills Jerry after he stands on it for more than 10
		// frames, counted in the platform's time_delay, and the platform gets its own
		// CaiDat_LaRung state.
		if (jerry.Chet == false) {
			if (jerry.DungYen) {
				if (((VatCan)vatcan.elementAt(jerry.index_VatCan)).ID == VatCan.ID_LaUa) {
					if (((VatCan)vatcan.elementAt(jerry.index_VatCan)).isAction == false) {
						((VatCan)vatcan.elementAt(jerry.index_VatCan)).time_delay++;
						if (((VatCan)vatcan.elementAt(jerry.index_VatCan)).time_delay > 10) {
							jerry.CaiDat_TeChet();
							((VatCan)vatcan.elementAt(jerry.index_VatCan)).CaiDat_LaRung();
						}
					}
				}
			}
		}
		
		if (jerry.Chet == false) {
			if (traicay != null && traicay.size() > 0) {		
				for (int i = 0; i < traicay.size(); i++) {
					if (traicay.elementAt(i) != null) {
						// Touching any fruit plays the death sound if sound is on and kills Jerry.
						if (StaticObj.CheckVaCham(((TraiCay)traicay.elementAt(i)), jerry)) {
							if (GUIManager.isPlaySound) {
								StaticSound.Sou_Die.play();
							}
							jerry.CaiDat_TeChet();
						}
					}
				}
				return;
			}
		}
	}
	
	public void CaiDat_DiChuyen(int _sobuoc) {
		if (jerry.Chet == false) {		
			// In the tutorial only the jump being taught is accepted: one-row jumps at steps 6 to
			// 9 and two-row jumps at steps 12 and 13; any other input is ignored.
			if (isDemo) {
				if (stepDemo >= 6 && stepDemo < 10) {
					if (_sobuoc == 1) {
						jerry.CaiDat_Nhay(_sobuoc);
						map.CaiDat_DiChuyen(_sobuoc, jerry.max_step);
						// Each accepted jump moves the highlight one platform up; after four
						// one-row jumps the step reaches 10 and the highlight and button are
						// removed.
						indexVatCanHienLen++;
						
						stepDemo++;
						if (stepDemo == 10) {
							indexVatCanHienLen = -1;
							Control.OthersCommand.elementAt(0).bgIcon.isdraw = false;
						}
					}
				} else if (stepDemo >= 12 && stepDemo < 14) {
					if (_sobuoc == 2) {
						jerry.CaiDat_Nhay(_sobuoc);
						map.CaiDat_DiChuyen(_sobuoc, jerry.max_step);
						indexVatCanHienLen++;
						
						stepDemo++;
						if (stepDemo == 14) {
							indexVatCanHienLen = -1;
							Control.OthersCommand.elementAt(1).bgIcon.isdraw = false;
						}
					}
				}
			} else {			
				// Jerry and the map are told the same step count so the background scrolls with
				// the jump.
				jerry.CaiDat_Nhay(_sobuoc);
				map.CaiDat_DiChuyen(_sobuoc, jerry.max_step);
			}
		}
	}
	
	/**
	 * Returns the first platform whose y equals _y exactly, or -1 if none matches or the list is
	 * empty or null.
	 */
	public int getIndexVatCan(int _y) {	
		if (vatcan != null && vatcan.size() > 0) {
			for(int i = 0; i < vatcan.size(); i++) {
				if (vatcan.elementAt(i) != null) {
					if (((VatCan)vatcan.elementAt(i)).y == _y) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	public int getIndexGaiNhon(int _y) {
		if (gainhon != null && gainhon.size() > 0) {
			for(int i = 0; i < gainhon.size(); i++) {
				if (gainhon.elementAt(i) != null) {
					if (((VatCan)gainhon.elementAt(i)).y == _y) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	public void paint(Graphics g) {
		paint_layer_1(g);
		paint_layer_2(g);
		paint_layer_3(g);
	}
		
	public void paint_layer_1(Graphics g) {
		map.paint(g);
	}
	public void paint_layer_2(Graphics g) {
		// World objects are drawn in camera space: platforms, spikes, Tom, Jerry, then fruit on
		// top.
		g.translate((int)camera.x, (int)camera.y);
		if (vatcan != null && vatcan.size() > 0) {
			for(int i = 0; i < vatcan.size(); i++) {
				if (vatcan.elementAt(i) != null) {
					((VatCan)vatcan.elementAt(i)).paint(g);
				}
			}
		}
		if (gainhon != null && gainhon.size() > 0) {
			for(int i = 0; i < gainhon.size(); i++) {
				if (gainhon.elementAt(i) != null) {
					((VatCan)gainhon.elementAt(i)).paint(g);
				}
			}
		}
		if (tom != null) {
			tom.paint(g);
		}
		
		jerry.paint(g);
		if (traicay != null && traicay.size() > 0) {
			for(int i = 0; i < traicay.size(); i++) {
				if (traicay.elementAt(i) != null) {
					((TraiCay)traicay.elementAt(i)).paint(g);
				}
			}
		}
		// Subtracting the current translation resets it to zero whatever it was.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		
		if (isDemo) {
			// The shadow covers the screen while a dialog shows or from step 6 on; the highlighted
			// platform and Jerry are then drawn again above it so they stand out.
			if (Control.paintDlg || stepDemo >= 6) {
				StaticObj.drawShadow(g);
			}
			
			g.translate((int)camera.x, (int)camera.y);
			if (indexVatCanHienLen != -1) {
				if (vatcan.elementAt(indexVatCanHienLen) != null) {
					((VatCan)vatcan.elementAt(indexVatCanHienLen)).paint(g);
				}
			}
			jerry.paint(g);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
		}
	}
	public void paint_layer_3(Graphics g) {
		
	}
	
	/**
	 * Lists are set to null here, so init or setDemo must run again before update or paint use
	 * this screen.
	 */
	public void destroy() {
		map.destroy();
		vatcan = null;
		gainhon = null;
		jerry.destroy();
		if (tom != null) {
			tom.destroy();
		}
	}
}
