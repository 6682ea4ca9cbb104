package com.wiyun.engine.nodes;
public class PageControl extends Node {
  public interface IPageControlCallback {
    void onPageChanged(int fromPage, int toPage);
    void onPageClicked(int page, int index);
    void onPagePositionChanged(int fromPage, int toPage, float positionOffset);
  }
  public static PageControl make() { return new PageControl(); }
  public void setCallback(IPageControlCallback callback) { }
  public void setPageSpacing(float spacing) { }
  public void setInitialPage(int page) { }
  public void addPage(Node page) { }
  public void setPageIndicator(DotPageIndicator indicator) { }
}
