// Stand-in for WiEngine's Director: the one instance holding the Activity, the window size, the
// scene stack, the lifecycle listeners and a frame loop on the main Looper that runs actions and
// scheduled selectors. Taps and keys reach the running scene through the GL view. Nothing is drawn.
package com.wiyun.engine.nodes;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import com.wiyun.engine.types.WYSize;
import java.util.ArrayList;
import java.util.List;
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
  private static final long FRAME_MS = 16;
  private static Director instance;
  private Activity context;
  private int baseWidth, baseHeight, surfaceWidth, surfaceHeight, scaleMode;
  private boolean displayFPS, paused, uiPaused, looping;
  private long lastFrame;
  private final List<Scene> scenes = new ArrayList<>();
  private final List<IDirectorLifecycleListener> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable frame = new Runnable() {
    @Override public void run() {
      long now = SystemClock.uptimeMillis();
      float dt = (now - lastFrame) / 1000f;
      lastFrame = now;
      Scene s = getRunningScene();
      if (s != null) s.tick(dt, uiPaused);
      if (looping) handler.postDelayed(this, FRAME_MS);
    }
  };
  public static Director getInstance() { if (instance == null) instance = new Director(); return instance; }
  /** A GL view made for another Activity starts a fresh Director for it. */
  public static void attach(Activity activity) {
    if (instance != null && instance.context != activity) { instance.stopLoop(); instance = null; }
    getInstance().context = activity;
  }
  public Context getContext() { return context; }
  public WYSize getWindowSize() {
    return baseWidth > 0 ? new WYSize(baseWidth, baseHeight) : new WYSize(surfaceWidth, surfaceHeight);
  }
  public void addLifecycleListener(IDirectorLifecycleListener l) { listeners.add(l); }
  public void setDisplayFPS(boolean show) { displayFPS = show; }
  public void setScaleMode(int mode) { scaleMode = mode; }
  public void setBaseSize(int width, int height) { baseWidth = width; baseHeight = height; }
  public void runWithScene(Scene scene) { scenes.clear(); scenes.add(scene); startLoop(); }
  public void pushScene(Scene scene) { scenes.add(scene); }
  /** Popping the last scene ends the Director. */
  public void popScene() {
    if (!scenes.isEmpty()) scenes.remove(scenes.size() - 1);
    if (scenes.isEmpty()) end();
  }
  public void replaceScene(Scene scene) {
    if (!scenes.isEmpty()) scenes.remove(scenes.size() - 1);
    scenes.add(scene);
  }
  public Scene getRunningScene() { return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1); }
  public void pause() {
    paused = true; stopLoop();
    for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) l.onDirectorPaused();
  }
  public void resume() {
    paused = false; startLoop();
    for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) l.onDirectorResumed();
  }
  public boolean isPaused() { return paused; }
  /** Holds scheduled selectors; actions run on, and taps and keys still arrive. */
  public void pauseUI() { uiPaused = true; }
  public void resumeUI() { uiPaused = false; }
  public void end() {
    scenes.clear(); stopLoop();
    for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) l.onDirectorEnded();
  }
  private void startLoop() {
    if (looping || paused) return;
    looping = true; lastFrame = SystemClock.uptimeMillis();
    handler.postDelayed(frame, FRAME_MS);
  }
  private void stopLoop() { looping = false; handler.removeCallbacks(frame); }

  // Called by WYGLSurfaceView.
  public void surfaceCreated() { for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) l.onSurfaceCreated(); }
  public void surfaceChanged(int width, int height) {
    surfaceWidth = width; surfaceHeight = height;
    for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) l.onSurfaceChanged(width, height);
  }
  public void surfaceDestroyed() { for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) l.onSurfaceDestroyed(); }
  /** The running scene's visible buttons in drawing order (later ones on top), each with its window rectangle. */
  public List<Button> getVisibleButtons() {
    List<Button> out = new ArrayList<>();
    Scene s = getRunningScene();
    if (s != null) s.collectButtons(out, 0, 0);
    return out;
  }
  /** A tap at window coordinates goes to the topmost visible button that contains it. */
  public void tap(float x, float y) {
    List<Button> buttons = getVisibleButtons();
    for (int i = buttons.size() - 1; i >= 0; i--) {
      if (buttons.get(i).contains(x, y)) { buttons.get(i).getSelector().invoke(); return; }
    }
  }
  /** A horizontal swipe: leftwards (dx < 0) shows the next page of the running scene's page control. */
  public void swipe(float dx) {
    Scene s = getRunningScene();
    PageControl pc = s == null ? null : s.findPageControl();
    if (pc != null) pc.move(dx < 0 ? 1 : -1);
  }
  /** True if a key-enabled scene received the key. */
  public boolean keyDown(KeyEvent event) {
    Scene s = getRunningScene();
    return s != null && s.keyDown(event);
  }
}
