/*
 * Builds the main menu: a full-window background, two mode buttons, a help button and a sound
 * toggle, and it starts the menu music. The mode and help buttons each wrap a new game, help or
 * level layer in a fresh Scene and push it, so popping that scene returns here. The sound toggle
 * is two buttons at the same spot, and only one is visible at a time. Which one shows, and the
 * engine volumes, follow an int preference that MainActivity also reads. The back key is consumed
 * and handed to SDK.exit on the UI thread.
 */
package com.evririo.fruitsblast;

import android.app.Activity;
import android.view.KeyEvent;

import com.evririo.common.SDK;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;

 class MenuScene extends Scene {
    /**
     * Kept as fields because on1Sound swaps their visibility after the constructor has finished.
     */
    Button btSound = null, btNoSound = null;

    public MenuScene() {
       // Without this, wyKeyDown receives no key events and the back key would not reach SDK.exit.
       setKeyEnabled(true);

        WYSize s = Director.getInstance().getWindowSize();
        Sprite  background=Sprite.make(R.drawable.welcome);
        background.setPosition(s.width / 2, s.height / 2);
        background.setAutoFit(true);
        background.setBlend(false);
        background.autoRelease();
        addChild(background);
        // The callback is looked up by name. on1XianShi pushes a XuanGuanScene.
        Button btTime=Button.make(R.drawable.xianshi,R.drawable.xianshi, this, "on1XianShi");
        btTime.setClickScale(1.2f);
        btTime.setPosition(s.width / 2 - 100, s.height / 2 - 90);

        addChild(btTime);
        // on1WuJin pushes a TimeGuanScene.
        Button btWuJin=Button.make(R.drawable.wujin,R.drawable.wujin, this, "on1WuJin");
        btWuJin.setClickScale(1.2f);
        btWuJin.setPosition(s.width / 2 + 100, s.height / 2 -90);
        addChild(btWuJin);


        btSound = Button.make(R.drawable.yinyhue,R.drawable.yinyhue, this, "on1Sound");
        btSound.setClickScale(1.2f);
        btSound.setPosition(s.width -140, s.height-35);
        addChild(btSound);
        // It sits at the same position as btSound and calls the same on1Sound. The preference
        // check below hides one of the two.
        btNoSound = Button.make(R.drawable.yinxiao,R.drawable.yinxiao, this, "on1Sound");
        btNoSound.setClickScale(1.2f);
        btNoSound.setPosition(s.width -140, s.height-35);
        addChild(btNoSound);

        // Example: on a fresh install the key is unset, so nSound is 0. That shows btSound and
        // sets both volumes to 1.
        int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound" , 0);
        if(nSound < 1 )
        {
            btSound.setVisible(true);
            btNoSound.setVisible(false);
            AudioManager.setBackgroundVolume(1f);
            AudioManager.setEffectVolume(1f);
        }
        else
        {
            btSound.setVisible(false);
            btNoSound.setVisible(true);
            AudioManager.setBackgroundVolume(0);
            AudioManager.setEffectVolume(0);
        }

        Button btHelp=Button.make(R.drawable.help,R.drawable.help, this, "on1Help");
        btHelp.setClickScale(1.2f);
        btHelp.setPosition(s.width - 50, s.height-35);
        addChild(btHelp);

        // The effects are loaded up front, so the first play of each one does not wait on loading.
        AudioManager.preloadEffect(R.raw.music, 3);
        AudioManager.preloadEffect(R.raw.down, 3);
        AudioManager.preloadEffect(R.raw.selected, 3);

        // Music starts whenever a MenuScene is constructed, not only on the first launch.
        AudioManager.playBackgroundMusic(R.raw.music, 3, -1);


    }
    public void on1WuJin(){

        Activity act = (Activity) Director.getInstance().getContext();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // A fresh Scene is pushed rather than replacing this one, so popScene in the pushed
        // content comes back to this menu.
        Scene scene= Scene.make();
        scene.addChild(new TimeGuanScene());
        Director.getInstance().pushScene(scene);

    }
    public void on1XianShi(){

        Activity act = (Activity) Director.getInstance().getContext();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        Scene scene= Scene.make();
        scene.addChild(new XuanGuanScene());
        Director.getInstance().pushScene(scene);

    }
    public void on1Help(){

        // HelpScene's button pops this wrapper scene, which shows the menu again.
        Scene scene= Scene.make();
        scene.addChild(new HelpScene());
        Director.getInstance().pushScene(scene);

    }
    public void on1Sound(){
        // Toggles the sound. A stored 0 becomes 1: btNoSound shows and both volumes go to 0. Any
        // other value becomes 0: btSound shows and both volumes go to 1. The preference is written
        // first, so MainActivity.onResume applies the same state later.
        int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound" , 0);

        if(nSound < 1 )
        {
            PrefUtil.setIntPref("liShuiGuoYiDaoQieSound" , 1);
            btSound.setVisible(false);
            btNoSound.setVisible(true);
            AudioManager.setBackgroundVolume(0);
            AudioManager.setEffectVolume(0);
        }
        else
        {
            PrefUtil.setIntPref("liShuiGuoYiDaoQieSound" , 0);
            btSound.setVisible(true);
            btNoSound.setVisible(false);
            AudioManager.setBackgroundVolume(1);
            AudioManager.setEffectVolume(1);
        }

    }

    @Override
    public boolean wyKeyDown(KeyEvent event) {
        // On back, SDK.exit gets the Activity and runs on its UI thread, not on the thread that
        // delivered the key.
        // Back is consumed here; other keys, volume included, go on to the Activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Activity act = (Activity) Director.getInstance().getContext();
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The context is looked up again when the Runnable runs, instead of reusing
                    // the act captured above.
                    SDK.exit((Activity) Director.getInstance().getContext());
                }
            });
            return true;
        }

        return false;
    }

}
