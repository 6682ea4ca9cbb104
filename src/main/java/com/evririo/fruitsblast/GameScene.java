package com.evririo.fruitsblast;
import com.wiyun.engine.nodes.Layer;
public class GameScene extends Layer {
  public static int nCurrentGuanKa = 1;
  public static boolean blPause = false;
}
