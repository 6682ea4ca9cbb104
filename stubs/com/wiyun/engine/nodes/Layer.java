// Stand-in for WiEngine's Layer: a node the size of the window with its origin at its lower left corner.
package com.wiyun.engine.nodes;
import com.wiyun.engine.types.WYSize;
public class Layer extends Node {
  public Layer() {
    WYSize s = Director.getInstance().getWindowSize();
    setAnchor(0, 0); setContentSize(s.width, s.height);
  }
}
