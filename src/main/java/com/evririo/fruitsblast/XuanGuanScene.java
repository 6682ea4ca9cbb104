/*
 * Builds a paged selection screen: a full-screen background and a PageControl holding three pages
 * of numbered buttons, 1 to 20, 21 to 40 and 41 to 47. CreateGuanKaLayer lays out each page five
 * to a row. It picks each button's look from an int stored under "liShuiGuoXing" plus the entry
 * number. Tapping an entry whose value is 0 to 3 calls on1XuanGuan, which stores the number in
 * GameScene.nCurrentGuanKa and swaps in a new GameScene. Entries with value 11 get a button whose
 * handler does nothing.
 */
package com.evririo.fruitsblast;

import android.util.Log;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class XuanGuanScene extends Scene implements PageControl.IPageControlCallback{

    Sprite background = null;
    PageControl pageControl;
	
    public XuanGuanScene(){
    	 WYSize s = Director.getInstance().getWindowSize();

    	
        background = Sprite.make(R.drawable.background);
        background.setPosition(s.width / 2, s.height / 2);
        background.autoRelease();
        background.setContentSize(s.width, s.height);
        // The sprite is sized to the window and auto-fit is enabled so it covers the screen; z
        // order -10 keeps it behind the pages.
        background.setAutoFit(true);
        background.setBlend(false);
        addChild(background, -10);
    	
        pageControl = PageControl.make();
        pageControl.setCallback(this);
        // Pages are spaced one window width apart, resolved through DP.
        pageControl.setPageSpacing(DP(s.width));
        pageControl.setInitialPage(0);
        pageControl.setPosition(0, -70.0f);
        addChild(pageControl);
        Label helloLabel = Label.make("Hello one");
        helloLabel.setPosition(200, 200);
        // Each page's first number must follow on from the previous page's range, because button
        // numbers and preference keys are computed as nJie + n - 1.
        ColorLayer lay1 = CreateGuanKaLayer(1,20);
        pageControl.addPage(lay1);
        lay1 = CreateGuanKaLayer(21,20);
        pageControl.addPage(lay1);
        lay1 = CreateGuanKaLayer(41,7);
        pageControl.addPage(lay1);
        
        DotPageIndicator indicator = DotPageIndicator.make(Texture2D.make(R.drawable.thumb),Texture2D.make(R.drawable.joystick_rocker));
        indicator.setPosition(s.width / 2, DP(s.height + 50));
        pageControl.setPageIndicator(indicator);
    	
    }
    /**
     * Resolves a dp value through ResolutionIndependent for the current screen.
     */
    private float DP(float v) {
	    return ResolutionIndependent.resolveDp(v);
	}

	/**
	 * Required by the interface; each page button carries its own selector, so page events need no
	 * handling here.
	 */
	@Override
	public void onPageChanged(int fromPage, int toPage) {
		
	}

	@Override
	public void onPageClicked(int page, int index) {
		
	}

	@Override
	public void onPagePositionChanged(int fromPage, int toPage,
			float positionOffset) {
	
	}
	/**
	 * 创建游戏关卡界面
	 */
    private ColorLayer  CreateGuanKaLayer(int nJie,int nMax){
    	// Returns one page. For n from 1 to nMax, entry nJie + n - 1 gets a button on a
    	// five-column grid, plus a digit label unless its value is 11.
    	WYSize s = Director.getInstance().getWindowSize();
    	int  nRow,nCol;
    	// Alpha 0 makes the page layer fully transparent, so only its children show.
    	ColorLayer layer = ColorLayer.make(new WYColor4B(0xff, 0, 0, 0));   
    	layer.setContentSize(s.width-100, s.height-60);
    	for(int n=1;n<nMax+1;n++) {
    		// Grid example for n = 7: nRow = (7-1)/5 = 1 and nCol = 7 - 5 = 2, then nRow becomes
    		// 2. Columns therefore run 1 to 5 and rows start at 1. The button then lands at x =
    		// 2*100+45 = 245 and y = height - 2*100 + 65.
    		nRow = (n-1) / 5;
    		nCol = n - nRow * 5;
    		nRow ++;
    		String strLev = "liShuiGuoXing" + String.valueOf(nJie +n-1);
    		String  strLevN;
    		Button bt = null;
    		
    		//第一关的 水果不需要解锁直接进入
    		int  nXing =0;   		 
    		// nJie is 1, 21 or 41 here, so only the very first entry of the first page defaults to
    		// 0 when nothing is stored. Every other entry defaults to 11.
    		if(n<2 && nJie < 3){
        		nXing = PrefUtil.getIntPref(strLev, 0);      		
				
    		}
    		else {
    			nXing = PrefUtil.getIntPref(strLev, 11);
    		}
    		if(nJie + n -1 > 1){
    			strLevN = "liShuiGuoXing" + String.valueOf(nJie +n-2);
    			PrefUtil.getIntPref(strLevN, 11);
 
    		}
    		Log.e("Touch", "XX:" + nXing);
    		NinePatchSprite normal;
    		NinePatchSprite pressed;
    		
    		// Values 0 to 3 choose the guan0, guan, guan2 or guan3 texture. Each is cropped to an
    		// 81 dp square for both states and bound to on1XuanGuan with the entry number as its
    		// int argument.
    		if(nXing  ==0){
	    		normal = NinePatchSprite.make(Texture2D.make(R.drawable.guan0), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		pressed = NinePatchSprite.make(Texture2D.make(R.drawable.guan0), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		normal.setContentSize(DP(81.0f), DP(81.0f));
	    		pressed.setContentSize(DP(81.0f), DP(81.0f));
	    		bt = Button.make(normal,pressed,null,null,new TargetSelector(this,  "on1XuanGuan(int)", new Object[]{nJie +n-1}));

    		}
    		if(nXing ==1){
	    		 normal = NinePatchSprite.make(Texture2D.make(R.drawable.guan), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		 pressed = NinePatchSprite.make(Texture2D.make(R.drawable.guan), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		normal.setContentSize(DP(81.0f), DP(81.0f));
	    		pressed.setContentSize(DP(81.0f), DP(81.0f));
	    		bt = Button.make(normal,pressed,null,null,new TargetSelector(this,  "on1XuanGuan(int)", new Object[]{nJie +n-1}));
    		}
    		if(nXing ==2){
	    		 normal = NinePatchSprite.make(Texture2D.make(R.drawable.guan2), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		 pressed = NinePatchSprite.make(Texture2D.make(R.drawable.guan2), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		normal.setContentSize(DP(81.0f), DP(81.0f));
	    		pressed.setContentSize(DP(81.0f), DP(81.0f));
	    		bt = Button.make(normal,pressed,null,null,new TargetSelector(this,  "on1XuanGuan(int)", new Object[]{nJie +n-1}));
    		}
    		if(nXing ==3){
	    		 normal = NinePatchSprite.make(Texture2D.make(R.drawable.guan3), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		 pressed = NinePatchSprite.make(Texture2D.make(R.drawable.guan3), WYRect.make(DP(0.0f), DP(0.0f), DP(81.0f), DP(81.0f)));
	    		normal.setContentSize(DP(81.0f), DP(81.0f));
	    		pressed.setContentSize(DP(81.0f), DP(81.0f));

	    		bt = Button.make(normal,pressed,null,null,new TargetSelector(this,  "on1XuanGuan(int)", new Object[]{nJie +n-1}));
    		}
	
    		// Value 11 gets the suo image instead, and the entry gets no number label.
    		if(nXing == 11){
    			bt = Button.make(R.drawable.suo, R.drawable.suo, this, "on1XuanGuanSuo");
    		}
    		// Columns step 100 across starting at 145; rows step 100 down from the top.
    		float f = nCol*100+45;
		    bt.setPosition(f,s.height - nRow*100 +65);
			layer.addChild(bt);
			if(nXing != 11){
				// A fresh digit map is built for every labelled button, with glyph rects taken
				// from the levelnumber texture row in dp.
				CharMap map = CharMap.make();
				map.autoRelease();
		        map.mapChar(WYRect.make(1, 0, ResolutionIndependent.resolveDp(32), ResolutionIndependent.resolveDp(36)), '0');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(35), 0, ResolutionIndependent.resolveDp(27), ResolutionIndependent.resolveDp(36)), '1');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72), 0, ResolutionIndependent.resolveDp(32), ResolutionIndependent.resolveDp(36)), '2');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(107), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '3');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(143), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '4');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(179), 0, ResolutionIndependent.resolveDp(29), ResolutionIndependent.resolveDp(36)), '5');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(213), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '6');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(247), 0, ResolutionIndependent.resolveDp(29), ResolutionIndependent.resolveDp(36)), '7');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(284), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '8');
		        map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(321), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '9');
		        
				final Texture2D texNumber = Texture2D.make(R.drawable.levelnumber);
				AtlasLabel label = AtlasLabel.make(String.valueOf(nJie +n-1), texNumber, map);
				label.setAnchor(0, 0);
				// With anchor 0,0 the position is the label's lower-left corner. One-digit numbers
				// shift 16 left from the button position, and longer ones shift 27 because their
				// text is wider.
				if(nJie +n-1 < 10){
					label.setPosition(bt.getPositionX() -16, bt.getPositionY()-2);
				}
				else {
					label.setPosition(bt.getPositionX() -27, bt.getPositionY()-2);
				}
				layer.addChild(label);
			}
						
    	}
    	return layer;
    }
    
    /**
     * Handler for value-11 buttons; it is empty, so tapping them has no effect.
     */
    public void on1XuanGuanSuo(){ }

    /**
     * Sets the shared GameScene.nCurrentGuanKa before the GameScene is built and clears blPause,
     * then replaces the running scene.
     */
    public void on1XuanGuan(int n){
    	Log.e("Touch", "Guan:"+n);
		Scene scene = Scene.make();						
		GameScene.nCurrentGuanKa = n;
		GameScene sGame = new GameScene(); 			
		scene.addChild(sGame, 0);
		GameScene.blPause =false;
		Director.getInstance().replaceScene(scene);    
    }
}
