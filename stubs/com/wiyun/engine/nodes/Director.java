package com.wiyun.engine.nodes;
import android.content.Context;
import com.wiyun.engine.types.WYSize;
public class Director {
  public interface IDirectorLifecycleListener {
    void onSurfaceCreated();
    void onSurfaceChanged(int width, int height);
    void onSurfaceDestroyed();
    void onDirectorPaused();
    void onDirectorResumed();
    void onDirectorEnded();
    void onDirectorScreenCaptured(String fileName);
  }
  private static Director instance;
  public static Director getInstance() { if (instance == null) instance = new Director(); return instance; }
  public Context getContext() { return null; }
  public WYSize getWindowSize() { return new WYSize(800, 480); }
  public void addLifecycleListener(IDirectorLifecycleListener l) { }
  public void setDisplayFPS(boolean show) { }
  public void setScaleMode(int mode) { }
  public void setBaseSize(int width, int height) { }
  public void runWithScene(Scene scene) { }
  public void pushScene(Scene scene) { }
  public void popScene() { }
  public void replaceScene(Scene scene) { }
  public Scene getRunningScene() { return null; }
  public void pause() { }
  public void resume() { }
  public void pauseUI() { }
  public void resumeUI() { }
  public void end() { }
}
