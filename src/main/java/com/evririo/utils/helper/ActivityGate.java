package com.evririo.utils.helper;

import android.app.Activity;

import com.evririo.common.GameApplication;

import java.util.HashSet;
import java.util.Set;

public class ActivityGate {
	private static final Set<String> started = new HashSet<String>();

	/** True the first time it is asked for an activity class in this process. */
	public static boolean isOnStart(Activity activity) {
		return started.add(activity.getClass().getName());
	}

	/** True when there are more games to show. */
	public static boolean isEnabled(Activity activity) {
		GameApplication app = (GameApplication) activity.getApplication();
		return app.getMoreGames() != null && !app.getMoreGames().isEmpty();
	}
}
