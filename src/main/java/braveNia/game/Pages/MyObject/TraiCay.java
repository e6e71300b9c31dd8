/*
 * A falling item announced by a blinking sign. For the first 40 updates paint flashes a warning
 * image at the top of the view. update then places the item at the top center and drops it the
 * full screen height in 25 steps before setting isEnd.
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class TraiCay extends braveNia.game.Pages.Object.Object
{
	public int count_down, max_count_down;
	public boolean isEnd;
	public Image imgBaoDong;

	public TraiCay()
	{
		index_frame = 0;
		count_frame = 0;
		_Sprite = -1;
		count_delay = 0;
		max_count_delay = 0;

		time_delay = 0;
		max_time_delay = 40;
		isdraw = false;
		isAction = false;

		Align = Graphics.HCENTER | Graphics.VCENTER;
		if (GUIManager.STYLE_SCREEN == 0)
		{
			set_size_check(40, 40);
		}
		else
		{
			set_size_check(80, 80);
		}
		loadImg();
		set_size();
	}

	public void loadImg()
	{
		try
		{
			create_Number_of_Image(1);
			// Picks one image at random from StaticImage.imgTraiCayRoi; subtracting 1 turns the
			// value from getRandom into a zero-based index.
			int _index = StaticObj.getRandom(1, StaticImage.imgTraiCayRoi.length) - 1;
			load_frame_image(StaticImage.imgTraiCayRoi[_index]);

			imgBaoDong = Image.createImage("/vatcan/bienbao.png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void update()
	{
		if (isdraw == true && isAction == true)
		{
			Loop(max_count_delay, 0);
			// The item moves for 25 updates, then on the 26th sets isEnd without moving.
			if (count_down < max_count_down)
			{
				y = y + sp_y;
			}

			count_down++;
			if (count_down >= max_count_down + 1)
			{
				isEnd = true;
			}
		}
		else
		{
			time_delay++;
			// Activates on the 41st update. The start y puts the item just above the top of the
			// view. sp_y spreads HEIGHT plus the item's height over 25 steps, so 460 + 40 = 500
			// gives 20 per update.
			if (time_delay > max_time_delay)
			{
				isAction = true;
				isdraw = true;
				count_down = 0;
				max_count_down = 25;
				this.set_position(GUIManager.WIDTH / 2, 0 - this.getHeight() / 2 - GamePlay.getInstance().screen.camera.y);
				sp_y = Math.abs(GUIManager.HEIGHT + getHeight() / 2 - (0 - getHeight() / 2)) / max_count_down;
			}
		}

		set_Position_Check_Again();
	}

	public void set_Position_Check_Again()
	{
		set_position_check(x - w_check / 2, y - h_check / 2);
	}

	public void paint(Graphics g)
	{
		if (isAction == true)
		{
			drawImage(g, Align);
		}
		else
		{
			// bien bao nhap nhay truoc khi trai cay roi
			if (time_delay % 3 != 0)
			{
				g.drawImage(imgBaoDong, GUIManager.WIDTH / 2, (int) (0.0 - GamePlay.getInstance().screen.camera.y), Graphics.HCENTER | Graphics.TOP);
			}
		}
	}
}
