// Stand-in for WiEngine's WYGLSurfaceView: a plain View (nothing is drawn) that gives its Activity
// to the Director, reports its size as the surface, and hands taps, swipes and keys to the
// running scene.
package com.wiyun.engine.opengl;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYSize;
public class WYGLSurfaceView extends View {
  /** Window units a finger must move sideways for a swipe. */
  private static final float SWIPE = 40;
  private float downX, downY;
  private int consumedKey = -1;
  public WYGLSurfaceView(Context context) {
    super(context);
    Director.attach((Activity) context);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }
  @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); requestFocus(); }
  @Override protected void onDetachedFromWindow() { super.onDetachedFromWindow(); Director.getInstance().surfaceDestroyed(); }
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (oldw == 0 && oldh == 0) Director.getInstance().surfaceCreated();
    Director.getInstance().surfaceChanged(w, h);
  }
  /** Window coordinates: scaled to the base size, y up from the bottom. */
  @Override public boolean onTouchEvent(MotionEvent e) {
    WYSize s = Director.getInstance().getWindowSize();
    float x = e.getX() * s.width / getWidth(), y = (getHeight() - e.getY()) * s.height / getHeight();
    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { downX = x; downY = y; }
    if (e.getActionMasked() == MotionEvent.ACTION_UP) {
      float dx = x - downX;
      if (Math.abs(dx) > SWIPE && Math.abs(dx) > Math.abs(y - downY)) Director.getInstance().swipe(dx);
      else Director.getInstance().tap(x, y);
    }
    return true;
  }
  /** A key that a scene received is not handed on to the Activity, nor is its release. */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (!Director.getInstance().keyDown(event)) return super.onKeyDown(keyCode, event);
    consumedKey = keyCode;
    return true;
  }
  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode != consumedKey) return super.onKeyUp(keyCode, event);
    consumedKey = -1;
    return true;
  }
}
