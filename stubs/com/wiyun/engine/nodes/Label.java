// Stand-in for WiEngine's Label: a node that keeps its text. Nothing is drawn.
package com.wiyun.engine.nodes;
public class Label extends Node {
  private String text;
  public static Label make(String text) { Label l = new Label(); l.text = text; return l; }
  public void setText(String text) { this.text = text; }
  public String getText() { return text; }
}
