/*
 * Checks that tapping the app icon on each of two created widgets starts MainActivity. It also
 * checks the live wallpaper engine, fed a holder whose canvases draw into 48 by 80 bitmaps: the
 * engine paints a frame when shown, keeps painting as main looper time passes and stops once
 * hidden.
 */
package com.evririo.fruitsblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetWallpaperTest {

	@Test
	public void widgetIconOpensMainActivity() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int[] ids = shadowOf(manager).createWidgets(ShuiGuoWidget.class, R.layout.layout_widget, 2);
		for (int id : ids) {
			shadowOf(manager).getViewFor(id).findViewById(R.id.app_icon).performClick();
			// Each click is expected to queue exactly one start, which this takes off the queue,
			// so every widget is checked against its own intent.
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void wallpaperDrawsWhileVisible() {
		ShuiGuoGameLiveWallpaper service = Robolectric.setupService(ShuiGuoGameLiveWallpaper.class);
		// One-element arrays let the anonymous holder record the last canvas and the frame count
		// for the test to read.
		final Canvas[] last = new Canvas[1];
		final int[] frames = new int[1];
		final SurfaceHolder holder = new FakeHolder() {
			@Override
			public Canvas lockCanvas() {
				frames[0]++;
				return last[0] = new Canvas(Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888));
			}
		};
		// Overriding getSurfaceHolder makes the engine lock canvases from the fake holder instead
		// of a real surface.
		ShuiGuoGameLiveWallpaper.LiveEngine engine = service.new LiveEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
		engine.onSurfaceChanged(holder, 0, 48, 80);
		engine.onVisibilityChanged(true);
		// black first, then the wallpaper drawable over it
		assertEquals("Bitmap (48 x 80)draw color " + Color.BLACK + "\nBitmap for resource:"
				+ "com.evririo.fruitsblast:drawable/wallpaper", shadowOf(last[0]).getDescription());
		int shown = frames[0];
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// 200 ms of looper time must bring at least four more frames.
		assertTrue(frames[0] >= shown + 4);
		engine.onVisibilityChanged(false);
		int hidden = frames[0];
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// While hidden, a whole second must add no frame.
		assertEquals(hidden, frames[0]);
	}

	/**
	 * Left abstract so each test supplies lockCanvas(); the dirty-rect overload ignores its rect
	 * and forwards there, and the reported frame matches the 48 by 80 size passed to
	 * onSurfaceChanged.
	 */
	abstract static class FakeHolder implements SurfaceHolder {
		public void addCallback(Callback callback) { }
		public void removeCallback(Callback callback) { }
		public boolean isCreating() { return false; }
		public void setType(int type) { }
		public void setFixedSize(int width, int height) { }
		public void setSizeFromLayout() { }
		public void setFormat(int format) { }
		public void setKeepScreenOn(boolean screenOn) { }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) { }
		public Rect getSurfaceFrame() { return new Rect(0, 0, 48, 80); }
		public Surface getSurface() { return null; }
	}
}
