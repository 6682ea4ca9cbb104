// Stand-in for WiEngine's NinePatchSprite: a stretchable image node; its size is its content size.
package com.wiyun.engine.nodes;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
public class NinePatchSprite extends Node {
  private Texture2D texture;
  public static NinePatchSprite make(Texture2D texture, WYRect rect) {
    NinePatchSprite s = new NinePatchSprite();
    s.texture = texture;
    s.setContentSize(texture.getWidth(), texture.getHeight());
    return s;
  }
  public Texture2D getTexture() { return texture; }
}
