package com.appflood.core;
import android.content.BroadcastReceiver;
import android.content.Context;
import com.appflood.net.HttpService;
import java.util.Timer;
import java.util.TimerTask;
public class SdkContext {
  public static Context context;
  public static BroadcastReceiver receiver;
  public static HttpService httpService;
  public static Timer timer;
  public static void init(Context ctx, boolean flag) { }
  public static void schedule(TimerTask task, long delay) { }
}
