// Stand-in for WiEngine's AtlasLabel: text shown with glyphs of one texture through a CharMap.
// Nothing is drawn; its size is that of its glyphs side by side.
package com.wiyun.engine.nodes;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
public class AtlasLabel extends Node {
  private Texture2D texture;
  private CharMap map;
  private String text;
  public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
    AtlasLabel l = new AtlasLabel();
    l.texture = texture; l.map = map; l.setText(text);
    return l;
  }
  /** Every character must be mapped. */
  public void setText(String text) {
    float w = 0, h = 0;
    for (int i = 0; i < text.length(); i++) { WYRect r = map.rectOf(text.charAt(i)); w += r.width; h = Math.max(h, r.height); }
    this.text = text;
    setContentSize(w, h);
  }
  public String getText() { return text; }
}
