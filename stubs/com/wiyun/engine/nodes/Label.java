package com.wiyun.engine.nodes;
public class Label extends Node {
  public static Label make(String text) { return new Label(); }
  public void setText(String text) { }
}
