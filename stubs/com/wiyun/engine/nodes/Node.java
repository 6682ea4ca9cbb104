package com.wiyun.engine.nodes;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;
public class Node {
  public Node autoRelease() { return this; }
  public void addChild(Node child) { addChild(child, 0); }
  public void addChild(Node child, int z) { }
  public void removeChild(Node child, boolean cleanup) { }
  public void removeAllChildren(boolean cleanup) { }
  public void setPosition(float x, float y) { }
  public float getPositionX() { return 0; }
  public float getPositionY() { return 0; }
  public void setAnchor(float x, float y) { }
  public void setContentSize(float w, float h) { }
  public float getWidth() { return 0; }
  public float getHeight() { return 0; }
  public void setVisible(boolean visible) { }
  public boolean isVisible() { return true; }
  public void runAction(Action action) { }
  public void schedule(TargetSelector selector, float interval) { }
  public void unschedule(TargetSelector selector) { }
}
