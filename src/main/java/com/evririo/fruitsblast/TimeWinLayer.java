/*
 * Builds the end-of-round panel for the timed game. It holds a background, two bitmap-font number
 * labels filled by onSetFen, hidden win and fail banners, three hidden stars, and buttons to
 * restart, continue or return to the menu. Each button handler resumes the Director's UI, hides
 * the panel and replaces the current scene with a new one. Star drops are chained through the
 * action callback: onDongHua bounces one star into place with this layer registered on the drop,
 * and onStop shows and animates the next star while counting nXing down.
 */
package com.evririo.fruitsblast;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class TimeWinLayer extends Layer implements Action.Callback{

	Sprite spWin=null;
	Sprite spFailed=null;
	Sprite sXing1=null;
	Sprite sXing2=null;
	Sprite sXing3=null;
	Button btContinue=null;
	/**
	 * Counts finished star drops down from 3; onStop picks the next star from its value.
	 */
	int nXing=3;
	public TimeWinLayer() {
		WYSize s = Director.getInstance().getWindowSize();
        
        Sprite sBk = Sprite.make(R.drawable.gameover1);
        sBk.setPosition(s.width/2,s.height/2);
        addChild(sBk);
        
		
		label = new AtlasLabel[1+2];
		
		// Maps each digit character, 0x30 to 0x39 ('0' to '9'), to its rectangle in the number
		// texture. Glyphs are 25 dp tall with varying widths: '1' at x 20 is only 10 dp wide, and
		// each later digit starts 21 dp after the one before (30, 51, 72 and so on).
		CharMap map = CharMap.make();
		map.autoRelease();
		map.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(25)), 0x30);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20), 0,   ResolutionIndependent.resolveDp(10), ResolutionIndependent.resolveDp(25)), 0x31);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(30), 0,   ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x32);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(51), 0,   ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x33);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72), 0,   ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x34);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(93), 0,   ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x35);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(114), 0,  ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x36);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(135), 0,  ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x37);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(156), 0,  ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x38);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(177), 0,  ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), 0x39);
		
		
		Texture2D texture = Texture2D.make(R.drawable.number);
		
		// Anchor (0,0) pins the label's lower-left corner to the given position, so a longer
		// number grows to the right instead of around its centre.
		label[0] = AtlasLabel.make("1234567890", texture, map);
		
		label[0].setAnchor(0,0);
		label[0].setPosition(s.width/2+30,s.height/2+40);
		addChild(label[0]);
        
		// A second digit map, for the gamelevel texture. Glyphs are 30 dp tall; the first starts
		// at x 1 in raw units rather than resolved dp, and the later starts lie 23 to 25 dp apart.
		CharMap map1 = CharMap.make();
		map1.autoRelease();
		map1.mapChar(WYRect.make(1, 0, ResolutionIndependent.resolveDp(22), ResolutionIndependent.resolveDp(30)), 0x30);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(29), 0,  ResolutionIndependent.resolveDp(14), ResolutionIndependent.resolveDp(30)), 0x31);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(52), 0,  ResolutionIndependent.resolveDp(17), ResolutionIndependent.resolveDp(30)), 0x32);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(76), 0,  ResolutionIndependent.resolveDp(17), ResolutionIndependent.resolveDp(30)), 0x33);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 0,  ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), 0x34);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(123), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), 0x35);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(147), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), 0x36);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(172), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), 0x37);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(195), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), 0x38);
		map1.mapChar(WYRect.make(ResolutionIndependent.resolveDp(219), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), 0x39);
		
		
		Texture2D texNumber1 = Texture2D.make(R.drawable.gamelevel);
		
		label[1] = AtlasLabel.make("1234567890", texNumber1, map1);
		
		label[1].setAnchor(0,0);
		label[1].setPosition(s.width/2+30,s.height/2-25);
		addChild(label[1]);
		
	
		spWin = Sprite.make(R.drawable.win);
		spWin.setPosition(s.width/2,s.height/2+90);
		addChild(spWin);
		spWin.setVisible(false);

		spFailed = Sprite.make(R.drawable.failed);
		spFailed.setPosition(s.width/2,s.height/2+130);
		addChild(spFailed);
		spFailed.setVisible(false);
		
		Button btRestart = Button.make(R.drawable.restart,R.drawable.restart,this,"on1Restart");
		btRestart.setClickScale(1.2f);
		// Restart, continue and menu share one row 115 below centre, at -180, 0 and +180 from the
		// middle, so continue sits between the other two.
		btRestart.setPosition(s.width/2+180,s.height/2-115);
		addChild(btRestart);
		
		btContinue = Button.make(R.drawable.jixu,R.drawable.jixu,this,"on1Continue");
		btContinue.setClickScale(1.2f);
		btContinue.setPosition(s.width/2,s.height/2-115);
		addChild(btContinue);
		btContinue.setVisible(false);
		
		Button btMenu = Button.make(R.drawable.menu,R.drawable.menu,this,"on1Menu");
		btMenu.setClickScale(1.2f);
		btMenu.setPosition(s.width/2-180,s.height/2-115);
		addChild(btMenu);
		
		sXing1 = Sprite.make(R.drawable.xing);
		// The three stars sit on one row 32 below centre, at x offsets -123, -2 and +107.
		sXing1.setPosition(s.width/2-123,s.height/2-32);
		addChild(sXing1);
		sXing1.setVisible(false);
		
		sXing2 = Sprite.make(R.drawable.xing);
		sXing2.setPosition(s.width/2-2,s.height/2-32);
		addChild(sXing2);
		sXing2.setVisible(false);
		
		sXing3 = Sprite.make(R.drawable.xing);
		sXing3.setPosition(s.width/2+107,s.height/2-32);
		addChild(sXing3);
		sXing3.setVisible(false);
		
	}
	AtlasLabel[] label;
	
	public void on1Restart()
	{
		// Resumes the Director's UI and clears the pause flag before building a fresh
		// TimeGameScene. Its static level and time mode are not touched here, so the new scene
		// sees whatever values they already held.
		Director.getInstance().resumeUI();
		TimeGameScene.blPause = false;
		setVisible(false);
		
		Scene scene = Scene.make();
		TimeGameScene ms = new TimeGameScene();
		scene.addChild(ms, 0);
		Director.getInstance().replaceScene(scene);
	}
	
	/**
	 * Moves to the next level of the regular game. GameScene's static level index is raised by one
	 * before the new GameScene is built, and it is GameScene's pause flag, not TimeGameScene's,
	 * that gets cleared.
	 */
	public void on1Continue()
	{
		Director.getInstance().resumeUI();
		GameScene.blPause = false;
		setVisible(false);
		
		Scene scene = Scene.make();
		GameScene.nCurrentGuanKa++;
		GameScene ms = new GameScene();
		scene.addChild(ms, 0);
		Director.getInstance().replaceScene(scene);
	}
	
	/**
	 * Returns to the main menu; like on1Continue, it clears GameScene's pause flag.
	 */
	public void on1Menu()
	{
		Director.getInstance().resumeUI();
		GameScene.blPause = false;
		setVisible(false);
		
		Scene scene = Scene.make();
		MenuScene mmenu = new MenuScene();
		scene.addChild(mmenu, 0);
		Director.getInstance().replaceScene(scene);
	}
	
	/**
	 * nFen goes to the upper label (number texture) and nBest to the lower one (gamelevel
	 * texture), each as plain decimal text.
	 */
	public void onSetFen(int nFen,int nBest)
	{
		label[0].setText(String.valueOf(nFen));
		label[1].setText(String.valueOf(nBest));
	}
	
	public void RunDongHua()
	{
		
	}
	
	private void onDongHua(Sprite sp) {

		// The star starts 200 units above its current position and drops back to it over 1 second
		// with a bounce ease. The second step moves from that position to itself, so it only holds
		// the star there for another second.
		IntervalAction moveUp = (MoveTo) MoveTo.make(1, sp.getPositionX(), sp.getPositionY()+200,sp.getPositionX(),sp.getPositionY()).autoRelease();
		IntervalAction moveDown = (MoveTo) MoveTo.make(1, sp.getPositionX(), sp.getPositionY(),sp.getPositionX(),sp.getPositionY()).autoRelease();
        IntervalAction action = (IntervalAction) Sequence.make(EaseBounceIn.make(moveUp), EaseBounceIn
				.make(moveDown)).autoRelease();//一个播放时间
        // The callback is registered on the dropping step, which ties each finished drop to
        // onStop.
        moveUp.setCallback(this);
		sp.runAction(action);

	}

	@Override
	public void onStart(int arg0) {
	}
	/**
	 * Each finished drop lowers nXing by one. Reaching 2 drops star 2. Reaching 1 drops star 3,
	 * unless star 2 is not showing yet, in which case star 2 drops. Below 1 no further drop
	 * starts.
	 */
	@Override
	public void onStop(int arg0) {
				nXing--;
				
               if(nXing==1)
               {
            	   if(!sXing2.isVisible())
                  	{
                  		 sXing2.setVisible(true);
                  		 onDongHua(sXing2);
                  	}else
                  	{
                  		sXing3.setVisible(true);
                  		onDongHua(sXing3);
                  	}
               }
               
               if(nXing==2)
              	{
              		 sXing2.setVisible(true);
              		 onDongHua(sXing2);
              	}
	}

	@Override
	public void onUpdate(int arg0, float arg1) {
		
	}
	
	
}
