package com.wiyun.engine.actions;
public class Action {
  public interface Callback { void onStart(int actionPointer); void onStop(int actionPointer); void onUpdate(int actionPointer, float t); }
  public Action autoRelease() { return this; }
  public void setCallback(Callback callback) { }
}
