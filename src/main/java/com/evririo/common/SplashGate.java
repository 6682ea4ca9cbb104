package com.evririo.common;
import android.content.Context;
public class SplashGate { public static boolean canShow(Context context) { return false; } }
