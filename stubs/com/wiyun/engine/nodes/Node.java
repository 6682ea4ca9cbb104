// Stand-in for WiEngine's Node: a tree of positioned nodes with actions and scheduled selectors,
// run by the Director's frame loop. Nothing is drawn.
package com.wiyun.engine.nodes;
import android.view.KeyEvent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
public class Node {
  Node parent;
  final List<Node> children = new ArrayList<>();
  int z;
  float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height;
  boolean visible = true;
  private final List<Action> actions = new ArrayList<>();
  /** Selector to {interval, seconds since it last ran}. */
  private final Map<TargetSelector, float[]> schedules = new LinkedHashMap<>();
  public Node autoRelease() { return this; }
  public void addChild(Node child) { addChild(child, 0); }
  /** Children stay in z order, equal z in the order added; later ones lie on top. */
  public void addChild(Node child, int z) {
    child.parent = this; child.z = z;
    int i = children.size();
    while (i > 0 && children.get(i - 1).z > z) i--;
    children.add(i, child);
  }
  public void removeChild(Node child, boolean cleanup) {
    if (children.remove(child)) { child.parent = null; if (cleanup) child.cleanup(); }
  }
  public void removeAllChildren(boolean cleanup) { for (Node c : new ArrayList<>(children)) removeChild(c, cleanup); }
  public List<Node> getChildren() { return new ArrayList<>(children); }
  public void setPosition(float x, float y) { this.x = x; this.y = y; }
  public float getPositionX() { return x; }
  public float getPositionY() { return y; }
  public void setAnchor(float x, float y) { anchorX = x; anchorY = y; }
  public void setContentSize(float w, float h) { width = w; height = h; }
  public float getWidth() { return width; }
  public float getHeight() { return height; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isVisible() { return visible; }
  public void runAction(Action action) { actions.add(action); action.start(this); }
  public void schedule(TargetSelector selector, float interval) { schedules.put(selector, new float[] { interval, 0 }); }
  public void unschedule(TargetSelector selector) { schedules.remove(selector); }
  void cleanup() {
    actions.clear(); schedules.clear();
    for (Node c : children) c.cleanup();
  }
  /** One frame: this node's actions and, unless the UI is paused, its due selectors, then its children's. */
  void tick(float dt, boolean uiPaused) {
    for (Action a : new ArrayList<>(actions)) if (actions.contains(a) && a.step(dt)) { actions.remove(a); a.stop(); }
    if (!uiPaused) for (Map.Entry<TargetSelector, float[]> e : new ArrayList<>(schedules.entrySet())) {
      float[] v = e.getValue();
      v[1] += dt;
      if (v[1] >= v[0] && schedules.get(e.getKey()) == v) { v[1] = v[0] > 0 ? v[1] - v[0] : 0; e.getKey().invoke(); }
    }
    for (Node c : new ArrayList<>(children)) if (c.parent == this) c.tick(dt, uiPaused);
  }
  /** The children that take taps. */
  List<Node> touchChildren() { return children; }
  /** Adds the visible buttons under this node in drawing order, giving each its rectangle in
   *  window coordinates; (ox, oy) is the parent's lower left corner there. */
  void collectButtons(List<Button> out, float ox, float oy) {
    if (!visible) return;
    float left = ox + x - anchorX * width, bottom = oy + y - anchorY * height;
    if (this instanceof Button) { ((Button) this).windowRect = WYRect.make(left, bottom, width, height); out.add((Button) this); }
    for (Node c : new ArrayList<>(touchChildren())) c.collectButtons(out, left, bottom);
  }
  /** Gives the key to the visible key-enabled scenes under this node, topmost first; true if one got it. */
  boolean keyDown(KeyEvent event) {
    boolean got = false;
    if (!visible) return false;
    List<Node> list = new ArrayList<>(children);
    for (int i = list.size() - 1; i >= 0; i--) got |= list.get(i).keyDown(event);
    return got;
  }
  PageControl findPageControl() {
    if (!visible) return null;
    if (this instanceof PageControl) return (PageControl) this;
    for (Node c : children) { PageControl p = c.findPageControl(); if (p != null) return p; }
    return null;
  }
}
