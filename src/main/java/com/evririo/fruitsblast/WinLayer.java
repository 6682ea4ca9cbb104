/*
 * Builds a result panel with a digit score label, one of two header sprites (spWin or spFailed),
 * three sXing sprites and restart, continue and menu buttons. The owner calls onSetFen first to
 * fill in the score, pick the win or failed layout and store nXing, then RunDongHua to animate the
 * sXing sprites one after another. Each finished animation calls back into onStop, which starts
 * the next one. Every button resumes the Director, clears GameScene.blPause and replaces the
 * running scene.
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

public class WinLayer extends Layer implements Action.Callback{
	Sprite spWin = null;
	Sprite spFailed = null;
	
	Sprite sXing1 = null;
	Sprite sXing2 = null;
	Sprite sXing3 = null;
	
	Button btContinue = null;
	Button btMenu = null;
	Button btRestart = null;
	/**
	 * Count of sXing sprites to reveal. onSetFen sets it and onStop decrements it as the animation
	 * chain runs, so it reads 0 once the chain has ended.
	 */
	int nXing  = 3;
	public  WinLayer(){
		WYSize s = Director.getInstance().getWindowSize();
		Sprite sBk = Sprite.make(R.drawable.kuang);
		sBk.setPosition(s.width / 2, s.height / 2);
		addChild(sBk);
		label = new        AtlasLabel[3];
        final CharMap map = CharMap.make();
        map.autoRelease();
        // Each mapChar ties one digit to its rect in the number texture as left, top, width and
        // height, all resolved from dp. The glyphs sit side by side along the top row, which lets
        // AtlasLabel draw any digit string.
        map.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(25)), '0');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20), 0, ResolutionIndependent.resolveDp(10), ResolutionIndependent.resolveDp(25)), '1');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(30), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '2');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(51), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '3');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '4');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(93), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '5');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(114), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '6');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(135), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '7');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(156), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '8');
        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(177), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '9');
        
        final Texture2D texture = Texture2D.make(R.drawable.number);       
        // The starting text is replaced by onSetFen; anchor 0,0 makes the position the label's
        // lower-left corner.
        label[0] = AtlasLabel.make("1234567890", texture, map);
        label[0].setAnchor(0, 0);
        label[0].setPosition(s.width /2+30,s.height / 2 + 40);
        addChild(label[0]);
        
        spWin = Sprite.make(R.drawable.win);
		spWin.setPosition(s.width / 2, s.height / 2+130);
		addChild(spWin);
		
		spFailed = Sprite.make(R.drawable.failed);
		spFailed.setPosition(s.width / 2, s.height / 2+130);
		addChild(spFailed);
		// spWin and spFailed share one position, and onSetFen keeps exactly one of them visible.
		spFailed.setVisible(false);
		
		btRestart = Button.make(R.drawable.restart, R.drawable.restart, this, "on1Restart");
		btRestart.setClickScale(1.2f);
		btRestart.setPosition(s.width / 2 , s.height / 2-115);
		addChild(btRestart);
		
		btContinue = Button.make(R.drawable.jixu, R.drawable.jixu, this, "on1Continue");
		btContinue.setClickScale(1.2f);
		btContinue.setPosition(s.width / 2 + 180  , s.height / 2-115);
		addChild(btContinue);
		
		
		btMenu = Button.make(R.drawable.menu, R.drawable.menu, this, "on1Menu");
		btMenu.setClickScale(1.2f);
		btMenu.setPosition(s.width / 2 - 180  , s.height / 2-115);
		addChild(btMenu);
		
		sXing1 = Sprite.make(R.drawable.xing);
		sXing1.setPosition(s.width / 2 -123 , s.height / 2-32);
		addChild(sXing1);
		// The three sXing sprites start hidden; onSetFen or the animation chain reveals them.
		sXing1.setVisible(false);
		
		sXing2 = Sprite.make(R.drawable.xing);
		sXing2.setPosition(s.width / 2 -2 , s.height / 2-32);
		addChild(sXing2);
		sXing2.setVisible(false);
		
		sXing3 = Sprite.make(R.drawable.xing);
		sXing3.setPosition(s.width / 2 +107 , s.height / 2-32);
		addChild(sXing3);
		sXing3.setVisible(false);
	}
	/**
	 * GameScene.blPause is static and so outlives scenes; it is reset here so the pause set while
	 * this panel was up does not carry into the new GameScene.
	 */
	public void  on1Restart(){
		Director.getInstance().resumeUI();
		GameScene.blPause =false;
		setVisible(false);
    	Scene scene = Scene.make();						
		GameScene sGame = new GameScene(); 			
		scene.addChild(sGame, 0);
		Director.getInstance().replaceScene(scene);    
	}
	public void  on1Continue(){
		Director.getInstance().resumeUI();
		GameScene.blPause =false;
		setVisible(false);
    	Scene scene = Scene.make();						
    	// Incremented before new GameScene() runs, so anything that reads nCurrentGuanKa while the
    	// new scene is built sees the next value.
    	GameScene.nCurrentGuanKa ++;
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
	
	AtlasLabel[] label;
	/**
	 * Call before RunDongHua, because the nXing stored here and the sXing3 visibility set here
	 * decide which sprites the chain animates. On a win, restart sits in the centre and continue
	 * on the right. On a loss, continue is hidden and restart moves into the right-hand slot.
	 */
	public void onSetFen(int nFen,int nXing1,Boolean blWin){
		WYSize s = Director.getInstance().getWindowSize();

		label[0].setText(String.valueOf(nFen));
		nXing = nXing1;
		if(blWin){
			spWin.setVisible(true);
			spFailed.setVisible(false);
			btContinue.setVisible(true);
			btContinue.setPosition(s.width / 2 + 180  , s.height / 2-115);
			btRestart.setPosition(s.width / 2  , s.height / 2-115);
		}
		 else {
			spWin.setVisible(false);
			spFailed.setVisible(true);
			btContinue.setVisible(false);
			btContinue.setPosition(s.width / 2 , s.height / 2-115);
			btRestart.setPosition(s.width / 2 + 180 , s.height / 2-115);
		}
		// Shows the first nXing sprites in order; values outside 0 to 3 leave their visibility as
		// it was.
		switch(nXing){
			case 0 :
				sXing1.setVisible(false);
				sXing2.setVisible(false);
				sXing3.setVisible(false);
			break;
			case 1:
				sXing1.setVisible(true);
				sXing2.setVisible(false);
				sXing3.setVisible(false);
			break;
			case 2 :
				sXing1.setVisible(true);
				sXing2.setVisible(true);
				sXing3.setVisible(false);
			break;
			case 3 :
				sXing1.setVisible(true);
				sXing2.setVisible(true);
				sXing3.setVisible(true);
			break;
		}
	}
	/**
	 * Starts the chain with sXing1; with nXing 0 nothing animates.
	 */
	public void RunDongHua(){
		if(nXing > 0){
			sXing1.setVisible(true);
			DongHua(sXing1);
		}
	}
	private void DongHua(Sprite nSprite){
		// Despite its name, up starts 200 above the sprite and moves down to its current spot over
		// one second. down starts and ends at that same spot, so it only holds the sprite still
		// for another second.
		MoveTo up      = (MoveTo) MoveTo.make(1.0f, nSprite.getPositionX(), nSprite.getPositionY() + 200, nSprite.getPositionX(), nSprite.getPositionY()).autoRelease();
		MoveTo down = (MoveTo) MoveTo.make(1.0f, nSprite.getPositionX(), nSprite.getPositionY(), nSprite.getPositionX(), nSprite.getPositionY()).autoRelease();
    	 IntervalAction  Seq = (IntervalAction)Sequence.make(EaseBounceIn.make(up), EaseBounceIn.make(down)).autoRelease();
    	
    	// Only up carries the callback, so onStop runs once per animated sprite, when its drop
    	// ends.
    	up.setCallback(this);
    	nSprite.runAction(Seq);

	}
	@Override
	public void onStart(int arg0) {
		
	}
	@Override
	public void onStop(int arg0) {
		// Worked chain with nXing 3: onSetFen shows all three sprites and sXing1 drops. The count
		// then becomes 2 and sXing2 drops, then 1 with sXing3 visible so sXing3 drops, then 0 and
		// the chain stops. With nXing 2, sXing3 is hidden, so when the count reaches 1 sXing2
		// drops instead.
		nXing--;
		if(nXing ==1){
			if(!sXing3.isVisible()){
				sXing2.setVisible(true);
				DongHua(sXing2);
			}
			else {
				sXing3.setVisible(true);
				DongHua(sXing3);
			}
		}
		if(nXing == 2){
			sXing2.setVisible(true);
			DongHua(sXing2);
			
		}
	}
	@Override
	public void onUpdate(int arg0, float arg1) {
		
	}
}
