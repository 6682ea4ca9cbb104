/*
 * Stand-in for the AppFlood SDK's list screen (com.appflood.AFListActivity); only its Helper, which
 * reads the host activity's state and starts AppFlood's screens, is used.
 */
package com.appflood;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;

public class AFListActivity extends Activity {
	public static class Helper {
		public static boolean isFullScreen(Activity activity) {
			return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
		}

		public static boolean isPortrait(Activity activity) {
			return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		}

		public static void start(Activity activity, Intent intent) {
			activity.startActivity(intent);
		}
	}
}
