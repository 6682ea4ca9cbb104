package com.wiyun.engine.nodes;
import com.wiyun.engine.types.WYRect;
public class CharMap extends Node {
  public static CharMap make() { return new CharMap(); }
  public void mapChar(WYRect rect, int c) { }
}
