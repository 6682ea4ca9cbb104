// Stand-in for WiEngine's PageControl: pages side by side, pageSpacing apart, each centred in the
// window when it is the current one; only the current page takes taps, and a horizontal swipe on
// the GL view moves one page.
package com.wiyun.engine.nodes;
import com.wiyun.engine.types.WYSize;
import java.util.ArrayList;
import java.util.List;
public class PageControl extends Node {
  public interface IPageControlCallback {
    void onPageChanged(int fromPage, int toPage);
    void onPageClicked(int page, int index);
    void onPagePositionChanged(int fromPage, int toPage, float positionOffset);
  }
  private IPageControlCallback callback;
  private final List<Node> pages = new ArrayList<>();
  private float spacing;
  private int current;
  private DotPageIndicator indicator;
  public static PageControl make() { return new PageControl(); }
  public void setCallback(IPageControlCallback callback) { this.callback = callback; }
  public void setPageSpacing(float spacing) { this.spacing = spacing; layout(); }
  public void setInitialPage(int page) { current = page; layout(); }
  public void addPage(Node page) { pages.add(page); addChild(page); layout(); }
  public void setPageIndicator(DotPageIndicator indicator) { this.indicator = indicator; }
  /** Moves to the next page (step 1) or the previous one (-1), if there is one. */
  void move(int step) {
    int from = current, to = Math.max(0, Math.min(pages.size() - 1, current + step));
    if (to == from) return;
    current = to;
    layout();
    if (callback != null) callback.onPageChanged(from, to);
  }
  private void layout() {
    WYSize s = Director.getInstance().getWindowSize();
    for (int i = 0; i < pages.size(); i++) {
      Node p = pages.get(i);
      p.setPosition((s.width - p.width) / 2 + (i - current) * spacing, (s.height - p.height) / 2);
    }
  }
  @Override List<Node> touchChildren() {
    List<Node> list = new ArrayList<>(children);
    list.removeAll(pages);
    if (current < pages.size()) list.add(pages.get(current));
    return list;
  }
}
