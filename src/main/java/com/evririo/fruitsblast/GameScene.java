/*
 * Builds the level's header, then redraws the whole board as buttons after every tap. A tap blasts
 * through ShuiGuoBoard, adds the points, lets the fruit fall and close up, and ends the level once
 * hasMove is false. Static nCurrentGuanKa picks the level, and the stars are kept in PrefUtil
 * under "liShuiGuoXing" plus the level number.
 */
package com.evririo.fruitsblast;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

/**
 * One level: the board of fruit with the score, the target and the level above it, and the pause
 * button. When no move is left the level ends with the WinLayer.
 */
public class GameScene extends Layer {
	/**
	 * Read once by the constructor for the target, the level label and the board.
	 */
	public static int nCurrentGuanKa = 1;
	/**
	 * Static, so it stays set across scenes; while it is true, taps and the pause button are
	 * ignored.
	 */
	public static boolean blPause = false;

	/** Each fruit is a 64 x 64 cell of the shuiguo strip; the board's bottom left is at (80, 16). */
	static final int CELL = 64;
	static final int LEFT = 80;
	static final int BOTTOM = 16;

	ShuiGuoBoard board;
	Layer layerShuiGuo = new Layer();
	Label labelScore;
	int nScore = 0;
	int nTarget;
	/**
	 * Set once the level ends; from then on taps and the pause button do nothing.
	 */
	boolean blOver = false;

	public GameScene() {
		WYSize s = Director.getInstance().getWindowSize();
		Sprite background = Sprite.make(R.drawable.gebackground);
		background.setPosition(s.width / 2, s.height / 2);
		background.setContentSize(s.width, s.height);
		background.setAutoFit(true);
		background.setBlend(false);
		// z -10 keeps the background under the labels, buttons and board, which use the default z.
		addChild(background, -10);

		nTarget = ShuiGuoBoard.target(nCurrentGuanKa);
		labelScore = Label.make("Score 0");
		labelScore.setPosition(120, s.height - 40);
		addChild(labelScore);
		Label labelTarget = Label.make("Target " + nTarget);
		labelTarget.setPosition(330, s.height - 40);
		addChild(labelTarget);
		Label labelLevel = Label.make("Level " + nCurrentGuanKa);
		labelLevel.setPosition(530, s.height - 40);
		addChild(labelLevel);

		Button btPause = Button.make(R.drawable.zhanting, R.drawable.zhanting, this, "on1ZhanTing");
		btPause.setClickScale(1.2f);
		btPause.setPosition(s.width - 70, s.height - 40);
		addChild(btPause);

		addChild(layerShuiGuo);
		board = new ShuiGuoBoard(nCurrentGuanKa);
		ShowShuiGuo(layerShuiGuo, board, this);
	}

	/** Puts one button per fruit on the layer; a tap calls target.on1ShuiGuo(col * ROWS + row). */
	static void ShowShuiGuo(Node layer, ShuiGuoBoard board, Object target) {
		layer.removeAllChildren(true);
		Texture2D tex = Texture2D.make(R.drawable.shuiguo);
		for (int c = 0; c < ShuiGuoBoard.COLS; c++) {
			for (int r = 0; r < ShuiGuoBoard.ROWS; r++) {
				// Negative cells are empty and get no button.
				if (board.cells[c][r] < 0)
					continue;
				// The cell's value picks a 64-wide column of the strip, resolved to device pixels:
				// value 2 takes x from 128 to 192 at y 0.
				WYRect rect = WYRect.make(ResolutionIndependent.resolveDp(board.cells[c][r] * CELL), 0,
						ResolutionIndependent.resolveDp(CELL), ResolutionIndependent.resolveDp(CELL));
				Button bt = Button.make(Sprite.make(tex, rect), Sprite.make(tex, rect), null, null,
						new TargetSelector(target, "on1ShuiGuo(int)", new Object[] { c * ShuiGuoBoard.ROWS + r }));
				// Centres each cell: column 0, row 0 sits at (80 + 32, 16 + 32) = (112, 48).
				bt.setPosition(LEFT + c * CELL + CELL / 2, BOTTOM + r * CELL + CELL / 2);
				layer.addChild(bt);
			}
		}
	}

	public void on1ShuiGuo(int n) {
		if (blPause || blOver)
			return;
		// A result of 0 leaves the tap with no sound, no score change and no redraw.
		int nFen = board.blast(n / ShuiGuoBoard.ROWS, n % ShuiGuoBoard.ROWS);
		if (nFen == 0)
			return;
		AudioManager.playEffect(R.raw.selected, 3);
		nScore += nFen;
		labelScore.setText("Score " + nScore);
		// fall, then closeUp, settle the board before the redraw, and hasMove is checked on the
		// settled board.
		board.fall();
		board.closeUp();
		AudioManager.playEffect(R.raw.down, 3);
		ShowShuiGuo(layerShuiGuo, board, this);
		if (!board.hasMove())
			JieShu();
	}

	/** The level ends: a won level keeps its best stars and opens the next one. */
	void JieShu() {
		blOver = true;
		// A score equal to the target also wins.
		boolean blWin = nScore >= nTarget;
		int nXing = ShuiGuoBoard.stars(nScore, nTarget);
		if (blWin) {
			String strLev = "liShuiGuoXing" + nCurrentGuanKa;
			int nOld = PrefUtil.getIntPref(strLev, 0);
			// Stores the stars when the old value is 11 or the new count beats it, so a replay
			// never lowers the stars kept.
			if (nOld == 11 || nXing > nOld)
				PrefUtil.setIntPref(strLev, nXing);
			String strNext = "liShuiGuoXing" + (nCurrentGuanKa + 1);
			// A missing key reads as 11 here, so a win sets the next level's entry to 0 unless it
			// already holds another value.
			if (PrefUtil.getIntPref(strNext, 11) == 11)
				PrefUtil.setIntPref(strNext, 0);
		}
		Director.getInstance().pauseUI();
		WinLayer win = new WinLayer();
		// WinLayer goes at z 20, above the board and above the pause layer at z 10.
		addChild(win, 20);
		win.onSetFen(nScore, nXing, blWin);
		// Only a win runs the animation.
		if (blWin)
			win.RunDongHua();
	}

	public void on1ZhanTing() {
		if (blPause || blOver)
			return;
		blPause = true;
		// The pause layer goes at z 10, above the board.
		addChild(new ZhanTingLayer(), 10);
	}
}
