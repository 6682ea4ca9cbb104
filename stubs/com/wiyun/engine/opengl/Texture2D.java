// Stand-in for WiEngine's Texture2D: an image of the app's resources, known by its size. Nothing is drawn.
package com.wiyun.engine.opengl;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.wiyun.engine.nodes.Director;
public class Texture2D {
  private int resId;
  private float width, height;
  /** A resource that is missing or no image throws. */
  public static Texture2D make(int resId) {
    Bitmap b = BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId);
    if (b == null) throw new IllegalArgumentException("resource 0x" + Integer.toHexString(resId) + " is no image");
    Texture2D t = new Texture2D();
    t.resId = resId;
    t.width = b.getWidth(); t.height = b.getHeight();
    b.recycle();
    return t;
  }
  public int getResId() { return resId; }
  public float getWidth() { return width; }
  public float getHeight() { return height; }
}
