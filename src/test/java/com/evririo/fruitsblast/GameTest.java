/*
 * Plays the level game and the timed game through the StartTest helpers, tapping handlers by name
 * on the GL view and reading the running scene. Before each test ShuiGuoBoard.random is replaced
 * with one that ignores its bound and returns 0, 1, 0, 1 in turn, giving the board described on
 * the setup method. Because that field is static, it is restored to a fresh Random after each
 * test.
 */
package com.evririo.fruitsblast;

import static com.evririo.fruitsblast.StartTest.handlers;
import static com.evririo.fruitsblast.StartTest.start;
import static com.evririo.fruitsblast.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;
import java.time.Duration;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level game and the timed game, played by taps on the GL view from the menu on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	MainActivity activity;

	/** A known board: kinds 0 and 1 by turns, so each row is one group of ten (500 points). */
	@Before
	public void startWithRowsOfOneKind() {
		ShuiGuoBoard.random = new Random() {
			int n;

			@Override
			public int nextInt(int bound) {
				// Ignores bound, so the fill is the same at any level's kind count.
				return n++ % 2;
			}
		};
		activity = start().get();
	}

	@After
	public void freshRandom() {
		ShuiGuoBoard.random = new Random();
	}

	static Node shown() {
		// The running scene wraps the visible layer as its first child, which is the GameScene,
		// MenuScene or other screen under test.
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	GameScene levelOne() {
		// Opens level select, then taps the first open level, which is level one.
		tap(activity, "on1XianShi");
		tap(activity, "on1XuanGuan(int)");
		return (GameScene) shown();
	}

	@Test
	public void levelPlayedToItsEndSavesItsStarsAndOpensTheNextLevel() {
		GameScene game = levelOne();
		assertEquals(500, game.nTarget);
		// Six taps clear the six rows at 500 each: 3000 points, at least twice the target of 500,
		// so level one earns 3 stars and level two is written as 0.
		for (int i = 0; i < 6; i++)
			tap(activity, "on1ShuiGuo(int)");
		assertEquals("Score 3000", game.labelScore.getText());
		assertEquals(3, PrefUtil.getIntPref("liShuiGuoXing1", 0));
		// Default 11 makes sure the 0 was actually stored rather than read as a default.
		assertEquals(0, PrefUtil.getIntPref("liShuiGuoXing2", 11));
		assertTrue(handlers().contains("on1Continue"));
		// The win layer is added last, on top of the game.
		WinLayer win = (WinLayer) game.getChildren().get(game.getChildren().size() - 1);
		assertTrue(win.sXing1.getPositionY() > win.sXing3.getPositionY()); // the first star drops
		idleFor(2300);
		assertTrue(win.sXing3.getPositionY() > win.sXing1.getPositionY()); // then the third

		tap(activity, "on1Continue");
		game = (GameScene) shown();
		assertEquals(2, GameScene.nCurrentGuanKa);
		// Level two's target is 510, ten more than level one.
		assertEquals(510, game.nTarget);
		tap(activity, "on1ShuiGuo(int)");
		assertEquals("Score 500", game.labelScore.getText());
	}

	@Test
	public void pauseThenResumeRestartAndMenu() {
		GameScene game = levelOne();
		tap(activity, "on1ZhanTing");
		assertTrue(GameScene.blPause);
		// While paused, taps on the board do not score.
		tap(activity, "on1ShuiGuo(int)");
		assertEquals(0, game.nScore);
		tap(activity, "on1Resume");
		assertFalse(GameScene.blPause);
		tap(activity, "on1ShuiGuo(int)");
		assertEquals(500, game.nScore);

		tap(activity, "on1ZhanTing");
		tap(activity, "on1Restart");
		GameScene again = (GameScene) shown();
		// Restart builds a new GameScene and clears the static pause flag, so the new game scores
		// at once.
		assertNotSame(game, again);
		assertFalse(GameScene.blPause);
		tap(activity, "on1ShuiGuo(int)");
		assertEquals(500, again.nScore);

		tap(activity, "on1ZhanTing");
		tap(activity, "on1Menu");
		assertTrue(shown() instanceof MenuScene);
		assertFalse(GameScene.blPause);
	}

	@Test
	public void soundToggleInThePauseLayerIsTheSettingTheMenuReads() {
		levelOne();
		tap(activity, "on1ZhanTing");
		tap(activity, "on1Sound");
		// Muting in the pause layer writes the same preference the menu reads, so the menu shows
		// its no-sound button.
		assertEquals(1, PrefUtil.getIntPref("liShuiGuoYiDaoQieSound", 0));
		assertEquals(0f, AudioManager.getEffectVolume(), 0);
		tap(activity, "on1Menu");
		assertTrue(((MenuScene) shown()).btNoSound.isVisible());
	}

	@Test
	public void timedGameCountsDownOnlyWhileNotPausedAndStoresTheBest() {
		// A stored best of 400 is lower than the one 500-point blast below, so the end of the game
		// must raise it.
		PrefUtil.setIntPref("liShuiGuoBest1", 400);
		tap(activity, "on1WuJin");
		tap(activity, "on1Min1");
		TimeGameScene game = (TimeGameScene) shown();
		tap(activity, "on1ShuiGuo(int)");
		assertEquals("Score 500", game.labelScore.getText());
		idleFor(10000);
		// After 10 seconds the clock shows 0:50, so this is a one-minute game.
		assertEquals("Time 0:50", game.labelTime.getText());

		tap(activity, "on1ZhanTing");
		idleFor(30000);
		// Thirty seconds while paused leave the clock at 0:50.
		assertEquals("Time 0:50", game.labelTime.getText());
		tap(activity, "on1Resume");
		idleFor(49000);
		// With one second left the best is still 400; it is only written when the time reaches
		// 0:00, together with the restart offer.
		assertEquals(400, PrefUtil.getIntPref("liShuiGuoBest1", 0));
		idleFor(1000);
		assertEquals("Time 0:00", game.labelTime.getText());
		assertEquals(500, PrefUtil.getIntPref("liShuiGuoBest1", 0));
		assertTrue(handlers().contains("on1Restart"));
	}
}
