// Stand-in for WiEngine's Button: sized by its normal state; a tap on it (see Director.tap) calls its selector.
package com.wiyun.engine.nodes;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
public class Button extends Node {
  private Node normal, pressed, disabled, focused;
  private TargetSelector selector;
  private float clickScale = 1;
  /** Set by Director.getVisibleButtons. */
  WYRect windowRect;
  /** Calls the target's public no-argument method of that name. */
  public static Button make(int normalRes, int pressedRes, Object target, String method) {
    return make(Sprite.make(normalRes), Sprite.make(pressedRes), null, null, new TargetSelector(target, method, null));
  }
  public static Button make(Node normal, Node pressed, Node disabled, Node focused, TargetSelector selector) {
    Button b = new Button();
    b.normal = normal; b.pressed = pressed; b.disabled = disabled; b.focused = focused; b.selector = selector;
    b.setContentSize(normal.getWidth(), normal.getHeight());
    return b;
  }
  public void setClickScale(float scale) { clickScale = scale; }
  public Node getNormal() { return normal; }
  public TargetSelector getSelector() { return selector; }
  /** Where the button was last found on the window by Director.getVisibleButtons. */
  public WYRect getWindowRect() { return windowRect; }
  boolean contains(float px, float py) {
    return px >= windowRect.x && px <= windowRect.x + windowRect.width && py >= windowRect.y && py <= windowRect.y + windowRect.height;
  }
}
