package com.evririo.utils.helper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads an online config value written as a JSON object, e.g. {"exe":"on","cmd":"action://more"}.
 */
public class ConfigParser {

	/** The string values by key; empty, never null, for empty, missing or malformed text. */
	public static Map<String, String> parse(String text) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(text);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, json.optString(key));
			}
		} catch (Exception e) {
			// not a JSON object: no settings
		}
		return map;
	}
}
