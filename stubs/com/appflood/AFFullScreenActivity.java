/*
 * Stand-in for the AppFlood SDK's full-screen ad screen (com.appflood.AFFullScreenActivity): a plain
 * placeholder that shows the extras it got and closes on a tap.
 */
package com.appflood;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AFFullScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder("AppFlood ad (stand-in)");
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			for (String key : extras.keySet())
				text.append('\n').append(key).append(" = ").append(extras.get(key));
		TextView view = new TextView(this);
		view.setText(text);
		view.setBackgroundColor(Color.rgb(230, 120, 0));
		view.setTextColor(Color.WHITE);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(view);
	}
}
