/*
 * Owns the game's shared sound objects. loadSound creates the menu music, the die and game-over
 * sounds and a small pool of jump sounds; the other methods play, stop or release them according
 * to GUIManager.isPlaySound and STATE.currentState. loadSound has to run before the play and
 * switch methods, and destroy clears everything so a later loadSound builds it again.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;

public class StaticSound {

	public static CSound Sou_bg_menu;
	public static CSound Sou_Die;
	public static CSound Sou_EndGame;
	public static CSound [] Sou_Jump;

	
	public static void loadSound() {
		try {
			// Each null check makes repeat calls keep existing sounds; a failure part way leaves
			// the earlier ones loaded and is only logged.
			if (Sou_bg_menu == null) {
				Sou_bg_menu = new CSound("/bg.mp3", -1, 100, true);
			}
			if (Sou_EndGame == null) {
				Sou_EndGame = new CSound("/gameover.wav", 1, 100, true);
			}
			if (Sou_Die == null) {
				Sou_Die = new CSound("/die.mp3", 1, 100, true);
			}
			
			// several instances so jump sounds can overlap
			if (Sou_Jump == null) {
				Sou_Jump= new CSound[3];
				for(int i=0;i<Sou_Jump.length;i++){
					Sou_Jump[i] = new CSound("/jump.wav", 1, 100, true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi load âm thanh " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
	}

	/**
	 * Round-robin cursor: with 3 instances it goes 0, 1, 2, 0, so each new jump starts on a
	 * different instance than the last one.
	 */
	public static int index_Sou_Jump=0;
	public static void play_Sou_Jump(){
		Sou_Jump[index_Sou_Jump].play();
		index_Sou_Jump++;
		index_Sou_Jump%=Sou_Jump.length;
	}

	/**
	 * Stops and nulls each sound so loadSound rebuilds them, and marks sound as off.
	 */
	public static void destroy() {
		GUIManager.isPlaySound=false;
		if (Sou_bg_menu != null) {
			Sou_bg_menu.stop();
			Sou_bg_menu = null;
		}
		if(Sou_EndGame!=null){
			Sou_EndGame.stop();
			Sou_EndGame=null;
		}
		if(Sou_Die!=null){
			Sou_Die.stop();
			Sou_Die=null;
		}
		if(Sou_Jump!=null){
			for(int i=0;i<Sou_Jump.length;i++){
				Sou_Jump[i].stop();
			}
			Sou_Jump=null;
		}
		
		GUIManager.isPlaySound=false;

	}

	/**
	 * Toggles the flag first, then acts on the new value; turning it on leaves the music silent
	 * while STATE.currentState is 5.
	 */
	public static void Switch_ON_OFF_SoundBG() {
		GUIManager.isPlaySound = !GUIManager.isPlaySound;
		if (GUIManager.isPlaySound == true) {
			if (STATE.currentState != 5){
				Sou_bg_menu.play();
			}
		}
		else{				
			Sou_bg_menu.stop();
		}
	}

	/**
	 * Does nothing when sound is off; the die and jump sounds are not stopped here.
	 */
	public static void stopAll() {
		if (GUIManager.isPlaySound == true) {
			if (Sou_bg_menu != null) {
				Sou_bg_menu.stop();
			}
			if(Sou_EndGame != null ){
				Sou_EndGame.stop();				
			}
		}

	}

	public static void resume() {
		if (GUIManager.isPlaySound == true) {
			// background music stays off in these states
			if ( 
					STATE.currentState == 7 || STATE.currentState == 8
					|| STATE.currentState == 6 || STATE.currentState == 10
					|| STATE.currentState == 12 || STATE.currentState == 13
				) {
				Sou_bg_menu.stop();
			} else if (STATE.currentState != 5) {
				
					Sou_bg_menu.play();
				
			}
		}
	}
}
