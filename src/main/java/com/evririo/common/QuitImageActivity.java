package com.evririo.common;
import android.app.Activity;
public class QuitImageActivity extends Activity { }
