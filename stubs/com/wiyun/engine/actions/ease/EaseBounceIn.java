package com.wiyun.engine.actions.ease;
import com.wiyun.engine.actions.IntervalAction;
public class EaseBounceIn extends IntervalAction {
  public static EaseBounceIn make(IntervalAction action) { return new EaseBounceIn(); }
}
