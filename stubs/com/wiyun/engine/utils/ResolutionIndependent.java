package com.wiyun.engine.utils;
public class ResolutionIndependent {
  public static float resolveDp(float v) { return v; }
}
