package com.appflood;
import android.app.Activity;
public class AFPanelActivity extends Activity { }
