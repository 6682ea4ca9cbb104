// Stand-in for WiEngine's Sequence: runs its actions one after another.
package com.wiyun.engine.actions;
public class Sequence extends IntervalAction {
  private IntervalAction[] actions;
  private int current;
  public static Sequence make(IntervalAction... actions) {
    Sequence s = new Sequence();
    s.actions = actions;
    for (IntervalAction a : actions) s.duration += a.getDuration();
    return s;
  }
  @Override public void start(com.wiyun.engine.nodes.Node target) {
    super.start(target);
    current = 0;
    if (actions.length > 0) actions[0].start(target);
  }
  @Override public boolean step(float dt) {
    elapsed += dt;
    while (current < actions.length && actions[current].step(dt)) {
      actions[current].stop();
      // Leftover time is dropped here; WiEngine's Sequence carries it into the next action.
      dt = 0;
      if (++current < actions.length) actions[current].start(target);
    }
    super.update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
    return current >= actions.length;
  }
}
