/*
 * Shows a full-window help picture with one button that pops the current scene, so the player goes
 * back to the scene that pushed this one (the menu pushes a scene that wraps this one).
 */
package com.evririo.fruitsblast;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

public class HelpScene extends Scene {
    public HelpScene() {
        WYSize s = Director.getInstance().getWindowSize();
        Sprite  background=Sprite.make(R.drawable.helpbk);
        background.setPosition(s.width / 2,s.height / 2);
        background.setAutoFit(true);
        background.setBlend(false);
        background.autoRelease();
        addChild(background);

        // The button finds its callback by the name string, so on1Helpbt must keep exactly this
        // name or the click does nothing.
        Button btFanHui=Button.make(R.drawable.helpbt, R.drawable.helpbt,this,"on1Helpbt");
        btFanHui.setClickScale(1.2f);
        btFanHui.setPosition(s.width / 2+200,s.height / 2-70);
        addChild(btFanHui);
    }
  public void on1Helpbt(){
      // Pops the wrapper scene the menu pushed, which shows the menu again.
      Director.getInstance().popScene();
  }
}
