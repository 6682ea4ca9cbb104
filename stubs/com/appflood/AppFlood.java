package com.appflood;
import android.app.Activity;
import org.json.JSONObject;
public class AppFlood {
  public interface AFRequestDelegate { void onFinish(JSONObject result); }
  public interface AFEventDelegate { void onClick(JSONObject json); void onClose(JSONObject json); }
  public static void initialize(Activity activity, String key, String secret, int level) { }
  public static void showFullScreen(Activity activity) { }
  public static void destroy() { }
}
