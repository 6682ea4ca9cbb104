package com.evririo.common;
import android.app.Activity;
public class RateActivity extends Activity { }
