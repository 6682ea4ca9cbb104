/*
 * Launches AFPanelActivity in a new task. It passes the show type, the caller's orientation and
 * full-screen state, and a measured title-bar height in pixels.
 */
package com.appflood.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import com.appflood.AFListActivity;
import com.appflood.AFPanelActivity;

public final class PanelAction implements Config.Action {

	private Activity activity;

	private int showType;

	public PanelAction(Activity context, int showType) {
		this.activity = context;
		this.showType = showType;
	}

	@Override
	public final void execute() {
		Intent intent = new Intent(activity, AFPanelActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("showType", showType);
		// 标题栏高度 = 内容区顶部与可见区域顶部之差
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int top = rect.top;
		// Gap between the content view top and the visible frame top; for example, a frame top of
		// 50 and a content top of 98 give 48. abs keeps the value non-negative, and a view not yet
		// laid out reports a top of 0.
		int titleBarHeight = Math.abs(activity.getWindow().findViewById(android.R.id.content).getTop() - top);
		intent.putExtra("titlebar", titleBarHeight);
		intent.putExtra("isPortrait", AFListActivity.Helper.isPortrait(activity));
		intent.putExtra("isFull", AFListActivity.Helper.isFullScreen(activity));
		AFListActivity.Helper.start(activity, intent);
	}
}
