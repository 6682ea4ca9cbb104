package com.evririo.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.evririo.utils.moreexchange.MoreGamesActivity;
import com.evririo.utils.helper.ActivityGate;
import com.evririo.utils.helper.ConfigParser;
import com.evririo.utils.ui.FloatImageView;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;
import com.mnewiobmvtrailxihjf.AdController;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class CoreService {

	private static final int BOTTOM = Gravity.BOTTOM;
	private static final int CENTER = Gravity.CENTER;
	private static final int LEFT = Gravity.LEFT;
	private static final int RIGHT = Gravity.RIGHT;
	private static final int TOP = Gravity.TOP;
	public final static String appad = "action://ad";
	public final static String chartboost = "action://chartboost";
	/**
	 * 退出广告
	 */
	public static final int exit_view_id = 10000;
	public final static String more = "action://more";
	public final static String open = "action://open";
	public final static String recommend = "action://recommend";
	public final static String share = "action://share";
	public final static String splash = "action://splash";

	public static boolean hasAd = false;
	static IMAdView inmobiAdView;
	public static int LEFT_BOTTOM = Gravity.LEFT | Gravity.BOTTOM;
	public static int LEFT_TOP = Gravity.LEFT | Gravity.TOP;
	public static int RIGHT_BOTTOM = Gravity.RIGHT | Gravity.BOTTOM;
	public static int RIGHT_TOP = Gravity.RIGHT | Gravity.TOP;
	public static int CENTER_TOP = Gravity.CENTER | Gravity.TOP;
	public static int CENTER_BOTTOM = Gravity.CENTER | Gravity.BOTTOM;

	static int start = 0;
	private static boolean dialog = false;
	
	static AdView adView = null;

	/**
	 * 创建并初始化一个float图标悬浮窗
	 * 
	 * @param context
	 * @return
	 */
	public static FloatImageView createFloatImageView(final Context context) {
		return new FloatImageView(context);
	}

	/**
	 * 初始化sdk
	 * 
	 * @param activity
	 */
	public static void init(final Activity activity) {
		// 友盟初始化
		MobclickAgent.setDebugMode(false);
		// A session that resumes within 60,000 ms counts as the same session.
		MobclickAgent.setSessionContinueMillis(60 * 1000);
		MobclickAgent.onError(activity);
		MobclickAgent.setAutoLocation(false);// 不需要自动获取地理位置
		MobclickAgent.updateOnlineConfig(activity);
		Map<String, String> basicParams = ConfigParser
				.parse(MobclickAgent
						.getConfigParams(activity, "base_params"));

		GameApplication app = ((GameApplication) activity.getApplication());
		// The json_hour value from base_params and a two-minute figure in milliseconds are handed
		// to GameApplication, which decides whether enough time has passed since the last fetch.
		if (app
				.isIntervalPassed(basicParams.get("json_hour"), 2 * 60 * 1000l)) {
			Intent intent = new Intent(activity, KenelService.class);
			intent.setAction("FetchDataReceiver");
			activity.startService(intent);
		}
		// This runs whether or not the fetch service was started.
		loadParams(activity);// 加载推送广告相关参数
	}

	/**
	 * Each is* check returns false for null, so startAction with a null command matches nothing
	 * and returns false.
	 */
	public static boolean isAd(String key) {
		return key != null && key.startsWith(CoreService.appad);
	}

	public static boolean isChartboost(String key) {
		return key != null && key.startsWith(CoreService.chartboost);
	}

	public static boolean isOpen(String key) {
		return key != null && key.startsWith(CoreService.open);
	}

	public static boolean isOpenMore(String key) {
		return key != null && key.startsWith(CoreService.more);
	}

	public static boolean isRecommend(String key) {
		return key != null && key.startsWith(CoreService.recommend);
	}

	public static boolean isShare(String key) {
		return key != null && key.startsWith(CoreService.share);
	}

	private static boolean isSmallScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int h = dm.heightPixels;
		int w = dm.widthPixels;
		if (w == 240 && h == 320 || h == 240 && w == 320)
			return true;
		return false;
	}

	public static boolean isSplash(String key) {
		return key != null && key.startsWith(CoreService.splash);
	}

	/**
	 * 加载push相关参数
	 * 
	 * @param activity
	 */
	 private static void loadParams(final Activity activity) {
		 GameApplication app = ((GameApplication) activity.getApplication());
			// Push scheduling needs an ad class name, so a null or empty name stops here.
			if (TextUtils.isEmpty(app.airpushClassName)) {
				return;
			}
			Map<String, String> basicParams = ConfigParser
					.parse(MobclickAgent.getConfigParams(activity,
							"base_params"));
			// A time of zero or less means no earlier ad was recorded, and the check below then
			// skips pushing entirely.
			final long lastAdTime = app.getAdTimer().getTime();

			String adDelay = basicParams.get("ad_delay");
			long now = System.currentTimeMillis();
			// The default delay is 86,400,000 ms (one day). ad_delay is given in seconds, so
			// "3600" becomes 3,600,000 ms. A missing or non-numeric value makes parseLong throw
			// and keeps the default.
			long delay = 60 * 60 * 24 * 1000;
			try {
				delay = Long.parseLong(adDelay) * 1000;
			} catch (NumberFormatException e) {
			}

			if (lastAdTime > 0 && now - lastAdTime > delay) {
				try {

					Map<String, String> params = ConfigParser
							.parse(MobclickAgent
									.getConfigParams(activity, "push_ad_params"));
					SharedPreferences preferences = PreferenceManager
							.getDefaultSharedPreferences(app);
					String force = params.get("airpush_force");
					// Two stores are used: the default preferences hold the execution counter, and
					// the "firstTime" file holds the showDialog flag.
					SharedPreferences preferences2 = app.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
					// These force values are matched exactly and case-sensitively. They clear
					// showDialog, which moves the flow to the uncounted branch below.
					if ("true".equals(force) || "1".equals(force)
							|| "on".equals(force)) {
						SharedPreferences.Editor editor = preferences2.edit();
						editor.putBoolean(
								"showDialog", false);
						editor.commit();
					}
					// The default of true means the counted policy applies until something clears
					// the flag.
					boolean show = preferences2.getBoolean(
							"showDialog", true);
					// airpush_count only works as an on/off gate. It defaults to 3 when missing or
					// unparsable, and zero or less disables pushing.
					int count = 3;
					try {
						count = Integer.parseInt(params
								.get("airpush_count"));
					} catch (Exception e) {
					}
					if (count > 0) {
						if (show) {
							String policyCount = params
									.get("airpush_policy_count");
							// If airpush_policy_count is empty while showDialog is true, nothing
							// is pushed.
							int airpushExecuteCount = preferences.getInt(
									"airpushExecuteCount", 0);
							if (!TextUtils.isEmpty(policyCount)) {
								// 如果小于最大执行次数
								if (airpushExecuteCount < Integer.parseInt(policyCount
										.trim())) {
									// The counter only advances when startPush reports success.
									if (startPush(activity)) {
										SharedPreferences.Editor editor = preferences
												.edit();
										editor.putInt(
												"airpushExecuteCount",
												++airpushExecuteCount);
										editor.commit();
									}

								} else {
									SharedPreferences.Editor editor = preferences2
											.edit();
									editor.putBoolean(
											"showDialog",
											false);
									editor.commit();
								}
							}

						} else {
							// Once showDialog is false, every eligible call pushes without
							// touching the counter.
							startPush(activity);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

	 /**
	  * 读取和加载push数据
	  * @param context
	  */
	public static void loadPush(final Context context) {
		try {
			// Any failure while reading or loading push_params is dropped silently.
			Map<String, String> params = ConfigParser.parse(MobclickAgent
					.getConfigParams(context, "push_params"));
			PushLoader pushLoader = new PushLoader(context);
			pushLoader.load(params);
		} catch (Exception e) {
		}
	}

	/**
	 * @param activity
	 */
	public static void onMainScreen(final Activity activity) {
		// The action only runs when ActivityGate accepts this activity. The same gate is used in
		// onStart.
		if (ActivityGate.isOnStart(activity)) {

			MobclickAgent.updateOnlineConfig(activity);
			String params = MobclickAgent.getConfigParams(activity,
					"main_action");
			Map<String, String> paramMap = ConfigParser.parse(params);
			String exe = paramMap.get("exe");
			DEBUG.debug("main_action:" + params);
			if (exe != null) {
				exe = exe.trim();
			}
			// exe is trimmed and compared case-insensitively against on, 1 or true. A missing exe
			// runs nothing.
			if ("on".equalsIgnoreCase(exe)
					|| "1".equalsIgnoreCase(exe)
					|| "true".equalsIgnoreCase(exe)) {
				String cmd = paramMap.get("cmd");
				startAction(activity, cmd);
			}
		}
	}

	/**
	 * Unlike onStart and onMainScreen, this has no ActivityGate check. The key names the config
	 * entry that holds exe and cmd.
	 */
	public static void onScene(final Activity activity, String key) {
		MobclickAgent.updateOnlineConfig(activity);
		String params = MobclickAgent.getConfigParams(activity, key);
		Map<String, String> paramMap = ConfigParser.parse(params);
		DEBUG.debug(params);
		String exe = paramMap.get("exe");
		if (exe != null) {
			exe = exe.trim();
		}
		if ("on".equalsIgnoreCase(exe)
				|| "1".equalsIgnoreCase(exe)
				|| "true".equalsIgnoreCase(exe)) {
			String cmd = paramMap.get("cmd");
			startAction(activity, cmd);
		}
	}

	/**
	 * Activity的onStart中调用<br>
	 * 
	 * @param activity
	 */
	public static void onStart(final Activity activity) {

		if (ActivityGate.isOnStart(activity)) {

			MobclickAgent.updateOnlineConfig(activity);
			String params = MobclickAgent.getConfigParams(activity,
					"start_action");
			Map<String, String> paramMap = ConfigParser.parse(params);
			String exe = paramMap.get("exe");
			DEBUG.debug("start_action:" + params);
			if (exe != null) {
				exe = exe.trim();
			}
			if ("on".equalsIgnoreCase(exe)
					|| "1".equalsIgnoreCase(exe)
					|| "true".equalsIgnoreCase(exe)) {
				String cmd = paramMap.get("cmd");
				startAction(activity, cmd);
			}
		}

	}

	/**
	 * 执行指令<br>
	 * action://open<br>
	 * action://ad<br>
	 * action://more<br>
	 * action://recommend<br>
	 * action://share<br>
	 * action://splash<br>
	 * 
	 * @param context
	 * @param key
	 */
	public static boolean startAction(final Context context, final String key) {
		boolean exec = false;
		if (isOpen(key)) {
			// A failed launch is swallowed, and the command still counts as executed.
			try {
				context.startActivity(context.getPackageManager()
						.getLaunchIntentForPackage(context.getPackageName()));
			} catch (Exception e) {
			}

			exec = true;
		} else if (isOpenMore(key)) {
			String n = key.substring(more.length());
			Intent target = new Intent(context, MoreGamesActivity.class);
			// The first six characters are dropped without checking that they really are "?page=".
			if (n.length() > "?page=".length()) {
				DEBUG.debug("page:" + n);
				target.putExtra("page", n.substring("?page=".length()));
			}
			context.startActivity(target);
			exec = true;
		} else if (isAd(key)) {
			exec = false;
			try {

				GameApplication application = (GameApplication) context
						.getApplicationContext();
				String n = key.substring(appad.length());
				String type = "";
				String pid = "";
				// A suffix of three characters or fewer leaves type empty, so neither ad branch
				// runs and the result is false.
				if (n.length() > 3) {
					String params = n.substring("?p=".length());
					int index = params.indexOf("&");
					if (index > 0) {
						type = params.substring(0, index);
						pid = params.substring(index);
						if (pid.length() > 3) {
							pid = pid.substring("&id=".length()).trim();
						}
					} else {
						type = params;
					}
				}
				if (type.toLowerCase().equals("airpush")) {
					DEBUG.debug("start smartwall:" + application.airpushClassName);
					if (!TextUtils.isEmpty(application.airpushClassName)) {
						// The listener class name comes from replacing "Airpush" in the ad class
						// name with "AdCallbackListener". The (Context, listener) constructor is
						// called with a null listener.
						Class<?> airpushClass = Class
								.forName(application.airpushClassName);
						// the listener class sits next to the Airpush class
						Class<?> listenerclass = Class
								.forName(application.airpushClassName
										.replaceAll("Airpush",
												"AdCallbackListener"));
						Constructor<?> con = airpushClass.getConstructor(
								new Class[] { Context.class, listenerclass });
						Object airpush = con.newInstance(
								context.getApplicationContext(), null);
						// getDeclaredMethod only finds methods declared by that exact class, not
						// inherited ones.
						Method startSmartWallAd = airpush.getClass()
								.getDeclaredMethod("startSmartWallAd");
						startSmartWallAd.invoke(airpush);
						exec = true;
					}
				}

				if (type.toLowerCase().equals("leadbolt")) {
					// This branch needs an Activity context and a non-empty id. Otherwise exec
					// stays false.
					if (context instanceof Activity) {
						DEBUG.debug("end leadbolt:" + context.getClass()
								+ ",id:" + pid);
						if (!TextUtils.isEmpty(pid)) {
							new AdController(context, pid).loadNotification();
							exec = true;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (isSplash(key)) {
			// When SplashGate refuses, no activity starts and the result is false.
			if (SplashGate.canShow(context)) {
				Intent target = new Intent(context, ImageActivity.class);
				context.startActivity(target);
				exec = true;
			}
		} else if (isRecommend(key)) {
			Intent target = new Intent(context, RecommendActivity.class);
			context.startActivity(target);
			exec = true;
		} else if (isShare(key)) {
			Intent target = new Intent(context, RateActivity.class);
			context.startActivity(target);
			exec = true;
		}
		return exec;
	}

	/**
	 * These start* helpers ignore ActivityNotFoundException, so a missing activity declaration
	 * fails silently.
	 */
	public static void startImageAdActivity(final Context context) {
		try {
			Intent target = new Intent(context, ImageActivity.class);
			context.startActivity(target);
		} catch (ActivityNotFoundException e) {
		}

	}

	public static void startMoreActivity(final Context context) {
		try {
			GameApplication application = (GameApplication) context
					.getApplicationContext();
			// The screen only opens when the application has at least one more-games entry.
			if (application.getMoreGames() != null && application.getMoreGames().size() != 0) {
				Intent target = new Intent(context, MoreGamesActivity.class);
				context.startActivity(target);
			}
		} catch (ActivityNotFoundException e) {
		}

	}

	/**
	 * Builds the ad object the same way as the airpush branch of startAction and calls
	 * startPushNotification(false). Returns true only if every reflective step succeeds, and any
	 * exception gives false.
	 */
	private static boolean startPush(final Activity activity) {
		boolean result = false;
			try {
				GameApplication app = ((GameApplication) activity
						.getApplication());
				Class<?> airpushClass = Class.forName(app.airpushClassName);

				// replaceAll takes a regular expression and replaces every occurrence of "Airpush"
				// in the name.
				Class<?> listenerclass = Class.forName(
						app.airpushClassName.replaceAll("Airpush",
						"AdCallbackListener"));
				Constructor<?> con = airpushClass
						.getConstructor(new Class[] { Context.class,
								listenerclass });
				Object airpush = con.newInstance(
						activity.getApplicationContext(), null);
				Method startPushNotification = airpush.getClass()
						.getDeclaredMethod("startPushNotification",
								boolean.class);
				startPushNotification.invoke(airpush, false);

				result = true;
			} catch (Exception e) {
			}
			return result;
	}

	public static void startRateActivity(final Context context) {
		try {
			Intent target = new Intent(context, RateActivity.class);
			context.startActivity(target);
		} catch (ActivityNotFoundException e) {
		}

	}

	public static void startRecommendActivity(final Context context) {
		try {
			Intent target = new Intent(context, RecommendActivity.class);
			context.startActivity(target);
		} catch (ActivityNotFoundException e) {
		}

	}
}
