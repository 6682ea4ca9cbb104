// Stand-in for WiEngine's CharMap: which rectangle of a glyph texture shows each character.
package com.wiyun.engine.nodes;
import com.wiyun.engine.types.WYRect;
import java.util.HashMap;
import java.util.Map;
public class CharMap extends Node {
  private final Map<Integer, WYRect> rects = new HashMap<>();
  public static CharMap make() { return new CharMap(); }
  public void mapChar(WYRect rect, int c) { rects.put(c, rect); }
  /** The character's rectangle; an unmapped character throws. */
  WYRect rectOf(int c) {
    WYRect r = rects.get(c);
    if (r == null) throw new IllegalArgumentException("character '" + (char) c + "' is not mapped");
    return r;
  }
}
