package com.wiyun.engine.opengl;
public class Texture2D {
  public static Texture2D make(int resId) { return new Texture2D(); }
  public float getWidth() { return 0; }
  public float getHeight() { return 0; }
}
