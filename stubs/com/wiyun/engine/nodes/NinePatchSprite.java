package com.wiyun.engine.nodes;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
public class NinePatchSprite extends Node {
  public static NinePatchSprite make(Texture2D texture, WYRect rect) { return new NinePatchSprite(); }
}
