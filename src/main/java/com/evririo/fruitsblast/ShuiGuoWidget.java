/*
 * Sets up each placed home screen widget so that a tap on its icon opens MainActivity. With
 * CLEAR_TOP and SINGLE_TOP, an existing instance in the task is brought forward, and the
 * activities above it are cleared.
 */
package com.evririo.fruitsblast;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class ShuiGuoWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		
	    final int N = appWidgetIds.length; 
	           
	    // 循环创建N个
	    for (int i=0; i<N; i++) { 
	        int appWidgetId = appWidgetIds[i];
	            
	        Intent intent = new Intent(context, MainActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        // Request code 0 and FLAG_UPDATE_CURRENT give every widget in the loop the same
	        // PendingIntent.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
	        views.setOnClickPendingIntent(R.id.app_icon, pendingIntent);
	        appWidgetManager.updateAppWidget(appWidgetId, views);
	    } 
	}
	
	
}
