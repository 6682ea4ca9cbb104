/*
 * Pause overlay for the timed game: a translucent black layer with resume, restart, menu and help
 * buttons and a sound toggle. Sound state is an int preference in which any value below 1 means
 * on. The constructor applies it to the AudioManager volumes and shows the matching one of two
 * buttons stacked at the same spot. on1Sound flips the preference, the buttons and the volumes
 * together.
 */
package com.evririo.fruitsblast;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;

public class TimeZhanTingLayer extends ColorLayer {
	Button btSound=null;
	Button btNoSound=null;
	public TimeZhanTingLayer() {
		// Alpha 200 of 255 dims the game behind the overlay while leaving it visible.
		super(new WYColor4B(0,0,0,200));
		WYSize s = Director.getInstance().getWindowSize();
		
		Button btResume = Button.make(R.drawable.resume,R.drawable.resume,this,"on1Resume");
		btResume.setClickScale(1.2f);
		// These three buttons use fixed y values (355, 265, 175) rather than values derived from
		// the window height.
		btResume.setPosition(s.width/2,355);
		addChild(btResume);
		
		
		Button btRestart = Button.make(R.drawable.restart,R.drawable.restart,this,"on1Restart");
		btRestart.setClickScale(1.2f);
		btRestart.setPosition(s.width/2,265);
		addChild(btRestart);
		
		Button btMenu = Button.make(R.drawable.menu,R.drawable.menu,this,"on1Menu");
		btMenu.setClickScale(1.2f);
		btMenu.setPosition(s.width/2,175);
		addChild(btMenu);
		
		
		Button bthelp = Button.make(R.drawable.help,R.drawable.help,this,"on1Help");
		bthelp.setClickScale(1.2f);
		bthelp.setPosition(s.width-50,s.height-35);
		addChild(bthelp);

		
		btSound = Button.make(R.drawable.yinyhue, R.drawable.yinyhue, this, "on1Sound");
		btSound.setClickScale(1.2f);
		btSound.setPosition(s.width-140, s.height-35);
		addChild(btSound);
		
		// Both sound buttons share one position and one handler, and only the one matching the
		// stored setting is visible, so a tap on either reaches on1Sound.
		btNoSound = Button.make(R.drawable.yinxiao, R.drawable.yinxiao, this, "on1Sound");
		btNoSound.setClickScale(1.2f);
		btNoSound.setPosition(s.width-140, s.height-35);
		addChild(btNoSound);
		
		int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound", 0);
		if(nSound<1) {
			btSound.setVisible(true);
			btNoSound.setVisible(false);
			AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);
		}else{
			btSound.setVisible(false);
			btNoSound.setVisible(true);
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);
		}
		
	}


	public void on1Restart()
	{
		Director.getInstance().resumeUI();
		TimeGameScene.blPause = false;
		setVisible(false);
		
		Scene scene = Scene.make();
		TimeGameScene ms = new TimeGameScene();
		scene.addChild(ms, 0);
		Director.getInstance().replaceScene(scene);
		
	}
	
	public void on1Menu()
	{
		Director.getInstance().resumeUI();
		TimeGameScene.blPause = false;
		setVisible(false);
		
		Scene scene = Scene.make();
		MenuScene mmenu = new MenuScene();
		scene.addChild(mmenu, 0);
		Director.getInstance().replaceScene(scene);
	}
	
	/**
	 * Only hides the overlay and clears the pause flag; the current scene stays in place.
	 */
	public void on1Resume()
	{
		Director.getInstance();
		setVisible(false);
		TimeGameScene.blPause = false;
	}
	
	public void on1Help()
	{
		Scene scene = Scene.make();
		scene.addChild(new HelpScene());
		// pushScene keeps this scene on the Director's stack, so popping the help scene returns to
		// the paused game.
		Director.getInstance().pushScene(scene);
	}
	
	public void on1Sound(){
		
		int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound", 0);
		
		if(nSound<1){
			PrefUtil.setIntPref("liShuiGuoYiDaoQieSound", 1);
			btSound.setVisible(false);
			btNoSound.setVisible(true);
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);
		}else {
			PrefUtil.setIntPref("liShuiGuoYiDaoQieSound", 0);
			btSound.setVisible(true);
			btNoSound.setVisible(false);
			AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);
			
		}
		
	}

}
