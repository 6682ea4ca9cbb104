package com.wiyun.engine.actions;
public class MoveTo extends IntervalAction {
  public static MoveTo make(float duration, float startX, float startY, float endX, float endY) { return new MoveTo(); }
}
