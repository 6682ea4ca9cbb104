package com.evririo.common;
public class DEBUG { public static void debug(String text) { } }
