package com.appflood.util;
import java.util.Map;
public class UrlUtils { public static String buildUrl(String url, Map<String, String> params) { return url; } }
