/*
 * An obstacle placed at the left or right side; the ID_LaUa kind can drop out of view. The
 * constructor loads one image by ID, plus a second object drawn as the vine for ID_LaUa. setVitri
 * must then be called to place it, and CaiDat_LaRung starts the fall that update advances.
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.android.Graphics;

public class VatCan extends braveNia.game.Pages.Object.Object
{
	/**
	 * Obstacle kinds; any other ID loads no image in the constructor.
	 */
	public static final int ID_Gai = 1;
	public static final int ID_LaThuong = 2;
	public static final int ID_LaUa = 3;

	/**
	 * Side, trai or phai; setVitri treats anything other than trai as phai.
	 */
	public int vitri;
	public static final int trai = 1, phai = 2;
	// day leo
	public braveNia.game.Pages.Object.Object dayLeo;

	public VatCan(int _id)
	{
		ID = _id;
		index_frame = 0;
		count_frame = 0;
		_Sprite = -1;
		count_delay = 0;
		max_count_delay = 0;

		isdraw = true;
		isAction = false;

		if (GUIManager.STYLE_SCREEN == 0)
		{
			set_size_check(42, 16);
		}
		else
		{
			set_size_check(84, 32);
		}

		switch (ID)
		{
			case ID_Gai:
			{
				create_Number_of_Image(1);
				load_frame_image(StaticImage.imgGai);
				break;
			}
			case ID_LaThuong:
			{
				create_Number_of_Image(1);
				load_frame_image(StaticImage.imgLaXanh);

				break;
			}
			case ID_LaUa:
			{
				create_Number_of_Image(1);
				load_frame_image(StaticImage.imgLaVang);

				break;
			}
		}
		set_size();

		if (ID == ID_LaUa)
		{
			dayLeo = new braveNia.game.Pages.Object.Object();
			dayLeo.create_Number_of_Image(1);
			dayLeo.load_frame_image(StaticImage.imgDayLeo);
		}
	}

	public void reset_status()
	{
	}

	public void setVitri(int _y, int _vitri)
	{
		y = _y;
		vitri = _vitri;
		// Left-side obstacles anchor their left edge at Screen.x_trai and right-side ones their
		// right edge at Screen.x_phai, each with its own sprite value.
		if (vitri == trai)
		{
			x = Screen.x_trai;
			_Sprite = 0;
			Align = Graphics.LEFT | Graphics.VCENTER;
		}
		else
		{
			x = Screen.x_phai;
			_Sprite = 2;
			Align = Graphics.RIGHT | Graphics.VCENTER;
		}
		set_Position_Check_Again();
	}

	@Override
	public void update()
	{
		// Only ID_LaUa obstacles move once activated.
		if (isAction == true && ID == VatCan.ID_LaUa)
		{
			XuLy_LaRung();
		}
		set_Position_Check_Again();
	}

	public void set_Position_Check_Again()
	{
		// The hit box is centered on the image, then moved 12 pixels (24 on the larger style)
		// inward from its side and 10 (20) down.
		if (GUIManager.STYLE_SCREEN == 0)
		{
			if (vitri == trai)
			{
				set_position_check(x + width / 2 - w_check / 2 + 12, y - h_check / 2 + 10);
			}
			else
			{
				set_position_check(x - width / 2 - w_check / 2 - 12, y - h_check / 2 + 10);
			}
		}
		else
		{
			if (vitri == trai)
			{
				set_position_check(x + width / 2 - w_check / 2 + 24, y - h_check / 2 + 20);
			}
			else
			{
				set_position_check(x - width / 2 - w_check / 2 - 24, y - h_check / 2 + 20);
			}
		}
	}

	public void CaiDat_LaRung()
	{
		// One-shot, so a second call is ignored. save_position keeps the start point so the vine
		// stays drawn there.
		if (isAction == true)
		{
			return;
		}

		isAction = true;

		save_position(x, y);

		index_frame = 0;
		count_delay = 0;
		max_count_delay = 5;

		// Distance from the image bottom, in view coordinates, to the bottom of the screen,
		// covered in 5 steps. For example, a bottom at 180 with HEIGHT 480 is 300 away, which
		// gives 60 per update.
		sp_y = Math.abs(y + getHeight() / 2 + GamePlay.getInstance().screen.camera.y - GUIManager.HEIGHT)
				/ max_count_delay;
	}

	public void XuLy_LaRung()
	{
		// The leaf moves for 5 updates and is hidden on the 6th.
		if (count_delay < max_count_delay)
		{
			y = y + sp_y;
		}

		count_delay++;
		if (count_delay >= max_count_delay + 1)
		{
			isdraw = false;
		}
	}

	public void paint(Graphics g)
	{
		// The vine is drawn before the leaf: at the saved start point once falling, otherwise
		// together with the leaf.
		if (ID == VatCan.ID_LaUa)
		{
			if (isAction == true)
			{
				if (dayLeo != null)
				{
					dayLeo.drawRegion(g, (int) x_save, (int) y_save, _Sprite, Align);
				}
			}
			else
			{
				if (dayLeo != null)
				{
					dayLeo.drawRegion(g, (int) x, (int) y, _Sprite, Align);
				}
			}
		}
		drawRegion(g, _Sprite, Align);
	}

	@Override
	public void destroy()
	{
		super.destroy();
	}
}
