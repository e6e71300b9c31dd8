/*
 * Holds the game's fixed user-facing texts as two-element String arrays, one entry per language,
 * plus the current language index that picks between them. Callers read a message as
 * ARRAY[StaticMessage.langue], so every array used this way needs an entry at both index 0 and
 * index 1.
 */
package braveNia.game.Pages.Util;

public class StaticMessage {

	// 0: Tiếng VIệt - 1: Tiếng Anh
	public static final int VietNamese = 0;
	public static final int EngLish = 1;
	/**
	 * Current language, starting at VietNamese. Because it is a mutable static, changing it
	 * switches every later lookup at once: setting it to EngLish makes SHOP[langue] give "Shop".
	 */
	public static int langue = VietNamese;

	/**
	 * Most arrays are non-final, so code can replace a whole array or any entry at run time. The
	 * final ones below only fix the array reference; their elements stay writable.
	 */
	public static String CLOSE[] = { "Đóng", "Close" };
	public static String BACK[] = { "Trở lại", "Back" };
	public static String PAUSE[] = { "Dừng", "Pause" };
	public static String SHOP[] = { "Cửa hàng", "Shop" };
	public static String SKIP[] = { "Bỏ qua", "Skip" };

	public static String ASK_TO_PLAY_SOUND[] = {
			"Bạn có muốn mở âm thanh?",
			"Do you want to enable sound?" };

	public static String BUY_SUCCESS[] = { "Mua thành công!", "Buy successful!" };

	/**
	 * Entries of one array need not share a layout; here only the Vietnamese text carries a line
	 * break.
	 */
	public static String ASK_WHEN_OVER_SIDE[] = {
			"Game không hỗ trợ đầy đủ trên màn hình này.\n bạn có muốn tiếp tục chơi?",
			"Your screen is not suitable. Do you want to continue?" };

	public static String ASK_TO_OUT_GAME[] = {
			"Bạn có muốn thoát game?",
			"Do you want to quit game?" };

	public static String ASK_TO_GIVE_UP[] = {
			"Bạn có muốn dừng cuộc chơi?",
			"Do you want to give up?" };

	public static String ASK_TO_SAVE_SCORE[] = { "", "" };
	public static String ASK_TO_PLAY_GAME_WHEN_LIFE_EQUAL_0[] = {
			"Bạn đã hết lượt chơi!", "A" };

	public static String SEND_SMS_FAIL[] = { "Gửi tin nhắn thất bại!",
			"Send SMS failed!" };

	public static String SEND_SMS_SUCCESS[] = { "Gửi tin nhắn thành công!",
			"Send SMS successful!" };

	public static String SAVE_SUCCESS[] = { "Lưu điểm thành công.",
			"Your score has been saved." };

	public static String SAVE_FAIL[] = { "Lưu điểm thất bại.",
			"Save unsuccess." };

	public static final String infoNotEnough[] = { "Tên không được là chuỗi rỗng",
			"Your name is not a blank string." };
	public static final String INVALID_INPUT[] = { "Không được có ký tự đặc biệt",
			"Your name must not have special characters." };

	public static String ASK_TO_UNLOCK_STAGE[] = { "", "" };

	public static String SHARE_SUCESS[] = { "Chia sẻ thành công!", "Share successful!" };
	public static String SHARE_FAIL[] = { "Chia sẻ thất bại!", "Share failed!" };

	/**
	 * Image and score posting reuse the sharing wording, so FacebookAPI's separate publish
	 * listeners show identical toasts.
	 */
	public static String POST_IMAGE_SUCESS[] = { "Chia sẻ thành công!", "Share successful!" };
	public static String POST_IMAGE_FAIL[] = { "Chia sẻ thất bại!", "Share failed!" };

	public static String POST_SCORE_SUCESS[] = { "Chia sẻ thành công!", "Share successful!" };
	public static String POST_SCORE_FAIL[] = { "Chia sẻ thất bại!", "Share failed!" };

	public static String INVATE_SUCESS[] = { "Gửi yêu cầu thành công!", "Send successful!" };
	public static String INVATE_FAIL[] = { "Gửi yêu cầu thất bại!", "Send failed!" };
	
	public static String SEND_REQUEST_SUCESS[] = { "Gửi yêu cầu thành công!", "Send successful!" };
	public static String SEND_REQUEST_FAIL[] = { "Gửi yêu cầu thất bại!", "Send failed!" };


	/**
	 * Tutorial texts for steps numbered 1 to 5, each final as a reference; in the first one both
	 * languages keep a \n break.
	 */
	public static final String stDemo_1[] = { "Nào ta bắt đầu.\n Chú ý đừng nhảy vào gai nhé!", "Let's begin.\n And do not jump on the spikes!" };
	public static final String stDemo_2[] = { "Bạn hãy nhảy lên những chiếc lá.", "You have to jump on leaves." };
	public static final String stDemo_3[] = { "Chạm vào nút bên trái màn hình để nhảy.", "Touch the button on the left of the screen to jump." };
	public static final String stDemo_4[] = { "Tốt lắm! Bây giờ bạn hãy chạm vào nút bên phải màn hình để nhảy.", "Good! Now you touch the button to the right of the screen to jump." };
	public static final String stDemo_5[] = { "Tốt lắm! Chúng ta bắt đầu cuộc rượt đuổi nhé!", "Good! We'll start right now!" };

}
