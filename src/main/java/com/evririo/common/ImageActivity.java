package com.evririo.common;
import android.app.Activity;
public class ImageActivity extends Activity { }
