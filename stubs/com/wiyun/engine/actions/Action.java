// Stand-in for WiEngine's Action: runs on a node over frames of the Director's loop, telling its
// Callback when it starts, at each update and when it stops.
package com.wiyun.engine.actions;
import com.wiyun.engine.nodes.Node;
public class Action {
  public interface Callback { void onStart(int actionPointer); void onStop(int actionPointer); void onUpdate(int actionPointer, float t); }
  private Callback callback;
  protected Node target;
  protected float duration, elapsed;
  public Action autoRelease() { return this; }
  public void setCallback(Callback callback) { this.callback = callback; }
  public float getDuration() { return duration; }
  public void start(Node target) {
    this.target = target; elapsed = 0;
    if (callback != null) callback.onStart(id());
  }
  /** Advances by dt seconds; true once the action is done. */
  public boolean step(float dt) {
    elapsed += dt;
    float t = duration > 0 ? Math.min(1, elapsed / duration) : 1;
    update(t);
    return t >= 1;
  }
  /** Shows the action at t, from 0 (start) to 1 (end). */
  public void update(float t) { if (callback != null) callback.onUpdate(id(), t); }
  public void stop() { if (callback != null) callback.onStop(id()); }
  private int id() { return System.identityHashCode(this); }
}
