package com.wiyun.engine.nodes;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
public class Sprite extends Node {
  public static Sprite make(int resId) { return new Sprite(); }
  public static Sprite make(Texture2D texture, WYRect rect) { return new Sprite(); }
  public void setAutoFit(boolean autoFit) { }
  public void setBlend(boolean blend) { }
  public void setTextureRect(WYRect rect) { }
}
