package com.appflood.util;
import android.content.Context;
public class Storage { public static void init(Context context) { } }
