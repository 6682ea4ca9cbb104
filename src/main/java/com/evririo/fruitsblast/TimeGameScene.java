package com.evririo.fruitsblast;
import com.wiyun.engine.nodes.Layer;
public class TimeGameScene extends Layer {
  public static int nCurrentGuanKa = 24;
  public static int nTimeMode = 1;
  public static boolean blPause = false;
}
