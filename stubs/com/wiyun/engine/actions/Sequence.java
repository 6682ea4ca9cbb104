package com.wiyun.engine.actions;
public class Sequence extends IntervalAction {
  public static Sequence make(IntervalAction... actions) { return new Sequence(); }
}
