// Stand-in for WiEngine's Sprite: an image node sized by its texture or texture rectangle. Nothing is drawn.
package com.wiyun.engine.nodes;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
public class Sprite extends Node {
  private Texture2D texture;
  private boolean autoFit, blend = true;
  public static Sprite make(int resId) { return make(Texture2D.make(resId), null); }
  /** A null rect takes the whole texture. */
  public static Sprite make(Texture2D texture, WYRect rect) {
    Sprite s = new Sprite();
    s.texture = texture;
    if (rect == null) s.setContentSize(texture.getWidth(), texture.getHeight()); else s.setTextureRect(rect);
    return s;
  }
  public Texture2D getTexture() { return texture; }
  public void setAutoFit(boolean autoFit) { this.autoFit = autoFit; }
  public void setBlend(boolean blend) { this.blend = blend; }
  public void setTextureRect(WYRect rect) { setContentSize(rect.width, rect.height); }
}
