/*
 * Stand-in for the AppFlood SDK's settings (com.appflood.core.Config): the static values that
 * AppFloodCore sets, reads and resets, and the Action interface of its requests and screens.
 */
package com.appflood.core;

public class Config {
	public interface Action {
		void execute();
	}

	public static int level;
	public static String userKey, userSecret, serverHost, sessionToken;
	public static boolean configured = false, firstRun = true;
	public static String listUrl, panelUrl, dataUrl, pointUrl, pointTemplateUrl, fullScreenUrl, bannerUrl, trackUrl;
	public static int timeout = 30000;
}
