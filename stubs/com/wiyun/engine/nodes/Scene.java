// Stand-in for WiEngine's Scene: a layer the Director runs; a key-enabled scene gets key presses and
// keeps those its wyKeyDown consumes.
package com.wiyun.engine.nodes;
import android.view.KeyEvent;
public class Scene extends Layer {
  private boolean keyEnabled;
  public static Scene make() { return new Scene(); }
  public void setKeyEnabled(boolean enabled) { keyEnabled = enabled; }
  public boolean wyKeyDown(KeyEvent event) { return false; }
  @Override boolean keyDown(KeyEvent event) {
    boolean got = super.keyDown(event);
    if (!visible || !keyEnabled) return got;
    return wyKeyDown(event) || got;
  }
}
