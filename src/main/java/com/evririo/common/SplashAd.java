package com.evririo.common;

/**
 * The splash ad of the promotion data ("splash" in the document KenelService fetches).
 */
public class SplashAd {
	public String imagePath;
	public String action;
	public String packageName;
	public String[] packageNames = new String[0];
	public String okText;
	public String closeText;
	public int duration;
}
