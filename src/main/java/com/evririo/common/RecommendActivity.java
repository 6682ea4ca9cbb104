package com.evririo.common;
import android.app.Activity;
public class RecommendActivity extends Activity { }
