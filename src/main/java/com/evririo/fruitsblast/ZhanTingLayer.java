/*
 * Shows a dimmed overlay with resume, restart, menu, help and sound buttons. Resume only hides the
 * overlay and clears GameScene.blPause. Restart and menu replace the running scene, and help
 * pushes a scene on top. The sound pair reads and flips an int preference that also sets the
 * background and effect volumes.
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

public class ZhanTingLayer extends ColorLayer {
	Button btNoSound = null;
	Button btSound = null;
	public ZhanTingLayer() {
		// Black at alpha 200 of 255 darkens whatever lies beneath without hiding it.
		super(new WYColor4B(0, 0, 0, 200));
		
		WYSize s = Director.getInstance().getWindowSize();
		Button btResume = Button.make(R.drawable.resume, R.drawable.resume, this, "on1Resume");
		btResume.setClickScale(1.2f);
		btResume.setPosition(s.width / 2 , 355);
		addChild(btResume);
		
		Button btRestart = Button.make(R.drawable.restart, R.drawable.restart, this, "on1Restart");
		btRestart.setClickScale(1.2f);
		btRestart.setPosition(s.width / 2 , 265);
		addChild(btRestart);
		
		
		Button btMenu = Button.make(R.drawable.menu, R.drawable.menu, this, "on1Menu");
		btMenu.setClickScale(1.2f);
		btMenu.setPosition(s.width / 2  , 175);
		addChild(btMenu);
	
		
		
		Button bthelp = Button.make(R.drawable.help, R.drawable.help, this, "on1Help");
		bthelp.setClickScale(1.2f);
		bthelp.setPosition(s.width - 50, s.height -35);
		addChild(bthelp);
		
		// btSound and btNoSound share one spot and one handler; exactly one is visible at a time,
		// chosen from the stored preference.
		btSound  = Button.make(R.drawable.yinyhue , R.drawable.yinyhue , this, "on1Sound");
		btSound.setClickScale(1.2f);
		btSound.setPosition(s.width - 140, s.height -35);
		addChild(btSound);
		
		btNoSound  = Button.make(R.drawable.yinxiao , R.drawable.yinxiao , this, "on1Sound");
		btNoSound.setClickScale(1.2f);
		btNoSound.setPosition(s.width - 140, s.height -35);

		addChild(btNoSound);
		// A missing preference reads as 0, which means sound on: both volumes at full and btSound
		// shown. Any value of 1 or more mutes both channels.
		int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound", 0);
		if(nSound < 1){
			btSound.setVisible(true);
			btNoSound.setVisible(false);
			AudioManager.setBackgroundVolume(1.0f);
			AudioManager.setEffectVolume(1.0f);
		}
		else{
			btSound.setVisible(false);
			btNoSound.setVisible(true);
			AudioManager.setBackgroundVolume(0.0f);
			AudioManager.setEffectVolume(0.0f);
		}
	}
	public void  on1Restart(){
		Director.getInstance().resumeUI();
		GameScene.blPause =false;
		setVisible(false);
    	Scene scene = Scene.make();						
		GameScene sGame = new GameScene(); 			
		scene.addChild(sGame, 0);
		Director.getInstance().replaceScene(scene);    
	}
	public void  on1Menu(){
		Director.getInstance().resumeUI();
		 GameScene.blPause =false;
		 setVisible(false);
		Scene scene = Scene.make();						
		MenuScene mmenu = new MenuScene(); 			
		scene.addChild(mmenu, 0);
		Director.getInstance().replaceScene(scene);    
	}
	/**
	 * Leaves the running scene in place; only this overlay and the shared pause flag change.
	 */
	public void  on1Resume(){
		Director.getInstance();
		setVisible(false);
		 GameScene.blPause =false;
		
	}
	/**
	 * pushScene keeps the current scene on the stack beneath the help scene, unlike the other
	 * buttons, which replace it.
	 */
	public void  on1Help(){
		Scene scene = Scene.make();						
		HelpScene mHelp = new HelpScene(); 			
		scene.addChild(mHelp);
		Director.getInstance().pushScene(scene);  
	}
	/**
	 * Re-reads the preference rather than the button state, writes the opposite value and applies
	 * matching volumes, so the choice holds the next time this layer is built.
	 */
	public void  on1Sound(){
		int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound", 0);
		if(nSound < 1){
			PrefUtil.setIntPref("liShuiGuoYiDaoQieSound",1);
			btSound.setVisible(false);
			btNoSound.setVisible(true);
			AudioManager.setBackgroundVolume(0.0f);
			AudioManager.setEffectVolume(0.0f);
		}
		else{
			PrefUtil.setIntPref("liShuiGuoYiDaoQieSound",0);
			btSound.setVisible(true);
			btNoSound.setVisible(false);
			AudioManager.setBackgroundVolume(1.0f);
			AudioManager.setEffectVolume(1.0f);
		}
	}
}
