package com.wiyun.engine.nodes;
import android.view.KeyEvent;
public class Scene extends Layer {
  public static Scene make() { return new Scene(); }
  public void setKeyEnabled(boolean enabled) { }
  public boolean wyKeyDown(KeyEvent event) { return false; }
}
