package com.evririo.utils.moreexchange.data;

/**
 * A promoted game: its name, description, icon URL and package name.
 */
public class AppData {
	public String name;
	public String desc;
	public String icon;
	public String pname;
}
