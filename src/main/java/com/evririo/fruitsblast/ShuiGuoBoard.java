package com.evririo.fruitsblast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The board rules of both games: 10 columns by 6 rows of fruit, cells[col][row] with row 0 at the
 * bottom, -1 for an empty cell and 0 to kinds-1 for a fruit (its cell in the shuiguo strip).
 */
public class ShuiGuoBoard {
	public static final int COLS = 10;
	public static final int ROWS = 6;
	/** Where every board draws its fruit; a test may put a known source here. */
	public static Random random = new Random();

	public final int[][] cells = new int[COLS][ROWS];
	public final int kinds;

	public ShuiGuoBoard(int level) {
		kinds = level <= 16 ? 3 : level <= 32 ? 4 : 5;
		deal();
	}

	public void deal() {
		for (int c = 0; c < COLS; c++)
			for (int r = 0; r < ROWS; r++)
				cells[c][r] = random.nextInt(kinds);
	}

	/** The cells joined to (col, row) up, down, left or right by fruit of its kind, itself first. */
	public List<int[]> group(int col, int row) {
		List<int[]> found = new ArrayList<int[]>();
		int kind = cells[col][row];
		if (kind < 0)
			return found;
		boolean[][] seen = new boolean[COLS][ROWS];
		seen[col][row] = true;
		found.add(new int[] { col, row });
		for (int i = 0; i < found.size(); i++) {
			int[] p = found.get(i);
			int[][] next = { { p[0] - 1, p[1] }, { p[0] + 1, p[1] }, { p[0], p[1] - 1 }, { p[0], p[1] + 1 } };
			for (int[] q : next) {
				if (q[0] >= 0 && q[0] < COLS && q[1] >= 0 && q[1] < ROWS && !seen[q[0]][q[1]] && cells[q[0]][q[1]] == kind) {
					seen[q[0]][q[1]] = true;
					found.add(q);
				}
			}
		}
		return found;
	}

	/** Empties the group at (col, row) and returns its score, n x n x 5; a lone fruit stays and scores 0. */
	public int blast(int col, int row) {
		List<int[]> g = group(col, row);
		if (g.size() < 2)
			return 0;
		for (int[] p : g)
			cells[p[0]][p[1]] = -1;
		return g.size() * g.size() * 5;
	}

	/** The fruits of each column fall down into its empty cells. */
	public void fall() {
		for (int c = 0; c < COLS; c++) {
			int to = 0;
			for (int r = 0; r < ROWS; r++) {
				if (cells[c][r] >= 0) {
					int kind = cells[c][r];
					cells[c][r] = -1;
					cells[c][to++] = kind;
				}
			}
		}
	}

	/** Empty columns close up to the left (after fall, a column is empty when its bottom is). */
	public void closeUp() {
		int to = 0;
		for (int c = 0; c < COLS; c++) {
			if (cells[c][0] >= 0) {
				int[] column = cells[c];
				cells[c] = cells[to];
				cells[to++] = column;
			}
		}
	}

	/** New fruit for every empty cell; after fall these are the tops of the columns. */
	public void refill() {
		for (int c = 0; c < COLS; c++)
			for (int r = 0; r < ROWS; r++)
				if (cells[c][r] < 0)
					cells[c][r] = random.nextInt(kinds);
	}

	/** True while some fruit touches another of its kind. */
	public boolean hasMove() {
		for (int c = 0; c < COLS; c++) {
			for (int r = 0; r < ROWS; r++) {
				int kind = cells[c][r];
				if (kind >= 0 && ((c + 1 < COLS && cells[c + 1][r] == kind) || (r + 1 < ROWS && cells[c][r + 1] == kind)))
					return true;
			}
		}
		return false;
	}

	public static int target(int level) {
		return 500 + 10 * (level - 1);
	}

	/** 1, 2 or 3 stars at the target, 1.5 x and 2 x the target; 0 below it. */
	public static int stars(int score, int target) {
		return score >= 2 * target ? 3 : score * 2 >= 3 * target ? 2 : score >= target ? 1 : 0;
	}
}
