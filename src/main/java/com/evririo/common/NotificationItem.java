package com.evririo.common;

/**
 * One push notification: the game it promotes and what the status bar shows.
 */
public class NotificationItem {
	/** Status bar icon; 0 means the app's icon. */
	public int statusIcon;
	/** 0 the standard notification, another value the push_notify layout. */
	public int style;
	public String packageName;
	public String title;
	public String text;
}
