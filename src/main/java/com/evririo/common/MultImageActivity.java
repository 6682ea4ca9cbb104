package com.evririo.common;
import android.app.Activity;
public class MultImageActivity extends Activity { }
