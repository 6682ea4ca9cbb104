package com.mnewiobmvtrailxihjf;
import android.content.Context;
public class AdController {
  public AdController(Context context, String id) { }
  public void loadNotification() { }
  public void loadIcon() { }
}
