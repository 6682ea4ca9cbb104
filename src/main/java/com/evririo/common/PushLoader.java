package com.evririo.common;
import android.content.Context;
import java.util.Map;
public class PushLoader { public PushLoader(Context context) { } public void load(Map<String, String> params) { } }
