package com.evririo.fruitsblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** G1: MainActivity starts and MenuScene runs with its buttons; prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static List<String> handlers() {
        List<String> names = new ArrayList<>();
        for (Button b : Director.getInstance().getVisibleButtons()) names.add(b.getSelector().getSelector());
        return names;
    }

    @Test
    public void menuRunsAfterStartAndFollowsPauseAndResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Director director = Director.getInstance();
        System.out.println("Running scene: " + director.getRunningScene().getClass().getSimpleName());
        System.out.println("Buttons: " + handlers());
        assertTrue(director.getRunningScene() instanceof MenuScene);
        assertEquals(List.of("on1XianShi", "on1WuJin", "on1Sound", "on1Help"), handlers());

        controller.pause();
        assertTrue(director.isPaused());
        controller.resume();
        assertFalse(director.isPaused());
    }
}
