package com.wiyun.engine.utils;
public class TargetSelector {
  public TargetSelector(Object target, String selector, Object[] args) { }
  public void invoke() { }
}
