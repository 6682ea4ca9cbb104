/*
 * Connects a game's activities to several ad libraries and to MobclickAgent analytics, with all
 * state kept in static fields shared by every activity. onCreate reads remote "ad_ids" parameters
 * into Constant and starts Chartboost and AppFlood, and the other lifecycle hooks forward to those
 * libraries and hide or show the banner. adRequest floats an AdView banner in its own window, and
 * the exit overloads build a quit dialog that may list promoted games from GameApplication.
 * showFullScreen and popFullScreen launch ImageActivity with a cached image unless a promoted
 * package is already installed. onCreate has to run first, or chartboost stays null and
 * appfloodEnable stays false, which turns the interstitial calls into no-ops.
 */
package com.evririo.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appflood.AppFlood;
import com.evririo.utils.helper.ActivityGate;
import com.evririo.utils.helper.ConfigParser;
import com.evririo.utils.helper.ResourceLookup;
import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.evririo.utils.moreexchange.cache.ImageCache;
import com.evririo.utils.moreexchange.data.AppData;
import com.evririo.utils.ui.MoreClickListener;
import com.evririo.utils.ui.OnCancelListener;
import com.evririo.utils.ui.OnExitListener;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdRequest;
import com.mfbawhkm.yasaacbp153506.Airpush;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SDK
{
  private static String TAG = "SDK";
  /**
   * Set only in onCreate, and only when at least two Chartboost ids are configured. It is null
   * otherwise and after onDestroy, and every use checks for null first.
   */
  private static Chartboost chartboost;
  /**
   * The single banner shared by all activities. adRequest creates it, onPause and onResume toggle
   * its visibility, and onDestroy removes its window and sets it back to null.
   */
  public static AdView adView = null;
  /**
   * The year comes first, in two digits, so two same-length strings compare in calendar order with
   * String.compareTo. popFullScreen and showFullScreen rely on this against
   * Constant.splash_expire_date.
   */
  private static DateFormat format = new SimpleDateFormat("yyMMdd");
  /**
   * Becomes true only after AppFlood.initialize returns in onCreate. It guards the AppFlood
   * full-screen calls and AppFlood.destroy.
   */
  private static boolean appfloodEnable = false;
  /**
   * Assigned by both exit overloads before their isOpened check, so a call that opens no dialog
   * still updates it.
   */
  public static Activity currentActvity;
  /**
   * Chooses the layout variant that exit inflates. Any value other than secondStyle or thirdstyle
   * falls back to the plain layout names.
   */
  public static DialogStyle dialogStyle = DialogStyle.secondStyle;
  /**
   * Both exit overloads set this to true before building anything. While it is true, further exit
   * calls return null and onResume keeps the banner hidden. No method in this class sets it back
   * to false.
   */
  public static boolean isOpened = false;
  /**
   * Replaced on every "inmobi" request from either popInterstitial overload.
   */
  private static IMAdInterstitial imAdInterstitial;
  /**
   * Replaced on every "admob" request from either popInterstitial overload.
   */
  static InterstitialAd interstitial;
  /**
   * Rotation cursor into the exit games list, shared by both exit overloads. It keeps its value
   * across dialogs for the life of the process.
   */
  private static int startIndex = 0;

  /**
   * Adds the banner only when three things hold: the screen is not exactly 240x320 in either
   * orientation, the ad timer holds a positive start time older than Constant.ad_delay
   * milliseconds, and banner_switch is on. For example, with ad_delay 60000 and a timer set 90000
   * ms ago, 90000 > 60000 and the banner is added. A timer value of 0 never shows it.
   */
  public static void adRequest(Activity paramActivity, int paramGravity)
  {
    if (!isSmallScreen(paramActivity))
    {
      long adTime = ((GameApplication)paramActivity.getApplication()).getAdTimer().getTime();
      long now = System.currentTimeMillis();
      if ((adTime > 0L) && (now - adTime > Constant.ad_delay) && (Constant.banner_switch))
      {
        // The activity window is made fullscreen before the banner window is added above it.
        paramActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        // The banner is added to the window manager as a separate TYPE_PHONE window, not to the
        // activity's layout. It therefore has to be removed explicitly, which onDestroy does.
        localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        localLayoutParams.format = PixelFormat.RGBA_8888;
        localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The game keeps the key focus and receives touches outside the banner.
        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        localLayoutParams.alpha = Constant.banner_alpha;
        localLayoutParams.gravity = paramGravity;
        // The window manager comes from the application context. onDestroy fetches the same
        // service to remove the view.
        WindowManager localWindowManager = (WindowManager)paramActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Each qualifying call builds a new AdView and overwrites the static field.
        adView = new AdView(paramActivity, AdSize.BANNER, Constant.ID_ADMOB);
        localWindowManager.addView(adView, localLayoutParams);
        // Loading starts only after the view is attached to its window.
        adView.loadAd(new AdRequest());
      }
    }
  }

  /**
   * Reads the "ad_ctrl" online parameter through ConfigParser. When a quit_ad key is present, "1",
   * "on" or "true" turn the quit ad on and any other value turns it off, and the result is stored
   * in Constant.dialog_quit_ad_switch. When the key is absent, the method returns false and leaves
   * Constant unchanged.
   */
  private static boolean bQuitADShow(Activity paramActivity)
  {
    Map<String, String> localMap = ConfigParser.parse(MobclickAgent.getConfigParams(paramActivity, "ad_ctrl"));
    if (localMap.get("quit_ad") != null)
    {
      String quitAd = localMap.get("quit_ad");
      try
      {
        Constant.dialog_quit_ad_switch = ("1".equals(quitAd)) || ("on".equals(quitAd)) || ("true".equals(quitAd));
      }
      catch (Exception localException)
      {
      }
      return Constant.dialog_quit_ad_switch;
    }
    else
    {
      return false;
    }
  }

  /**
   * Returns the dialog it showed. It returns null when a dialog is already open, and also when the
   * quit ad is on, because QuitImageActivity is started instead of building a dialog.
   */
  public static Dialog exit(Activity paramActivity)
  {
    Dialog localDialog = null;
    currentActvity = paramActivity;
    if (!isOpened)
    {
      isOpened = true;
      // The banner sits in a separate phone-type window, so it has to be hidden on its own or it
      // would stay visible over the dialog.
      if (adView != null)
        adView.setVisibility(View.GONE);
      if (bQuitADShow(paramActivity))
      {
        // This path still leaves isOpened true.
        startQuit(paramActivity);
      }
      else
      {
        GameApplication localGameApplication = (GameApplication)paramActivity.getApplication();
        // The style, layouts and view ids are all resolved by name at run time through
        // ResourceLookup.
        localDialog = new Dialog(paramActivity, ResourceLookup.getStyle(paramActivity, "customized_dialog"));
        List<AppData> localList = localGameApplication.getExitGames();
        // A null or empty list falls through to the plain exit layouts, which have no game
        // entries.
        if ((localList != null) && (localList.size() != 0))
        {
          if (DialogStyle.secondStyle == dialogStyle)
            localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "banner_exit_dialog_style2"));
          else if (DialogStyle.thirdstyle == dialogStyle)
            localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "banner_exit_dialog_style3"));
          else
            localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "banner_exit_dialog"));
          // Two entries are shown per banner dialog, with startIndex wrapping to 0 when it reaches
          // the list size. Besides the two advances below, the one after show() adds one more, so
          // each banner dialog moves the index by three. With 4 entries and startIndex 0, this call shows 0
          // and 1 and leaves 3; the next call shows 3 and 0 and leaves 2.
          if (startIndex >= localList.size())
            startIndex = 0;
          // The wrap check just above keeps startIndex in range even when the list has shrunk
          // since the previous call.
          AppData localAppData1 = localList.get(startIndex);
          ImageView localImageView1 = (ImageView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_icon"));
          TextView localTextView1 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_name"));
          TextView localTextView2 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_desc"));
          Button localButton1 = (Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "download"));
          try
          {
            // cached icons are keyed by the hash of the file name part of the icon URL
            String iconKey = "img-" + localAppData1.icon.hashCode();
            // When there is no slash, or the only slash is at index 0, the key hashes the whole
            // icon string. Otherwise it hashes only the text after the last slash, e.g.
            // ".../a.png" gives "img-" + "a.png".hashCode(). A null icon throws here, and the
            // catch leaves the image unset.
            int slash = localAppData1.icon.lastIndexOf('/');
            if (slash > 0)
            {
              iconKey = "img-" + localAppData1.icon.substring(slash + 1).hashCode();
            }
            // The key is built the same way as the splash image file names in popFullScreen and
            // showFullScreen.
            localImageView1.setImageBitmap(ImageCache.getBitmapFromCache(iconKey));
          }
          catch (Exception localException1)
          {
          }
          // Name and description are set outside the try, so they appear even when the icon lookup
          // failed.
          localTextView1.setText(localAppData1.name);
          localTextView2.setText(localAppData1.desc);
          startIndex = 1 + startIndex;
          // The download button and the whole row layout share one listener, so tapping either
          // does the same thing.
          BannerExitClickListener localBannerExitClickListener = new BannerExitClickListener(localDialog, localAppData1, localGameApplication, paramActivity);
          localButton1.setOnClickListener(localBannerExitClickListener);
          ((RelativeLayout)localDialog.findViewById(ResourceLookup.getId(paramActivity, "layout"))).setOnClickListener(localBannerExitClickListener);
          if (startIndex >= localList.size())
            startIndex = 0;
          // With a single entry, both slots show it: startIndex goes 0, then 1, wraps to 0, shows
          // entry 0 again, then becomes 1, and is 2 after show().
          AppData localAppData2 = localList.get(startIndex);
          ImageView localImageView2 = (ImageView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_icon1"));
          TextView localTextView3 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_name1"));
          TextView localTextView4 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_desc1"));
          Button localButton2 = (Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "download1"));
          try
          {
            String iconKey = "img-" + localAppData2.icon.hashCode();
            int slash = localAppData2.icon.lastIndexOf('/');
            if (slash > 0)
            {
              iconKey = "img-" + localAppData2.icon.substring(slash + 1).hashCode();
            }
            localImageView2.setImageBitmap(ImageCache.getBitmapFromCache(iconKey));
          }
          catch (Exception localException2)
          {
          }
          localTextView3.setText(localAppData2.name);
          localTextView4.setText(localAppData2.desc);
          startIndex = 1 + startIndex;
          RelativeLayout localRelativeLayout = (RelativeLayout)localDialog.findViewById(ResourceLookup.getId(paramActivity, "layout1"));
          BannerExitClickListener localBannerExitSecondClickListener = new BannerExitClickListener(localDialog, localAppData2, localGameApplication, paramActivity);
          localRelativeLayout.setOnClickListener(localBannerExitSecondClickListener);
          localButton2.setOnClickListener(localBannerExitSecondClickListener);
        }
        else
        {
          // The plain layout hides its "wrapper" view when that view exists. A layout without it
          // is skipped silently.
          if (DialogStyle.secondStyle == dialogStyle)
            localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "exit_dialog_style2"));
          else if (DialogStyle.thirdstyle == dialogStyle)
            localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "exit_dialog_style3"));
          else
            localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "exit_dialog"));
          View localView = localDialog.findViewById(ResourceLookup.getId(paramActivity, "wrapper"));
          if (localView != null)
            localView.setVisibility(View.GONE);
        }
        ((Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "ok"))).setOnClickListener(new ExitOkListener(localDialog, null));
        ((Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "yes"))).setOnClickListener(new ExitYesClickListener(localDialog, paramActivity));
        ((Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "no"))).setOnClickListener(new ExitOkListener(localDialog, null));
        Button localButton3 = (Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "more"));
        localButton3.setOnClickListener(new ExitMoreListener(localDialog, null, localGameApplication, paramActivity));
        // The "more" button is hidden whenever ActivityGate reports it disabled for this activity.
        if (!ActivityGate.isEnabled(paramActivity))
          localButton3.setVisibility(View.GONE);
        localDialog.show();
        // The dismiss listener is attached only after show().
        localDialog.setOnDismissListener(new ExitDismissListener());
        // This advance also runs for the plain layout, so even a dialog without game entries
        // shifts startIndex by one.
        startIndex = 1 + startIndex;
      }
    }
    return localDialog;
  }

  /**
   * Does the same as the single-argument exit, with caller-supplied callbacks and switches. It
   * never checks quit_ad, so whenever no dialog is open it always builds and shows a dialog.
   */
  public static Dialog exit(Activity paramActivity, OnExitListener paramOnExitListener, OnCancelListener paramOnCancelListener, boolean paramCancelable, boolean paramShowMore, MoreClickListener paramMoreClickListener, boolean paramShowBanners)
  {
    currentActvity = paramActivity;
    Dialog localDialog;
    if (isOpened)
    {
      localDialog = null;
    }
    else
    {
      isOpened = true;
      if (adView != null)
        adView.setVisibility(View.GONE);
      // Both layouts below still look up the "yes", "no", "ok" and "more" buttons, so every layout
      // must define them.
      GameApplication localGameApplication = (GameApplication)paramActivity.getApplication();
      localDialog = new Dialog(paramActivity, ResourceLookup.getStyle(paramActivity, "customized_dialog"));
      List<AppData> localList = localGameApplication.getExitGames();
      // paramShowBanners false forces the plain dialog with no banner entries.
      if (!paramShowBanners)
        localList = null;
      if ((localList != null) && (localList.size() != 0))
      {
        if (DialogStyle.secondStyle == dialogStyle)
          localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "banner_exit_dialog_style2"));
        else if (DialogStyle.thirdstyle == dialogStyle)
          localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "banner_exit_dialog_style3"));
        else
          localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "banner_exit_dialog"));
        // Same rotation as the single-argument exit: two entries shown, plus the extra advance
        // after show().
        if (startIndex >= localList.size())
          startIndex = 0;
        AppData localAppData1 = localList.get(startIndex);
        ImageView localImageView1 = (ImageView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_icon"));
        TextView localTextView1 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_name"));
        TextView localTextView2 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_desc"));
        Button localButton1 = (Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "download"));
        try
        {
          // cached icons are keyed by the hash of the file name part of the icon URL
          String iconKey = "img-" + localAppData1.icon.hashCode();
          int slash = localAppData1.icon.lastIndexOf('/');
          if (slash > 0)
          {
            iconKey = "img-" + localAppData1.icon.substring(slash + 1).hashCode();
          }
          localImageView1.setImageBitmap(ImageCache.getBitmapFromCache(iconKey));
        }
        catch (Exception localException1)
        {
        }
        localTextView1.setText(localAppData1.name);
        localTextView2.setText(localAppData1.desc);
        startIndex = 1 + startIndex;
        BannerExitClickListener localExitBannerClickListener = new BannerExitClickListener(localDialog, localAppData1, localGameApplication, paramActivity);
        ((RelativeLayout)localDialog.findViewById(ResourceLookup.getId(paramActivity, "layout"))).setOnClickListener(localExitBannerClickListener);
        localButton1.setOnClickListener(localExitBannerClickListener);
        if (startIndex >= localList.size())
          startIndex = 0;
        AppData localAppData2 = localList.get(startIndex);
        ImageView localImageView2 = (ImageView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_icon1"));
        TextView localTextView3 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_name1"));
        TextView localTextView4 = (TextView)localDialog.findViewById(ResourceLookup.getId(paramActivity, "game_desc1"));
        Button localButton2 = (Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "download1"));
        try
        {
          String iconKey = "img-" + localAppData2.icon.hashCode();
          int slash = localAppData2.icon.lastIndexOf('/');
          if (slash > 0)
          {
            iconKey = "img-" + localAppData2.icon.substring(slash + 1).hashCode();
          }
          localImageView2.setImageBitmap(ImageCache.getBitmapFromCache(iconKey));
        }
        catch (Exception localException2)
        {
        }
        localTextView3.setText(localAppData2.name);
        localTextView4.setText(localAppData2.desc);
        startIndex = 1 + startIndex;
        RelativeLayout localRelativeLayout = (RelativeLayout)localDialog.findViewById(ResourceLookup.getId(paramActivity, "layout1"));
        BannerExitClickListener localExitBannerSecondClickListener = new BannerExitClickListener(localDialog, localAppData2, localGameApplication, paramActivity);
        localRelativeLayout.setOnClickListener(localExitBannerSecondClickListener);
        localButton2.setOnClickListener(localExitBannerSecondClickListener);
      }
      else
      {
        if (DialogStyle.secondStyle == dialogStyle)
          localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "exit_dialog_style2"));
        else if (DialogStyle.thirdstyle == dialogStyle)
          localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "exit_dialog_style3"));
        else
          localDialog.setContentView(ResourceLookup.getLayout(paramActivity, "exit_dialog"));
        View localView = localDialog.findViewById(ResourceLookup.getId(paramActivity, "wrapper"));
        if (localView != null)
          localView.setVisibility(View.GONE);
      }
      ((Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "ok"))).setOnClickListener(new ExitOkListener(localDialog, paramOnCancelListener));
      ((Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "yes"))).setOnClickListener(new ExitYesListener(localDialog, paramOnExitListener));
      ((Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "no"))).setOnClickListener(new ExitOkListener(localDialog, paramOnCancelListener));
      Button localButton3 = (Button)localDialog.findViewById(ResourceLookup.getId(paramActivity, "more"));
      // The caller's MoreClickListener is handed to ExitMoreListener together with the dialog and
      // the application.
      localButton3.setOnClickListener(new ExitMoreListener(localDialog, paramMoreClickListener, localGameApplication, paramActivity));
      if (!ActivityGate.isEnabled(paramActivity))
        localButton3.setVisibility(View.GONE);
      // paramShowMore false hides "more" even when ActivityGate allows it.
      if (!paramShowMore)
        localButton3.setVisibility(View.GONE);
      localDialog.show();
      // paramCancelable decides whether the back key can cancel the dialog.
      localDialog.setCancelable(paramCancelable);
      localDialog.setOnDismissListener(new ExitDismissListener());
      // As in the other overload, this runs for both layout kinds and moves the rotation on once
      // more.
      startIndex = 1 + startIndex;
    }
    return localDialog;
  }

  /**
   * Starts Airpush push notifications under limits kept in two preference stores. The default
   * preferences hold airpushExecuteCount, and the "firstTime" file holds showDialog. Nothing
   * happens unless appKey is non-empty and the ad timer holds a positive start time older than
   * Constant.ad_delay.
   */
  public static void init(Activity paramActivity)
  {
    Log.i(TAG, "init begin ");
    GameApplication localGameApplication = (GameApplication)paramActivity.getApplication();
    if (!TextUtils.isEmpty(localGameApplication.appKey))
    {
      Log.i(TAG, "init 2 steep");
      long adTime = localGameApplication.getAdTimer().getTime();
      long now = System.currentTimeMillis();
      if ((adTime > 0L) && (now - adTime > Constant.ad_delay))
      {
        try
        {
          SharedPreferences localSharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(localGameApplication);
          SharedPreferences localSharedPreferences2 = localGameApplication.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
          // A limit of zero or less clears showDialog straight away. The count check below can
          // then never pass either, because a count of 0 is not below a limit of 0.
          if (Constant.push_policy_airpush <= 0)
          {
            SharedPreferences.Editor localEditor1 = localSharedPreferences2.edit();
            localEditor1.putBoolean("showDialog", false);
            localEditor1.commit();
          }
          // Once push_keep_ap days have passed since the ad timer start, showDialog is cleared and
          // the push is not started.
          if ((adTime > 0L) && (now - adTime > Constant.push_keep_ap * DateUtils.DAY_IN_MILLIS))
          {
            SharedPreferences.Editor localEditor2 = localSharedPreferences2.edit();
            localEditor2.putBoolean("showDialog", false);
            localEditor2.commit();
          }
          else
          {
            // Defaults to true, so the first run may push.
            boolean showDialog = localSharedPreferences2.getBoolean("showDialog", true);
            // push_count_airpush only acts as an on/off check here. The number of starts is capped
            // by push_policy_airpush.
            if ((Constant.push_count_airpush > 0) && (showDialog))
            {
              int executeCount = localSharedPreferences1.getInt("airpushExecuteCount", 0);
              // With push_policy_airpush 2, the first two successful starts raise the count to 1
              // and then 2. The third call finds 2 >= 2 and clears showDialog, which stops every
              // later attempt.
              if (executeCount < Constant.push_policy_airpush)
              {
                // The count rises only when startPush succeeds, so a start that throws is tried
                // again on the next init.
                if (startPush(paramActivity))
                {
                  SharedPreferences.Editor localEditor4 = localSharedPreferences1.edit();
                  localEditor4.putInt("airpushExecuteCount", executeCount + 1);
                  localEditor4.commit();
                  Log.i(TAG, "startPush begin ");
                }
              }
              else
              {
                SharedPreferences.Editor localEditor3 = localSharedPreferences2.edit();
                localEditor3.putBoolean("showDialog", false);
                localEditor3.commit();
              }
            }
          }
        }
        catch (Exception localException)
        {
          // Any failure in the preference or push steps is logged and init returns without
          // retrying.
          localException.printStackTrace();
        }
      }
    }
  }

  /**
   * True only for exactly 240x320 pixels in either orientation. Any other size, smaller ones
   * included, returns false.
   */
  private static boolean isSmallScreen(Context paramContext)
  {
    DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
    int height = localDisplayMetrics.heightPixels;
    int width = localDisplayMetrics.widthPixels;
    return ((width == 240) && (height == 320)) || ((height == 240) && (width == 320));
  }

  public static void onCreate(Activity paramActivity)
  {
    // Sessions resumed within 60000 ms are counted as the same session.
    MobclickAgent.setSessionContinueMillis(60000L);
    MobclickAgent.updateOnlineConfig(paramActivity);
    // Every override below applies only when its value is non-empty, so missing keys keep the
    // defaults in Constant.
    Map<String, String> localMap = ConfigParser.parse(MobclickAgent.getConfigParams(paramActivity, "ad_ids"));
    if ((localMap != null) && (localMap.size() > 0))
    {
      if (!TextUtils.isEmpty(localMap.get("chartboost")))
        Constant.ID_CHARTBOST = localMap.get("chartboost").split(",");
      if (!TextUtils.isEmpty(localMap.get("admob")))
        Constant.ID_ADMOB = localMap.get("admob");
      if (!TextUtils.isEmpty(localMap.get("leadbolt_icon")))
        Constant.ID_LEADBOLT_ICON = localMap.get("leadbolt_icon");
      if (!TextUtils.isEmpty(localMap.get("leadbolt_push")))
        Constant.ID_LEADBOLT_PUSH = localMap.get("leadbolt_push");
      if (!TextUtils.isEmpty(localMap.get("appflood")))
        Constant.ID_APPFLOOD = localMap.get("appflood").split(",");
      if (!TextUtils.isEmpty(localMap.get("inmobi")))
        Constant.ID_INMOBI = localMap.get("inmobi");
      if (!TextUtils.isEmpty(localMap.get("admob_id")))
        Constant.ID_ADMOB_ID = localMap.get("admob_id");
    }
    // Chartboost and AppFlood share one try, so an exception from Chartboost also skips AppFlood
    // setup and leaves appfloodEnable false.
    try
    {
      if ((Constant.ID_CHARTBOST != null) && (Constant.ID_CHARTBOST.length >= 2))
      {
        chartboost = Chartboost.sharedChartboost();
        chartboost.onCreate(paramActivity, Constant.ID_CHARTBOST[0], Constant.ID_CHARTBOST[1], null);
        // The session starts right after onCreate. onStart and onStop forward to the same shared
        // instance later.
        chartboost.startSession();
      }
      if ((Constant.ID_APPFLOOD != null) && (Constant.ID_APPFLOOD.length >= 2))
      {
        // The fourth argument, 4, is passed to AppFlood as it stands.
        AppFlood.initialize(paramActivity, Constant.ID_APPFLOOD[0], Constant.ID_APPFLOOD[1], 4);
        appfloodEnable = true;
      }
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Destroys the banner and then removes its window. If either call throws, the exception is
   * swallowed and adView keeps its value.
   */
  public static void onDestroy(Activity paramActivity)
  {
    WindowManager localWindowManager = (WindowManager)paramActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    try
    {
      if (adView != null)
      {
        adView.destroy();
        localWindowManager.removeView(adView);
        adView = null;
      }
    }
    catch (Exception localException1)
    {
    }
    try
    {
      // Clearing chartboost turns onStart, onStop and showInterstitial into no-ops until onCreate
      // runs again.
      chartboost = null;
      if (appfloodEnable)
        AppFlood.destroy();
    }
    catch (Exception localException2)
    {
    }
  }

  /**
   * The banner is hidden on every pause whether or not a dialog is open.
   */
  public static void onPause(Activity paramActivity)
  {
    if (adView != null)
      adView.setVisibility(View.GONE);
    // MobclickAgent.onPause pairs with the onResume call in onResume for session tracking.
    MobclickAgent.onPause(paramActivity);
  }

  public static void onResume(Activity paramActivity)
  {
    // While an exit dialog is open, the banner stays hidden after resume.
    if ((!isOpened) && (adView != null))
      adView.setVisibility(View.VISIBLE);
    MobclickAgent.onResume(paramActivity);
  }

  public static void onStart(Activity paramActivity)
  {
    // Forwards only when Chartboost was set up in onCreate.
    if (chartboost != null)
      chartboost.onStart(paramActivity);
  }

  public static void onStop(Activity paramActivity)
  {
    if (chartboost != null)
      chartboost.onStop(paramActivity);
  }

  /**
   * Shows the cached splash image from any Context, using the SplashAd held by AdApplication. It
   * skips the ad when the market package or any listed package is installed. When an .apk for the
   * package sits in the cache directory, it passes action "autoinstall" and duration -1 instead of
   * the ad's own values. Every exception is swallowed, so a null field in the ad simply means
   * nothing is shown.
   */
  public static void popFullScreen(Context paramContext)
  {
    try
    {
      SplashAd localSplashAd = ((AdApplication)paramContext.getApplicationContext()).getSplashAd();
      if (localSplashAd != null)
      {
        String str1 = format.format(new Date());
        // A null or empty expiry date means no expiry. Otherwise the ad shows while today's yyMMdd
        // string is less than or equal to the expiry, so it still shows on the expiry day itself.
        if ((Constant.splash_expire_date == null) || ("".equals(Constant.splash_expire_date)) || (str1.compareTo(Constant.splash_expire_date) <= 0))
        {
          // getInstallerPackageName throws when the package is not installed
          if (localSplashAd.action.startsWith("market://details?id="))
          {
            String packageName = localSplashAd.action.substring("market://details?id=".length());
            try
            {
              // A normal return means the package is installed, and the early return skips the ad.
              paramContext.getPackageManager().getInstallerPackageName(packageName);
              return;
            }
            catch (IllegalArgumentException localIllegalArgumentException1)
            {
            }
          }
          String packageName = null;
          // This repeats the check above. Reaching past it means the package is not installed, so
          // its main job is to keep packageName for the cached-apk lookup below.
          if (localSplashAd.action.startsWith("market://details?id="))
          {
            packageName = localSplashAd.action.substring("market://details?id=".length());
            try
            {
              paramContext.getPackageManager().getInstallerPackageName(packageName);
              return;
            }
            catch (IllegalArgumentException localIllegalArgumentException2)
            {
            }
          }
          // If packageNames is null, this loop throws and the outer catch ends the method without
          // showing anything.
          for (int i = 0; i < localSplashAd.packageNames.length; i++)
          {
            if (!TextUtils.isEmpty(localSplashAd.packageNames[i]))
            {
              try
              {
                paramContext.getPackageManager().getInstallerPackageName(localSplashAd.packageNames[i]);
                return;
              }
              catch (IllegalArgumentException localIllegalArgumentException3)
              {
              }
            }
          }
          // The file name is "img-" plus the hash of the text after the last slash, or of the
          // whole path when no usable slash exists. It matches the icon keys used in exit.
          String imageFile = GameApplication.cacheDir + File.separator + "img-" + localSplashAd.imagePath.hashCode();
          int slash = localSplashAd.imagePath.lastIndexOf('/');
          if (slash > 0)
          {
            String fileName = localSplashAd.imagePath.substring(slash + 1);
            // Writes the file name and its hash to standard output.
            System.out.println(fileName + ":" + fileName.hashCode());
            imageFile = GameApplication.cacheDir + File.separator + "img-" + fileName.hashCode();
          }
          // Nothing is launched until the image has been downloaded into cacheDir.
          if (new File(imageFile).exists())
          {
            // When the action is not a market link, the apk lookup falls back to the ad's own
            // packageName.
            if (TextUtils.isEmpty(packageName))
              packageName = localSplashAd.packageName;
            Intent localIntent = new Intent();
            // Android requires a new task when starting an activity from a Context that is not an
            // Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setClass(paramContext, ImageActivity.class);
            localIntent.putExtra("name", imageFile);
            localIntent.putExtra("ok", localSplashAd.okText);
            localIntent.putExtra("close", localSplashAd.closeText);
            // The apk file is looked up as cacheDir/<packageName>.apk.
            if (new File(GameApplication.cacheDir + File.separator + packageName + ".apk").exists())
            {
              localIntent.putExtra("action", "autoinstall");
              localIntent.putExtra("duration", -1);
              localIntent.putExtra("pname", packageName);
            }
            else
            {
              localIntent.putExtra("action", localSplashAd.action);
              // The ad's duration is doubled here. For example, 5 becomes 10, while showFullScreen
              // passes it unchanged.
              localIntent.putExtra("duration", localSplashAd.duration * 2);
            }
            paramContext.startActivity(localIntent);
          }
        }
      }
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Reads the "ngs_ctrl" online parameter and acts only when exe is exactly "on". The action
   * chooses the network: "chartboost" and "appflood" must match exactly, while "admob" and
   * "inmobi" ignore case. Any other action does nothing. This overload builds the AdMob
   * interstitial with Constant.ID_ADMOB_ID.
   */
  public static void popInterstitial(Activity paramActivity)
  {
    Map<String, String> localMap = ConfigParser.parse(MobclickAgent.getConfigParams(paramActivity, "ngs_ctrl"));
    if ((localMap != null) && (localMap.size() > 0))
    {
      String exe = localMap.get("exe");
      String action = localMap.get("action");
      if ("on".equals(exe))
      {
        if ("chartboost".equals(action))
        {
          // An empty location means showInterstitial uses Chartboost's default location.
          showInterstitial("");
        }
        else if ("appflood".equals(action))
        {
          // AppFlood is used only if onCreate initialized it.
          if (appfloodEnable)
          {
            AppFlood.showFullScreen(paramActivity);
          }
        }
        else if ("admob".equalsIgnoreCase(action))
        {
          interstitial = new InterstitialAd(paramActivity, Constant.ID_ADMOB_ID);
          // Only loadAd is called here. This method itself never shows the AdMob interstitial.
          interstitial.loadAd(new AdRequest());
          interstitial.setAdListener(new AdmobInterstitialListener());
        }
        else if ("inmobi".equalsIgnoreCase(action))
        {
          imAdInterstitial = new IMAdInterstitial(paramActivity, Constant.ID_INMOBI);
          imAdInterstitial.loadNewAd(new IMAdRequest());
          imAdInterstitial.setIMAdInterstitialListener(new InmobiInterstitialListener());
          // The state is checked right after loadNewAd, so the ad shows here only if it is already
          // READY at that moment.
          if (IMAdInterstitial.State.READY.equals(imAdInterstitial.getState()))
            imAdInterstitial.show();
        }
      }
    }
  }

  /**
   * Works like the single-argument overload but takes the control map from the caller. Values are
   * cast to String, so a non-String value throws ClassCastException. This overload builds the
   * AdMob interstitial with Constant.ID_ADMOB.
   */
  public static void popInterstitial(Activity paramActivity, Map paramMap)
  {
    if ((paramMap != null) && (paramMap.size() > 0))
    {
      String exe = (String)paramMap.get("exe");
      String action = (String)paramMap.get("action");
      if ("on".equals(exe))
      {
        if ("chartboost".equals(action))
        {
          showInterstitial("");
        }
        else if ("appflood".equals(action))
        {
          if (appfloodEnable)
          {
            AppFlood.showFullScreen(paramActivity);
          }
        }
        else if ("admob".equalsIgnoreCase(action))
        {
          interstitial = new InterstitialAd(paramActivity, Constant.ID_ADMOB);
          interstitial.loadAd(new AdRequest());
          interstitial.setAdListener(new AdmobInterstitialListener());
        }
        else if ("inmobi".equalsIgnoreCase(action))
        {
          imAdInterstitial = new IMAdInterstitial(paramActivity, Constant.ID_INMOBI);
          imAdInterstitial.loadNewAd(new IMAdRequest());
          imAdInterstitial.setIMAdInterstitialListener(new InmobiInterstitialListener());
          // Same immediate READY check as in the other overload.
          if (IMAdInterstitial.State.READY.equals(imAdInterstitial.getState()))
            imAdInterstitial.show();
        }
      }
    }
  }

  public static void rateApp(Activity paramActivity)
  {
    String url = "market://details?id=" + paramActivity.getPackageName();
    // As in startQuit and startSplash, nothing happens when nothing handles market: URIs.
    try
    {
      paramActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
    }
  }

  /**
   * Runs on the calling thread and can busy-wait for about 3 s in total: splashHelp waits up to
   * 2000 ms, then showFullScreenHelp waits up to 1000 ms. If the img_ad switch is on,
   * MultImageActivity is started and nothing else happens. Otherwise the ImageActivity splash is
   * shown only when laucher_switch is on and CoreService.isSplash accepts laucher_action.
   */
  public static void showFullScreen(Activity paramActivity)
  {
    if (!splashHelp(paramActivity))
    {
      showFullScreenHelp(1000);
      try
      {
        AdApplication localAdApplication = (AdApplication)paramActivity.getApplication();
        if ((Constant.laucher_switch) && (CoreService.isSplash(Constant.laucher_action)))
        {
          SplashAd localSplashAd = localAdApplication.getSplashAd();
          if (localSplashAd != null)
          {
            String str1 = format.format(new Date());
            if ((Constant.splash_expire_date == null) || ("".equals(Constant.splash_expire_date)) || (str1.compareTo(Constant.splash_expire_date) <= 0))
            {
              // getInstallerPackageName throws when the package is not installed
              if ((localSplashAd.action != null) && (localSplashAd.action.startsWith("market://details?id=")))
              {
                String packageName = localSplashAd.action.substring("market://details?id=".length());
                try
                {
                  paramActivity.getPackageManager().getInstallerPackageName(packageName);
                  return;
                }
                catch (IllegalArgumentException localIllegalArgumentException1)
                {
                }
              }
              if (localSplashAd.packageNames != null)
              {
                for (int i = 0; i < localSplashAd.packageNames.length; i++)
                {
                  if (!TextUtils.isEmpty(localSplashAd.packageNames[i]))
                  {
                    try
                    {
                      paramActivity.getPackageManager().getInstallerPackageName(localSplashAd.packageNames[i]);
                      return;
                    }
                    catch (IllegalArgumentException localIllegalArgumentException2)
                    {
                    }
                  }
                }
              }
              String imageFile = null;
              if (localSplashAd.imagePath != null)
              {
                imageFile = GameApplication.cacheDir + File.separator + "img-" + localSplashAd.imagePath.hashCode();
                int slash = localSplashAd.imagePath.lastIndexOf('/');
                if (slash > 0)
                {
                  String fileName = localSplashAd.imagePath.substring(slash + 1);
                  System.out.println(fileName + ":" + fileName.hashCode());
                  imageFile = GameApplication.cacheDir + File.separator + "img-" + fileName.hashCode();
                }
              }
              // imageFile stays null when imagePath is null, and nothing is launched.
              if ((!TextUtils.isEmpty(imageFile)) && (new File(imageFile).exists()))
              {
                Intent localIntent = new Intent();
                // No FLAG_ACTIVITY_NEW_TASK is added here because the intent is started from an
                // Activity.
                localIntent.setClass(paramActivity, ImageActivity.class);
                localIntent.putExtra("name", imageFile);
                localIntent.putExtra("ok", localSplashAd.okText);
                localIntent.putExtra("close", localSplashAd.closeText);
                localIntent.putExtra("action", localSplashAd.action);
                // The ad's duration is passed unchanged, without the doubling used in
                // popFullScreen.
                localIntent.putExtra("duration", localSplashAd.duration);
                paramActivity.startActivity(localIntent);
              }
            }
          }
        }
      }
      catch (Exception localException)
      {
      }
    }
  }

  // busy-waits until loading completes or the timeout in milliseconds elapses
  private static void showFullScreenHelp(int paramTimeout)
  {
    // This also overwrites AdApplication.startTime. The loop keeps running while elapsed <=
    // paramTimeout, so a timeout of 1000 can wait slightly more than 1000 ms.
    long start = AdApplication.startTime = System.currentTimeMillis();
    while ((!Constant.isLoadComplete) && (System.currentTimeMillis() - start <= paramTimeout));
  }

  /**
   * An empty string uses Chartboost's default location, and any other string names a location.
   * When nothing is cached, the call only starts caching and shows nothing, so a later call can
   * show it.
   */
  public static void showInterstitial(String paramString)
  {
    if (chartboost != null)
    {
      if (TextUtils.isEmpty(paramString))
      {
        if (chartboost.hasCachedInterstitial())
          chartboost.showInterstitial();
        else
          chartboost.cacheInterstitial();
      }
      else if (chartboost.hasCachedInterstitial(paramString))
      {
        chartboost.showInterstitial(paramString);
      }
      else
      {
        chartboost.cacheInterstitial(paramString);
      }
    }
  }

  /**
   * Reads img_ad from "ad_ctrl" with the same rule as quit_ad: "1", "on" or "true" mean on. An
   * absent key keeps the current Constant.laucher_img_switch. It always waits up to 2000 ms for
   * the image load before deciding. It returns true whenever the switch is on, even if startSplash
   * found no activity to start.
   */
  private static boolean splashHelp(Activity paramActivity)
  {
    Map<String, String> localMap = ConfigParser.parse(MobclickAgent.getConfigParams(paramActivity, "ad_ctrl"));
    if (localMap.get("img_ad") != null)
    {
      String imgAd = localMap.get("img_ad");
      try
      {
        Constant.laucher_img_switch = ("1".equals(imgAd)) || ("on".equals(imgAd)) || ("true".equals(imgAd));
      }
      catch (Exception localException)
      {
      }
    }
    splashHelpTimeout(2000);
    if (Constant.laucher_img_switch)
    {
      startSplash(paramActivity);
      return true;
    }
    else
    {
      return false;
    }
  }

  // busy-waits until the splash image is loaded or the timeout in milliseconds elapses
  private static void splashHelpTimeout(int paramTimeout)
  {
    // Like showFullScreenHelp, it overwrites AdApplication.startTime. It spins on the calling
    // thread while isLoadImgComplete is false and no more than paramTimeout ms have passed, so it
    // can run slightly over the timeout.
    long start = AdApplication.startTime = System.currentTimeMillis();
    while ((!Constant.isLoadImgComplete) && (System.currentTimeMillis() - start <= paramTimeout));
  }

  /**
   * Opens MoreGamesActivity only when the more-games list is non-null and non-empty. Only
   * ActivityNotFoundException is caught, so a failing cast of the application context still
   * throws.
   */
  public static void startMoreActivity(Context paramContext)
  {
    try
    {
      GameApplication localGameApplication = (GameApplication)paramContext.getApplicationContext();
      if ((localGameApplication.getMoreGames() != null) && (localGameApplication.getMoreGames().size() != 0))
        paramContext.startActivity(new Intent(paramContext, MoreGamesActivity.class));
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
    }
  }

  /**
   * Returns true only when both the Airpush constructor and startPushNotification(false) return
   * without throwing. init counts only those successful calls.
   */
  private static boolean startPush(Activity paramActivity)
  {
    boolean started = false;
    try
    {
      new Airpush(paramActivity.getApplicationContext(), null).startPushNotification(false);
      started = true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return started;
  }

  public static void startQuit(Activity paramActivity)
  {
    try
    {
      // Nothing happens when QuitImageActivity cannot be resolved.
      paramActivity.startActivity(new Intent(paramActivity, QuitImageActivity.class));
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
    }
  }

  public static void startSplash(Activity paramActivity)
  {
    try
    {
      // The same silent handling applies to MultImageActivity, so splashHelp still reports success
      // in that case.
      paramActivity.startActivity(new Intent(paramActivity, MultImageActivity.class));
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
    }
  }
}
