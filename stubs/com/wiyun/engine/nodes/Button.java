package com.wiyun.engine.nodes;
import com.wiyun.engine.utils.TargetSelector;
public class Button extends Node {
  public static Button make(int normalRes, int pressedRes, Object target, String method) { return new Button(); }
  public static Button make(Node normal, Node pressed, Node disabled, Node focused, TargetSelector selector) { return new Button(); }
  public void setClickScale(float scale) { }
}
