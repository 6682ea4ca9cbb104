package com.evririo.utils.helper;
import java.util.HashMap;
import java.util.Map;
public class ConfigParser { public static Map<String, String> parse(String text) { return new HashMap<String, String>(); } }
