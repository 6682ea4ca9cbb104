/*
 * Draws a fixed drawable as a live wallpaper, stretched to the surface size, and redraws it every
 * 40 ms while the wallpaper is visible. onVisibilityChanged and onSurfaceChanged call
 * drawWallpaper directly, and each call posts the next one through the shared Handler. The loop
 * stops when visibility turns false or the surface is destroyed. The surface size is kept in
 * static fields, so every engine shares it.
 */
package com.evririo.fruitsblast;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class ShuiGuoGameLiveWallpaper extends WallpaperService {
	
	/**
	 * Built while the service is constructed, so it posts to the looper of that thread, and every
	 * frame is drawn there.
	 */
	private final Handler handler = new Handler(); //用来执行线程的Handler
	/**
	 * Set in onSurfaceChanged and used as the drawable's bounds; zero until the first size change.
	 */
	private static int WIDTH,HEIGHT;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public Engine onCreateEngine() {
		return new LiveEngine();
	}
	public class LiveEngine extends Engine {
		private boolean visible;
		public LiveEngine() {
			
		}
		private final Runnable drawThread = new Runnable() {
			
			public void run() {
				drawWallpaper();
			}
		};
		//画壁纸的方法
		private void drawWallpaper() {
			SurfaceHolder holder = null;
			Canvas c = null;
			
			// Any exception while drawing is swallowed, so the finally block still posts the
			// canvas and schedules the next frame.
			try
			{
				holder = this.getSurfaceHolder();//获取Holder
				c = holder.lockCanvas();

				c.drawColor(Color.BLACK);//清除屏幕
				
				c.save();//保存状态
				Drawable wallpaper = getResources().getDrawable(R.drawable.wallpaper);
				wallpaper.setBounds(0, 0, WIDTH, HEIGHT);
				wallpaper.draw(c);
				c.restore();//回复状态 
				c.save();//保存状态
			
			}
			catch(Exception e)
			{

			}
			finally
			{
				if (c != null)
					holder.unlockCanvasAndPost(c);
				// Scheduled here, so a frame that could not be drawn does not stop the animation.
				// Dropping any pending draw before posting keeps at most one draw queued, however
				// often drawWallpaper is entered.
				handler.removeCallbacks(drawThread);
				//这里控制FPS帧数
				if (visible) {
					// 1000 / 25 gives 40 ms between frames, about 25 frames per second.
					handler.postDelayed(drawThread, 1000 / 25);
				}
			}	
		}
		public final void onCreate(SurfaceHolder holder) {
			setTouchEventsEnabled(false);//禁用触摸事件
			super.onCreate(holder);
		}
		public final void onDestroy() {
			super.onDestroy();
		}
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			drawThread.run(); 
			WIDTH = width;
			HEIGHT = height;
			super.onSurfaceChanged(holder, format, width, height);
			
			
		}
		
	      
		@Override
		public final void onSurfaceDestroyed(SurfaceHolder holder) {
			this.visible = false;
			handler.removeCallbacks(drawThread);
			super.onSurfaceDestroyed(holder);
		}
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				drawThread.run(); 
			}
			else
			{
				handler.removeCallbacks(drawThread);
			}
			super.onVisibilityChanged(visible);
		}
	}

}
