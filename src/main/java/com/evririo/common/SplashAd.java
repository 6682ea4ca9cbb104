package com.evririo.common;
public class SplashAd {
  public String imagePath, action, packageName, okText, closeText;
  public String[] packageNames = new String[0];
  public int duration;
}
