// Stand-in for WiEngine's MoveTo: moves its node in a straight line over the duration.
package com.wiyun.engine.actions;
public class MoveTo extends IntervalAction {
  private float startX, startY, endX, endY;
  public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
    MoveTo m = new MoveTo();
    m.duration = duration; m.startX = startX; m.startY = startY; m.endX = endX; m.endY = endY;
    return m;
  }
  @Override public void update(float t) {
    target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    super.update(t);
  }
}
