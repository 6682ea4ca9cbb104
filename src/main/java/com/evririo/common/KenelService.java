package com.evririo.common;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
public class KenelService extends Service { @Override public IBinder onBind(Intent intent) { return null; } }
