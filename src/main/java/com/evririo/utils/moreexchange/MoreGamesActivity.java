package com.evririo.utils.moreexchange;
import android.app.Activity;
public class MoreGamesActivity extends Activity { }
