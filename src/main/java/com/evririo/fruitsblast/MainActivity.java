/*
 * Hosts the game: it loads the native engine libraries, puts a GL surface view on screen, and
 * passes each Android lifecycle callback on to the ad and analytics SDK. The Director pauses and
 * resumes with the activity, and the menu scene starts the first time the surface reports its
 * size. Sound is muted on pause, and on resume it follows the stored sound preference that
 * MenuScene also reads and writes.
 */
package com.evririo.fruitsblast;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.evririo.common.Constant;
import com.evririo.common.SDK;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;

public class MainActivity extends Activity
        implements Director.IDirectorLifecycleListener
{
    static {
        // The native libraries load in the static initializer, so they are present before onCreate
        // builds the GL view and calls the engine.
        System.loadLibrary("wiskia");
        System.loadLibrary("xml2");
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
        System.loadLibrary("wisound");
    }

    protected WYGLSurfaceView mGLView;
    /**
     * Static, so nIndex counts onResume calls for the whole process and is not reset when a new
     * activity instance is created.
     */
    private static int nIndex = 0,nIndex1= 0;
    /**
     * Guards the start of the menu, because onSurfaceChanged can run again, for example after a
     * size change or when the surface is recreated.
     */
    private boolean mStarted;
    private static Boolean blRun = true ;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e("Touch1", "onCreate");
        mGLView = new WYGLSurfaceView(this); setContentView(mGLView);

        SDK.onCreate(this);
        SDK.showFullScreen(this);
        SDK.init(this);
        SDK.adRequest(this, Constant.CENTER_BOTTOM);

        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);

        // Without this registration the Director would not call onSurfaceChanged, and the menu
        // would never start.
        Director.getInstance().addLifecycleListener(this);

        Director.getInstance().setDisplayFPS(false);
        // scale mode 1: stretch the base size to the screen
        Director.getInstance().setScaleMode(1);
        // Scene layout uses this 800x480 base size, which scale mode 1 stretches to the screen.
        Director.getInstance().setBaseSize(800,480);
    }

    @Override
    public void onPause() {
        SDK.onPause(this);

        super.onPause();
        MobclickAgent.onPause(this);
        // Both volumes drop to zero so nothing plays while the activity is hidden. onResume
        // restores them from the preference rather than from the values held before the pause.
        AudioManager.setBackgroundVolume(0);
        AudioManager.setEffectVolume(0);
        Director.getInstance().pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDK.onStart(this);
    }

    @Override
    protected void onStop() {
        SDK.onStop(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        SDK.onResume(this);
        MobclickAgent.onResume(this);
        nIndex ++;

        // The same key as in MenuScene. An unset key gives the default 0, which means sound on,
        // and any value of 1 or more means muted.
        int nSound = PrefUtil.getIntPref("liShuiGuoYiDaoQieSound" , 0);
        if(nSound < 1 )
        {
            AudioManager.setBackgroundVolume(1f);
            AudioManager.setEffectVolume(1f);
        }
        else {
            AudioManager.setBackgroundVolume(0);
            AudioManager.setEffectVolume(0);
        }

        Director.getInstance().resume();
    }

    @Override
    public void onDestroy() {
        SDK.onDestroy(this);
        super.onDestroy();
        // The Director is ended after the SDK and the framework have handled the destroy.
        Director.getInstance().end();
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceChanged(final int width, final int height) {
        // Only the first call runs runWithScene. Later calls keep the current scene stack instead
        // of starting a second menu.
        if (!mStarted) {
            mStarted = true;
            MenuScene mm = new MenuScene();
            Director.getInstance().runWithScene(mm);
        }
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    @Override
    public void onDirectorPaused() {
    }

    @Override
    public void onDirectorScreenCaptured(String fileName) {
    }

    @Override
    public void onDirectorResumed() {
    }

    @Override
    public void onDirectorEnded() {
    }
}
