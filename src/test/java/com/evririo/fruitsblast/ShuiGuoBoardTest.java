/*
 * Plain JUnit tests of ShuiGuoBoard's grid logic with no Android runtime: group search, blasting
 * and scoring, falling and closing up columns, move detection, kinds and targets per level, and
 * star thresholds. board() builds a 10x6 grid from strings into cells[column][row], with row 0 at
 * the bottom and -1 for empty. row() reads a row back in the same form. Tests that replace the
 * static random get a fresh one afterwards.
 */
package com.evririo.fruitsblast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.After;
import org.junit.Test;

public class ShuiGuoBoardTest {
	/** A board from six rows of ten, top row first; '.' is empty, a digit is a kind. */
	static ShuiGuoBoard board(String... rows) {
		ShuiGuoBoard b = new ShuiGuoBoard(1);
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 10; c++) {
				// rows[5 - r] makes the last string row 0, the bottom row, so the strings read top
				// to bottom as drawn.
				char ch = rows[5 - r].charAt(c);
				b.cells[c][r] = ch == '.' ? -1 : ch - '0';
			}
		return b;
	}

	static String row(ShuiGuoBoard b, int r) {
		StringBuilder s = new StringBuilder();
		for (int c = 0; c < 10; c++)
			s.append(b.cells[c][r] < 0 ? "." : String.valueOf(b.cells[c][r]));
		return s.toString();
	}

	static final String[] NO_MOVE = { "0120120120", "1201201201", "2012012012",
			"0120120120", "1201201201", "2012012012" };

	@After
	public void freshRandom() {
		ShuiGuoBoard.random = new Random();
	}

	@Test
	public void groupSearchFollowsSidesNotCorners() {
		ShuiGuoBoard b = board("0120120120", "1201201201", "2012012012",
				"0110120120", "1121201201", "2212012012");
		// Starting at (1,1), kind 1 links to (0,1), (1,2), (2,2) and (2,3) for five cells, with
		// the start cell first. The kind-1 cell at (2,0) touches (1,1) only by a corner and is
		// left out.
		assertEquals(5, b.group(1, 1).size());
		assertArrayEquals(new int[] { 1, 1 }, b.group(1, 1).get(0));
		assertEquals(2, b.group(0, 0).size());
		assertEquals(1, b.group(3, 1).size());
		b.cells[3][1] = -1;
		assertEquals(0, b.group(3, 1).size());
	}

	@Test
	public void loneFruitDoesNotBlast() {
		ShuiGuoBoard b = board(NO_MOVE);
		// A group of one scores 0 and leaves the board untouched.
		assertEquals(0, b.blast(3, 3));
		assertEquals("2012012012", row(b, 3));
	}

	@Test
	public void blastScoresThenFruitFallsAndColumnsCloseUp() {
		ShuiGuoBoard b = board("..........", "..........", "..........",
				"2.........", "11.0......", "01.0......");
		// The 1 at (1,1) joins (0,1) and (1,0): 3 cells give 3 * 3 * 5 = 45. The 2 then falls from
		// row 2 to row 1, and the empty columns 1 and 2 close up, so column 3 moves to column 1.
		assertEquals(3 * 3 * 5, b.blast(1, 1));
		b.fall();
		b.closeUp();
		assertEquals("00........", row(b, 0));
		assertEquals("20........", row(b, 1));
		assertEquals("..........", row(b, 2));
		b = board("0000000000", "0000000000", "0000000000", "0000000000", "0000000000", "0000000000");
		// A full board of one kind is one 60-cell group: 60 * 60 * 5 = 18000.
		assertEquals(60 * 60 * 5, b.blast(9, 5));
	}

	@Test
	public void noMoveLeft() {
		ShuiGuoBoard b = board(NO_MOVE);
		assertFalse(b.hasMove());
		// Setting the top-right cell to 1 pairs it with the 1 directly below it, making a move.
		b.cells[9][5] = 1;
		assertTrue(b.hasMove());
		b = board("..........", "..........", "..........", "..........", "..........", "0.1.......");
		// Two lone fruits on the bottom row cannot blast, so no move remains.
		assertFalse(b.hasMove());
	}

	@Test
	public void kindsByLevelAndRefillOfTheEmptyCells() {
		ShuiGuoBoard.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		// Returning bound - 1 gives the highest kind: level 16 has 3 kinds and level 17 has 4,
		// then levels 32 and 33 have 4 and 5.
		assertEquals(3, new ShuiGuoBoard(16).cells[0][0] + 1);
		assertEquals(4, new ShuiGuoBoard(17).cells[9][5] + 1);
		assertEquals(4, new ShuiGuoBoard(32).kinds);
		assertEquals(5, new ShuiGuoBoard(33).kinds);
		ShuiGuoBoard b = board(NO_MOVE);
		b.cells[4][5] = -1;
		b.cells[4][4] = -1;
		// Refill fills only the two emptied cells, with kind 2 here, the highest of the 3 kinds at
		// level one; the other rows keep their fruit.
		b.refill();
		assertEquals("0120220120", row(b, 5));
		assertEquals("2012012012", row(b, 3));
		assertFalse(row(b, 4).contains("."));
	}

	@Test
	public void starsAtTheirThresholds() {
		assertEquals(500, ShuiGuoBoard.target(1));
		// The target grows by 10 per level: 500 + 12 * 10 = 620 at level 13.
		assertEquals(620, ShuiGuoBoard.target(13));
		// Stars come at the target (500), at 1.5 times it (750) and at twice it (1000), and one
		// point below each threshold stays on the lower count.
		assertEquals(0, ShuiGuoBoard.stars(499, 500));
		assertEquals(1, ShuiGuoBoard.stars(500, 500));
		assertEquals(1, ShuiGuoBoard.stars(749, 500));
		assertEquals(2, ShuiGuoBoard.stars(750, 500));
		assertEquals(2, ShuiGuoBoard.stars(999, 500));
		assertEquals(3, ShuiGuoBoard.stars(1000, 500));
	}
}
