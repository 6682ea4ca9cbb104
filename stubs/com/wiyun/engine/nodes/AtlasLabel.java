package com.wiyun.engine.nodes;
import com.wiyun.engine.opengl.Texture2D;
public class AtlasLabel extends Node {
  public static AtlasLabel make(String text, Texture2D texture, CharMap map) { return new AtlasLabel(); }
  public void setText(String text) { }
  public String getText() { return null; }
}
