/*
 * Shows the time-mode menu: a full-screen background and four buttons stacked down the middle,
 * each starting a timed game of its own length. Each handler writes TimeGameScene's static
 * settings, builds a fresh TimeGameScene inside a new Scene, and swaps it in through the Director.
 */
package com.evririo.fruitsblast;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

public class TimeGuanScene extends Scene{

	Sprite background = null;

	public TimeGuanScene() {
		WYSize s = Director.getInstance().getWindowSize();
		

		background = Sprite.make(R.drawable.background);
		background.setPosition(s.width / 2, s.height / 2);
		background.autoRelease();
		background.setContentSize(s.width, s.height);
		background.setAutoFit(true);
		background.setBlend(false);
		// Z order -10 keeps the background behind the buttons, which are added at the default
		// order.
		addChild(background, -10);
		
		
		// The last argument names the method called on this scene when the button is tapped, so it
		// must match a handler's name exactly. The buttons sit 80 units apart, starting 100 below
		// the top.
		Button btTime1 = Button.make(R.drawable.min1,R.drawable.min1,this,"on1Min1");
		btTime1.setClickScale(1.2f);
		btTime1.setPosition(s.width/2,s.height-100);
		addChild(btTime1);
		
		Button btTime2 = Button.make(R.drawable.min2,R.drawable.min2,this,"on1Min2");
		btTime2.setClickScale(1.2f);
		btTime2.setPosition(s.width/2,s.height-180);
		addChild(btTime2);
		
		Button btTime5 = Button.make(R.drawable.min5,R.drawable.min5,this,"on1Min5");
		btTime5.setClickScale(1.2f);
		btTime5.setPosition(s.width/2,s.height-260);
		addChild(btTime5);
		
		Button btTime10 = Button.make(R.drawable.min10,R.drawable.min10,this,"on1Min10");
		btTime10.setClickScale(1.2f);
		btTime10.setPosition(s.width/2,s.height-340);
		addChild(btTime10);
		
	}
	
	public void on1Min1()
	{
		Scene scene = Scene.make();
		// The statics are written before construction, so anything the TimeGameScene constructor
		// reads from them already holds the new values. nTimeMode matches the number on the
		// button, here 1.
		TimeGameScene.nCurrentGuanKa = 24;
		
		TimeGameScene.nTimeMode = 1;
		TimeGameScene ms = new TimeGameScene();
		scene.addChild(ms, 0);
		TimeGameScene.blPause = false;
		Director.getInstance().replaceScene(scene);
		
	}
	
	public void on1Min2()
	{
		Scene scene = Scene.make();
		TimeGameScene.nCurrentGuanKa = 24;
		
		TimeGameScene.nTimeMode = 2;
		TimeGameScene ms = new TimeGameScene();
		scene.addChild(ms, 0);
		TimeGameScene.blPause = false;
		Director.getInstance().replaceScene(scene);
		
	}
	
	public void on1Min5()
	{
		Scene scene = Scene.make();
		TimeGameScene.nCurrentGuanKa = 24;
		
		TimeGameScene.nTimeMode = 5;
		TimeGameScene ms = new TimeGameScene();
		scene.addChild(ms, 0);
		TimeGameScene.blPause = false;
		Director.getInstance().replaceScene(scene);
		
	}
	
	public void on1Min10()
	{
		Scene scene = Scene.make();
		TimeGameScene.nCurrentGuanKa = 24;
		
		TimeGameScene.nTimeMode = 10;
		TimeGameScene ms = new TimeGameScene();
		scene.addChild(ms, 0);
		TimeGameScene.blPause = false;
		Director.getInstance().replaceScene(scene);
		
	}
}
