package com.appflood;
import android.app.Activity;
public class AFFullScreenActivity extends Activity { }
