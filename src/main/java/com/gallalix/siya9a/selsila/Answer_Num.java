package com.gallalix.siya9a.selsila;

/**
 * How many choices (2, 3 or 4) each question shows. One row per series of R.array.menu, one entry
 * per question.
 */
public class Answer_Num {
	private static final int[][] COUNT = {
		{ 3, 2, 3, 3, 4, 4, 3, 2, 2, 3, 2, 2, 3, 2, 4, 3, 3, 3, 4, 3,
		  2, 3, 4, 3, 4, 2, 4, 2, 4, 3, 3, 4, 3, 4, 2, 3, 3, 4, 2, 3 },
		{ 3, 3, 3, 4, 4, 2, 2, 4, 2, 2, 2, 3, 3, 4, 4, 3, 3, 3, 3, 2,
		  2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 4, 4, 4, 2, 4, 4, 3, 4, 3 } };

	/** The number of choices of question index + 1 of series serie. */
	public int getAnswerCount(int serie, int index) {
		// serie counts from 1 and index from 0; serie 3 or index 40 throws
		// ArrayIndexOutOfBoundsException.
		return COUNT[serie - 1][index];
	}
}
