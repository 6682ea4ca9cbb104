/*
 * Starts MainActivity under Robolectric, lets the paused main looper run, and checks through the
 * Director singleton that the running scene is MenuScene with four buttons in a fixed order, and
 * that pausing and resuming the activity pauses and resumes the Director. The tap and touch
 * helpers turn a point in an 800 by 480 window space into view pixels and send a down and up pair
 * to the GL view.
 */
package com.evririo.fruitsblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity starts and MenuScene runs with its buttons; prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Work posted during start-up only runs when the looper is advanced, so the scene is
        // checked after this.
        idle();
        return controller;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }

    /** The handler names of the running scene's visible buttons, in drawing order. */
    static List<String> handlers() {
        List<String> names = new ArrayList<>();
        for (Button b : Director.getInstance().getVisibleButtons()) names.add(b.getSelector().getSelector());
        return names;
    }

    /** Taps the GL view on the first visible button with this handler. */
    static void tap(MainActivity activity, String handler) {
        for (Button b : Director.getInstance().getVisibleButtons()) {
            if (!b.getSelector().getSelector().equals(handler)) continue;
            WYRect r = b.getWindowRect();
            // Aims at the centre of the button's window rect; a dx of 0 lifts the finger where it
            // went down.
            touch(activity, r.x + r.width / 2, r.y + r.height / 2, 0);
            return;
        }
        fail("no visible button " + handler + " in " + handlers());
    }

    /** A finger down at window point (x, y), up dx further right, on the GL view. */
    static void touch(MainActivity activity, float x, float y, float dx) {
        View v = activity.mGLView;
        // Window y counts up from the bottom, so it is scaled and flipped: with a 1600 by 960
        // view, sx and sy are 2 and window point (400, 240) lands at (800, 480).
        float sx = v.getWidth() / 800f, sy = v.getHeight() / 480f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, v.getHeight() - y * sy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (x + dx) * sx, v.getHeight() - y * sy, 0));
        idle();
    }

    @Test
    public void menuRunsAfterStartAndFollowsPauseAndResume() {
        ActivityController<MainActivity> controller = start();
        Director director = Director.getInstance();
        System.out.println("Running scene: " + director.getRunningScene().getClass().getSimpleName());
        System.out.println("Buttons: " + handlers());
        assertTrue(director.getRunningScene() instanceof MenuScene);
        // List equality, so the order of the buttons is checked as well as their names.
        assertEquals(List.of("on1XianShi", "on1WuJin", "on1Sound", "on1Help"), handlers());

        controller.pause();
        assertTrue(director.isPaused());
        controller.resume();
        assertFalse(director.isPaused());
    }
}
