package com.evririo.common;
public class NotificationItem { public int statusIcon; public int style; public String packageName, title, text; }
