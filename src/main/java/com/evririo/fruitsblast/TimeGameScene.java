/*
 * Runs a timed round on a ShuiGuoBoard: a tap on fruit n blasts its group, adds the score, lets
 * the fruit fall and refills the gaps, dealing again until a move exists. A one-second
 * TargetSelector counts nTime down from nTimeMode minutes. At zero it stops the timer, pauses the
 * UI, stores the best score under a key per time mode and shows TimeWinLayer. The static blPause,
 * set by the pause button, and blOver make taps and ticks do nothing.
 */
package com.evririo.fruitsblast;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The timed game: the board of level nCurrentGuanKa, refilled from the top after each blast, and a
 * countdown of nTimeMode minutes that runs while blPause is clear. Time up shows the TimeWinLayer.
 */
public class TimeGameScene extends Layer {
	public static int nCurrentGuanKa = 24;
	public static int nTimeMode = 1;
	public static boolean blPause = false;

	ShuiGuoBoard board;
	Layer layerShuiGuo = new Layer();
	Label labelScore;
	Label labelTime;
	int nScore = 0;
	/**
	 * Read once, when the scene is built: nTimeMode 2 gives 120 seconds.
	 */
	int nTime = nTimeMode * 60;
	boolean blOver = false;
	/**
	 * Calls onTime with 1 as its delta; the constructor schedules it each second, and time up
	 * unschedules it.
	 */
	TargetSelector timer = new TargetSelector(this, "onTime(float)", new Object[] { 1f });

	public TimeGameScene() {
		WYSize s = Director.getInstance().getWindowSize();
		Sprite background = Sprite.make(R.drawable.timebk);
		background.setPosition(s.width / 2, s.height / 2);
		background.setContentSize(s.width, s.height);
		background.setAutoFit(true);
		background.setBlend(false);
		addChild(background, -10);

		labelScore = Label.make("Score 0");
		labelScore.setPosition(150, s.height - 40);
		addChild(labelScore);
		labelTime = Label.make(ShowTime());
		labelTime.setPosition(450, s.height - 40);
		addChild(labelTime);

		Button btPause = Button.make(R.drawable.zhanting, R.drawable.zhanting, this, "on1ZhanTing");
		btPause.setClickScale(1.2f);
		btPause.setPosition(s.width - 70, s.height - 40);
		addChild(btPause);

		addChild(layerShuiGuo);
		board = new ShuiGuoBoard(nCurrentGuanKa);
		// Deals again until two fruit of a kind touch, so a round never starts without a move.
		while (!board.hasMove())
			board.deal();
		GameScene.ShowShuiGuo(layerShuiGuo, board, this);
		schedule(timer, 1);
	}

	String ShowTime() {
		// This is string joining, not addition: 65 gives "Time 1:" + 0 + 5, that is "Time 1:05".
		// nTime % 10 is the last digit of the seconds because 60 is a multiple of 10.
		return "Time " + nTime / 60 + ":" + nTime % 60 / 10 + nTime % 10;
	}

	public void on1ShuiGuo(int n) {
		if (blPause || blOver)
			return;
		// n is read as col * ROWS + row, so n = 13 means column 2, row 1.
		int nFen = board.blast(n / ShuiGuoBoard.ROWS, n % ShuiGuoBoard.ROWS);
		if (nFen == 0)
			return;
		AudioManager.playEffect(R.raw.selected, 3);
		nScore += nFen;
		labelScore.setText("Score " + nScore);
		// No closeUp: refill fills every gap, so no column stays empty.
		board.fall();
		board.refill();
		AudioManager.playEffect(R.raw.down, 3);
		while (!board.hasMove())
			board.deal();
		GameScene.ShowShuiGuo(layerShuiGuo, board, this);
	}

	/** Called once a second; time up keeps the best score of this length and shows it. */
	public void onTime(float delta) {
		if (blPause || blOver)
			return;
		nTime--;
		labelTime.setText(ShowTime());
		if (nTime > 0)
			return;
		blOver = true;
		unschedule(timer);
		Director.getInstance().pauseUI();
		// Each time mode keeps its own best: mode 3 uses liShuiGuoBest3.
		String strBest = "liShuiGuoBest" + nTimeMode;
		int nBest = Math.max(nScore, PrefUtil.getIntPref(strBest, 0));
		PrefUtil.setIntPref(strBest, nBest);
		TimeWinLayer win = new TimeWinLayer();
		addChild(win, 20);
		win.onSetFen(nScore, nBest);
	}

	public void on1ZhanTing() {
		if (blPause || blOver)
			return;
		blPause = true;
		addChild(new TimeZhanTingLayer(), 10);
	}
}
