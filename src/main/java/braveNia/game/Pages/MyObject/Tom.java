/*
 * Drives a character that hops up between a left and a right position on its own schedule and
 * catches jerry on contact. After a start delay, update checks for a collision with jerry each
 * standing frame. It then takes the heads of two parallel queues, a wait in frames and a step
 * count, and calls CaiDat_Nhay when the wait runs out. Each CaiDat_ method sets the state flags,
 * frame range and motion values. The matching XuLy_ method advances them once per update until
 * landing hands control back to CaiDat_DungYen, and camera_x and camera_y are moved in step with
 * each jump.
 */
package braveNia.game.Pages.MyObject;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class Tom extends braveNia.game.Pages.Object.Object
{
	/**
	 * Side the character stands on, trai or phai; setVitri treats any value other than trai as
	 * phai.
	 */
	public int vitri = phai;
	public boolean Nhay, DungYen;
	/**
	 * Index into screen.vatcan of the obstacle found at goto_y, refreshed while standing and on
	 * landing, and kept unchanged when getIndexVatCan returns -1.
	 */
	public int index_VatCan;
	/**
	 * False from the moment a jump is set up until it lands; CaiDat_Nhay ignores requests while it
	 * is false.
	 */
	public boolean CoTheNhay;
	public boolean isEnd;
	/**
	 * The two horizontal endpoints of the current jump; setVitri snaps x to one of them, and a
	 * jump setup rewrites both only when an obstacle is found at the new goto_y.
	 */
	public int x_trai, x_phai;
	/**
	 * goto_y is the target height, lowered by Screen.height_a_jump times the step count on every
	 * jump setup.
	 */
	public double camera_x, camera_y, goto_x, goto_y;
	public double camera_dx, camera_dy;
	/**
	 * Added to sp_y on every movement step, so the jump first rises and then falls.
	 */
	public double dyTrongLuc;
	public boolean NhayQuaTrai, NhayQuaPhai, BatChuot;

	public static final int trai = 1, phai = 2;

	/**
	 * Draw offset applied only in paint, not to the hit box.
	 */
	public int dx = 0, dy = 0;
	/**
	 * Parallel queues of integer strings: frames to wait before each jump and how many steps that
	 * jump climbs. update removes the heads together, so both must stay the same length, and a
	 * non-numeric entry makes parseInt throw.
	 */
	public Vector timeWaitToJump, stepJump;

	public Tom()
	{
		_Sprite = 2;
		Align = Graphics.HCENTER | Graphics.BOTTOM;

		loadImg();
		this.set_size();

		// The hit box and the draw offset below are doubled for the larger screen style.
		if (GUIManager.STYLE_SCREEN == 0)
		{
			set_size_check(12, 18);
		}
		else
		{
			set_size_check(24, 36);
		}

		dx = 0;
		if (GUIManager.STYLE_SCREEN == 0)
		{
			dy = 5;
		}
		else
		{
			dy = 10;
		}
		time_delay = 0;
		max_time_delay = 20;
		isdraw = false;
		isAction = false;

		// reset_status clears DungYen first, so the guard in CaiDat_DungYen passes and the
		// standing pose is set up.
		reset_status();
		CaiDat_DungYen();

		// The character starts with a single one-step jump after a wait of 3 frames.
		timeWaitToJump = new Vector();
		timeWaitToJump.addElement("3");
		stepJump = new Vector();
		stepJump.addElement("1");
	}

	public void loadImg()
	{
		try
		{
			// Five frames: 0 standing, 1 to 3 jumping and 4 catching, as the frame ranges below
			// use them. Load failures are printed and swallowed.
			create_Number_of_Image(5);
			for (int i = 0; i < imgObject.length; i++)
			{
				load_frame_image("/nhanvat/tom/" + i + ".png");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void reset_status()
	{
		BatChuot = false;
		NhayQuaPhai = false;
		NhayQuaTrai = false;
		Nhay = false;
		DungYen = false;
	}

	public void set_Position_Check_Again()
	{
		// The hit box sits centered above the point (x, y), matching the HCENTER | BOTTOM draw
		// anchor.
		set_position_check(x - w_check / 2, y - h_check);
	}

	@Override
	public void update()
	{
		if (isEnd == true)
		{
			return;
		}

		// time_delay counts up to max_time_delay (20), so the character appears and acts on the
		// 21st update; earlier updates return before any movement.
		if (isAction == false) // delay de tom dung yen
		{
			time_delay++;
			if (time_delay > max_time_delay)
			{
				time_delay = 0;
				isAction = true;
				isdraw = true;
			}
			else
			{
				return;
			}
		}
		else
		{
			// kiem tra va cham voi jerry->tom se bat chuot
			if (DungYen && !GamePlay.getInstance().screen.jerry.Chet)
			{
				// A collision only counts while standing and while jerry is alive; the return
				// skips this frame's animation.
				if (StaticObj.CheckVaCham(this, GamePlay.getInstance().screen.jerry) == true)
				{
					GamePlay.getInstance().screen.jerry.CaiDat_ChetDoMeoBat();
					this.CaiDat_BatChuot();
					return;
				}

				// Both queues need an entry; once they are empty the character stays standing.
				if (timeWaitToJump.size() > 0 && stepJump.size() > 0)
				{
					// neu da ra khoi vung nhin thay -> tang toc nhay ngay
					if (y - getHeight() + GamePlay.getInstance().screen.camera.y >= GUIManager.HEIGHT)
					{
						StaticObj.PrintOut("Tang Toc!");
						timeWaitToJump.setElementAt("0", 0);// vut di
					}

					// time_delay is shared with the start delay and resets to 0 on each jump. With
					// a head wait of "3", the counter goes 1, 2, 3, 4, so the jump fires on the
					// fourth standing update.
					time_delay++;
					if (time_delay > Integer.parseInt((String) timeWaitToJump.elementAt(0)))
					{
						time_delay = 0;
						CaiDat_Nhay(Integer.parseInt((String) stepJump.elementAt(0)));
						timeWaitToJump.removeElementAt(0);
						stepJump.removeElementAt(0);
					}
				}
			}
		}

		// Only one of DungYen, Nhay and BatChuot is set at a time, because each CaiDat_ method
		// that sets one calls reset_status first.
		if (DungYen)
		{
			XuLy_DungYen(Frame_Start, Frame_End);
		}
		else if (Nhay)
		{
			if (NhayQuaTrai)
			{
				XuLy_NhayQuaTrai(Frame_Start, Frame_End);
			}
			else
			{
				XuLy_NhayQuaPhai(Frame_Start, Frame_End);
			}
		}
		else if (BatChuot)
		{
			XuLy_BatChuot(Frame_Start, Frame_End);
		}
		// Runs on every active update so the hit box follows the moved x and y.
		set_Position_Check_Again();
	}

	public void CaiDat_DungYen()
	{
		// Skipped while catching, which makes the catch pose final. It is also skipped while
		// already standing, so repeated calls keep the current frame counters.
		if (BatChuot == false && DungYen == false)
		{
			reset_status();
			DungYen = true;
			CoTheNhay = true;
			index_frame = 0;
			count_delay = 0;
			max_count_delay = 0;
			Frame_Start = 0;
			Frame_End = 0;
		}
	}

	public void XuLy_DungYen(int _f_batdau, int _f_ketthuc)
	{
		count_delay++;
		// With max_count_delay 0 and a frame range of 0 to 0, the frame wraps back to 0 on every
		// update.
		if (count_delay > max_count_delay)
		{
			count_delay = 0;
			index_frame++;
			if (index_frame > _f_ketthuc)
			{
				index_frame = _f_batdau;
			}
		}

		int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);
		if (_tmp_index != -1)
		{
			index_VatCan = _tmp_index;
		}
	}

	/**
	 * Snaps x and camera_x to the stored endpoint for the chosen side.
	 */
	public void setVitri(int _vitri)
	{
		this.vitri = _vitri;
		if (this.vitri == trai)
		{
			this.x = this.x_trai;
			camera_x = this.x;
		}
		else
		{
			this.x = this.x_phai;
			camera_x = this.x;
		}
	}

	public void CaiDat_Nhay(int _sobuoc)
	{
		// Requests are ignored during the catch and while a jump is in flight.
		if (BatChuot)
		{
			return;
		}
		if (CoTheNhay == false)
		{
			return;
		}

		// If not standing, the character is first moved to the side opposite vitri and stood up.
		// Its y is placed at goto_y less half the found obstacle's h_check, and the jump below
		// then leaves from that new side.
		if (DungYen == false)
		{
			if (this.vitri == trai)
			{
				index_frame = 0;
				setVitri(phai);
				CaiDat_DungYen();

				int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);
				if (_tmp_index != -1)
				{
					index_VatCan = _tmp_index;
					this.y = goto_y - ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(index_VatCan)).h_check / 2;
					camera_y = goto_y;
				}
			}
			else
			{
				index_frame = 0;
				setVitri(trai);
				CaiDat_DungYen();

				int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);
				if (_tmp_index != -1)
				{
					index_VatCan = _tmp_index;
					this.y = goto_y - ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(index_VatCan)).h_check / 2;
					camera_y = goto_y;
				}
			}
		}

		// A jump always crosses to the other side: from trai it goes to phai, otherwise to trai.
		if (this.vitri == trai)
		{
			CaiDat_NhayQuaPhai(_sobuoc);
		}
		else
		{
			CaiDat_NhayQuaTrai(_sobuoc);
		}
	}

	public void CaiDat_NhayQuaTrai(int _sobuoc)
	{
		// A second call during a jump is ignored, so goto_y is lowered only once per jump.
		if (Nhay)
			return;

		goto_y = goto_y - Screen.height_a_jump * _sobuoc;

		int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);

		reset_status();
		_Sprite = 2;
		Nhay = true;
		NhayQuaTrai = true;
		CoTheNhay = false;
		index_frame = 1;
		Frame_Start = 1;
		Frame_End = 3;
		count_delay = 0;

		// When an obstacle sits at the target height, the far endpoint is the center of its check
		// box. That box comes from the element at the same index in screen.gainhon when the
		// obstacle is on the character's current side, otherwise from screen.vatcan. The current x
		// becomes the near endpoint, and with no obstacle found the previous endpoints are kept.
		if (_tmp_index != -1)
		{
			if (this.vitri == ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).vitri)
			{
				if (this.vitri == trai)
				{
					x_trai = (int) this.x;
					x_phai = (int) ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check / 2;
				}
				else
				{
					x_trai = (int) ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check / 2;
					x_phai = (int) this.x;
				}
			}
			else
			{
				if (this.vitri == trai)
				{
					x_trai = (int) this.x;
					x_phai = (int) ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check / 2;
				}
				else
				{
					x_trai = (int) ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check / 2;
					x_phai = (int) this.x;
				}
			}
		}

		// Gravity is 4 for a one-step jump and 3.25 per step otherwise, and doubled on the larger
		// screen style.
		if (GUIManager.STYLE_SCREEN == 0)
		{
			if (_sobuoc == 1)
			{
				dyTrongLuc = 4 * _sobuoc;
			}
			else
			{
				dyTrongLuc = 3.25 * _sobuoc;
			}
		}
		else
		{
			if (_sobuoc == 1)
			{
				dyTrongLuc = 8 * _sobuoc;
			}
			else
			{
				dyTrongLuc = 6.5 * _sobuoc;
			}
		}

		// There are nine movement steps, and sp_y starts at -5 times gravity. For gravity 4 the y
		// changes run -20, -16 and so on up to +12, peaking after step 5 and summing to -36 before
		// landing resets y. With max_count_delay 4, the animation advances every 5 updates.
		max_step = 9;
		max_count_delay = max_step / 2;
		step = -1;
		// x and camera_x cover the full endpoint distance in 9 equal leftward steps, and camera_y
		// covers height_a_jump times the step count.
		sp_x = -(Math.abs(x_trai - x_phai) / (double) max_step);
		sp_y = -(dyTrongLuc * (max_step + 1)) / 2;

		camera_dx = -((Math.abs(x_trai - x_phai)) / (double) max_step);
		camera_dy = -(Screen.height_a_jump * _sobuoc / (double) max_step);
	}

	public void XuLy_NhayQuaTrai(int _f_batdau, int _f_ketthuc)
	{
		count_delay++;
		// Movement starts only when the animation reaches frame 2, 5 updates after setup, because
		// step begins at -1. After that the frame holds at the last jump frame.
		if (count_delay > max_count_delay)
		{
			count_delay = 0;
			index_frame++;
			if (index_frame == 2)
			{
				step = 0;
			}
			if (index_frame > _f_ketthuc)
			{
				index_frame = _f_ketthuc;
			}
		}

		if (step >= 0 && step < max_step)
		{
			y = y + sp_y;
			sp_y += dyTrongLuc;
			x = x + sp_x;

			camera_x = camera_x + camera_dx;
			camera_y = camera_y + camera_dy;

			step++;
			// On landing, x snaps to x_trai, y to the target obstacle's y_check and camera_y to
			// goto_y. Control then returns to standing; CaiDat_DungYen passes because reset_status
			// has left DungYen false.
			if (step >= max_step)
			{
				CoTheNhay = true;
				setVitri(trai);

				int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);
				if (_tmp_index != -1)
				{
					index_VatCan = _tmp_index;
					this.y = ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).y_check;
					camera_y = goto_y;
				}
				CaiDat_DungYen();
			}
		}
	}

	/**
	 * Mirror of CaiDat_NhayQuaTrai, with rightward speeds and sprite 0 instead of 2.
	 */
	public void CaiDat_NhayQuaPhai(int _sobuoc)
	{
		if (Nhay)
		{
			return;
		}

		goto_y -= Screen.height_a_jump * _sobuoc;
		int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);

		reset_status();
		_Sprite = 0;
		Nhay = true;
		NhayQuaPhai = true;
		CoTheNhay = false;
		index_frame = 1;
		Frame_Start = 1;
		Frame_End = 3;
		count_delay = 0;
		if (_tmp_index != -1)
		{
			if (this.vitri == ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).vitri)
			{
				if (this.vitri == trai)
				{
					x_trai = (int) this.x;
					x_phai = (int) ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check / 2;
				}
				else
				{
					x_trai = (int) ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.gainhon.elementAt(_tmp_index)).w_check / 2;
					x_phai = (int) this.x;
				}
			}
			else
			{
				if (this.vitri == trai)
				{
					x_trai = (int) this.x;
					x_phai = (int) ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check / 2;
				}
				else
				{
					x_trai = (int) ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).x_check
							+ ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).w_check / 2;
					x_phai = (int) this.x;
				}
			}
		}

		if (GUIManager.STYLE_SCREEN == 0)
		{
			if (_sobuoc == 1)
			{
				dyTrongLuc = 4 * _sobuoc;
			}
			else
			{
				dyTrongLuc = 3.25 * _sobuoc;
			}
		}
		else
		{
			if (_sobuoc == 1)
			{
				dyTrongLuc = 8 * _sobuoc;
			}
			else
			{
				dyTrongLuc = 6.5 * _sobuoc;
			}
		}

		max_step = 9;
		max_count_delay = max_step / 2;
		step = -1;
		sp_x = Math.abs(x_trai - x_phai) / (double) max_step;
		sp_y = -(dyTrongLuc * (max_step + 1)) / 2;

		camera_dx = Math.abs(x_trai - x_phai) / (double) max_step;
		camera_dy = -(Screen.height_a_jump * _sobuoc / (double) max_step);
	}

	/**
	 * Mirror of XuLy_NhayQuaTrai; landing snaps x to x_phai.
	 */
	public void XuLy_NhayQuaPhai(int _f_batdau, int _f_ketthuc)
	{
		count_delay++;
		if (count_delay > max_count_delay)
		{
			count_delay = 0;
			index_frame++;
			if (index_frame == 2)
			{
				step = 0;
			}
			if (index_frame > _f_ketthuc)
			{
				index_frame = _f_ketthuc;
			}
		}

		if (step >= 0 && step < max_step)
		{
			y = y + sp_y;
			sp_y += dyTrongLuc;

			x = x + sp_x;

			camera_x = camera_x + camera_dx;
			camera_y = camera_y + camera_dy;

			step++;
			if (step >= max_step)
			{
				CoTheNhay = true;

				setVitri(phai);

				int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int) goto_y);
				if (_tmp_index != -1)
				{
					index_VatCan = _tmp_index;
					this.y = ((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).y_check;
					camera_y = goto_y;
				}
				CaiDat_DungYen();
			}
		}
	}

	public void CaiDat_BatChuot()
	{
		// The guard keeps frame 4 from being reset, and CaiDat_DungYen and CaiDat_Nhay refuse to
		// leave this state.
		if (BatChuot)
		{
			return;
		}
		reset_status();
		BatChuot = true;
		index_frame = 4;
		Frame_Start = 4;
		Frame_End = 4;
		count_delay = 0;
		max_count_delay = 1;
	}

	public void XuLy_BatChuot(int _f_batdau, int _f_ketthuc)
	{

	}

	public void paint(Graphics g)
	{
		this.drawRegion(g, (int) (x + dx), (int) (y + dy), _Sprite, Align);
	}

	@Override
	public void destroy()
	{
		super.destroy();
	}
}
