/*
 * Drives the menu's GL view through the StartTest helpers: the sound toggle and its saved setting,
 * the help screen, the level-select pages and the back key. Each test starts a fresh MainActivity
 * and checks the running scene, the buttons it shows, the stored preferences and the AudioManager
 * volumes.
 */
package com.evririo.fruitsblast;

import static com.evririo.fruitsblast.StartTest.handlers;
import static com.evririo.fruitsblast.StartTest.start;
import static com.evririo.fruitsblast.StartTest.tap;
import static com.evririo.fruitsblast.StartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Sound, help, level select and back, driven by taps and keys on the menu's GL view. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Preference key for sound: 1 means muted and 0 means sound on, as the assertions below show.
     */
    private static final String SOUND = "liShuiGuoYiDaoQieSound";

    @Test
    public void soundToggleIsSavedAndAppliedAndOnResumeAppliesIt() {
        ActivityController<MainActivity> controller = start();
        MenuScene menu = (MenuScene) Director.getInstance().getRunningScene();

        tap(controller.get(), "on1Sound");
        assertEquals(1, PrefUtil.getIntPref(SOUND, 0));
        assertEquals(0f, AudioManager.getBackgroundVolume(), 0);
        assertEquals(0f, AudioManager.getEffectVolume(), 0);
        assertTrue(menu.btNoSound.isVisible());
        assertFalse(menu.btSound.isVisible());
        // A pause and resume while muted keeps the background volume at 0.
        controller.pause().resume();
        assertEquals(0f, AudioManager.getBackgroundVolume(), 0);

        tap(controller.get(), "on1Sound");
        assertEquals(0, PrefUtil.getIntPref(SOUND, 1));
        assertEquals(1f, AudioManager.getEffectVolume(), 0);
        assertTrue(menu.btSound.isVisible());
        assertFalse(menu.btNoSound.isVisible());
        // Pausing drops the background volume to 0 even with sound on, and resuming brings it back
        // to 1.
        controller.pause();
        assertEquals(0f, AudioManager.getBackgroundVolume(), 0);
        controller.resume();
        assertEquals(1f, AudioManager.getBackgroundVolume(), 0);
    }

    @Test
    public void helpOpensAndItsButtonReturnsToTheMenu() {
        MainActivity activity = start().get();
        Scene menu = Director.getInstance().getRunningScene();
        tap(activity, "on1Help");
        assertTrue(Director.getInstance().getRunningScene().getChildren().get(0) instanceof HelpScene);
        tap(activity, "on1Helpbt");
        // The help button returns to the very same menu scene object rather than a new one.
        assertSame(menu, Director.getInstance().getRunningScene());
    }

    @Test
    public void levelSelectShowsFortySevenLevelsOverThreePagesAndOpensOnlyOpenOnes() {
        MainActivity activity = start().get();
        // Level one is given 2 stars before level select opens, and its button then uses the guan2
        // texture.
        PrefUtil.setIntPref("liShuiGuoXing1", 2);
        tap(activity, "on1XianShi");
        Scene levels = Director.getInstance().getRunningScene();
        assertTrue(levels.getChildren().get(0) instanceof XuanGuanScene);
        List<Button> page = Director.getInstance().getVisibleButtons();
        assertEquals("on1XuanGuan(int)", page.get(0).getSelector().getSelector());
        assertEquals(R.drawable.guan2, ((NinePatchSprite) page.get(0).getNormal()).getTexture().getResId());
        // A page holds 20 buttons: level one is open and the other 19 carry the locked handler.
        assertEquals(Collections.nCopies(19, "on1XuanGuanSuo"), handlers().subList(1, 20));

        tap(activity, "on1XuanGuanSuo");
        // Tapping a locked level keeps the level-select scene.
        assertSame(levels, Director.getInstance().getRunningScene());

        int levelCount = page.size();
        // Swipes with a negative last argument move forward one page: 20 + 20 + 7 = 47 levels over
        // three pages.
        for (int i = 0; i < 2; i++) {
            touch(activity, 600, 240, -300);
            levelCount += handlers().size();
        }
        assertEquals(47, levelCount);
        // One more forward swipe stays on the last page of 7; two swipes the other way return to
        // the first page of 20.
        touch(activity, 600, 240, -300);
        assertEquals(7, handlers().size());
        touch(activity, 200, 240, 300);
        touch(activity, 200, 240, 300);
        assertEquals(20, handlers().size());
        tap(activity, "on1XuanGuan(int)");
        assertEquals(1, GameScene.nCurrentGuanKa);
        assertTrue(Director.getInstance().getRunningScene().getChildren().get(0) instanceof GameScene);
    }

    @Test
    public void backOnTheMenuOpensTheExitDialogAndKeepsTheGame() {
        MainActivity activity = start().get();
        // Back needs both a down and an up event to open the exit dialog, and the game activity
        // keeps running behind it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Keys other than back are not consumed, so the volume key returns false.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
