package com.wiyun.engine.sound;
public class AudioManager {
  public static void setBackgroundVolume(float v) { }
  public static void setEffectVolume(float v) { }
  public static void preloadEffect(int resId, int format) { }
  public static void playBackgroundMusic(int resId, int format, int loops) { }
  public static void playEffect(int resId, int format) { }
}
