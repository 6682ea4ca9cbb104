/*
 * Turns a resource name into its id of type id, layout or style in the app's own package; each
 * lookup returns 0 when no such resource exists.
 */
package com.evririo.utils.helper;

import android.content.Context;

/**
 * Finds a resource of the app's package by its name.
 */
public class ResourceLookup {

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getLayout(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getStyle(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
}
