package com.gallalix.siya9a.selsila;

/**
 * Expected selection of each question, coded as Exam codes a choice: answer 1 = 1000, 2 = 200,
 * 3 = 30, 4 = 4, summed. One row per series of R.array.menu, one entry per question.
 */
public class Answers {
	private static final int[][] CORRECT = {
		{ 1230, 1000, 30, 200, 1000, 1000, 30, 200, 1200, 1000,
		  1000, 1000, 30, 1000, 1230, 200, 1000, 200, 1204, 1000,
		  1000, 200, 1000, 200, 4, 1200, 1030, 1200, 4, 200,
		  1000, 30, 1230, 1204, 200, 1230, 230, 1004, 1000, 30 },
		{ 1000, 200, 1200, 1234, 4, 200, 1000, 30, 1000, 1200,
		  1200, 200, 1000, 1204, 1000, 200, 30, 1000, 30, 1200,
		  1200, 230, 30, 30, 1230, 200, 1200, 1000, 30, 230,
		  1000, 200, 1000, 34, 1200, 230, 1230, 30, 1000, 1000 } };

	/** The code of question index + 1 of series serie. */
	public int getCorrectAnswers(int serie, int index) {
		// serie counts from 1 and index from 0. Example: serie 1, index 0 gives 1230, so choices
		// 1, 2 and 3 must all be selected and no other.
		return CORRECT[serie - 1][index];
	}
}
