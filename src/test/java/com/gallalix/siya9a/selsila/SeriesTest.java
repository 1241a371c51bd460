/*
 * Tests the exam flow. Exam shows one question with as many answer buttons as Answer_Num gives and
 * toggles picks on tap. On validate, back or a timeout it returns r_value to its caller. Parent
 * walks a series of 40 questions through Exam and then opens Result, which shows the score and
 * saves it in the local SERIES table. Result sends the user's total to the score server and lets
 * each question be reviewed in Reponce. Right and wrong picks are derived from the Answers codes.
 */
package com.gallalix.siya9a.selsila;

import static com.gallalix.siya9a.selsila.AppTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class SeriesTest {
	/**
	 * ANSWER_IDS and PLACES line up: button i stands for decimal place PLACES[i] of an answer
	 * code.
	 */
	static final int[] ANSWER_IDS = { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 };
	static final int[] PLACES = { 1000, 100, 10, 1 };
	Home home = Robolectric.buildActivity(Home.class).setup().get();
	Answers answers = new Answers();

	/**
	 * The extras are keyed as Exam reads them, "qestion" included. Question numbers start at 1.
	 */
	private static Exam exam(int serie, int question) {
		Intent intent = new Intent().putExtra("serie_number", serie).putExtra("serie_title", "السلسلة " + serie)
				.putExtra("qestion", question);
		return Robolectric.buildActivity(Exam.class, intent).setup().get();
	}

	/** Taps the answer buttons whose digits make up code: 1030 taps 1 and 3. */
	private static void pick(Activity screen, int code) {
		// Only whether a digit is nonzero matters. For 1204: 1204/1000%10=1, /100%10=2, /10%10=0,
		// %10=4, so buttons 1, 2 and 4 are tapped.
		for (int i = 0; i < 4; i++)
			if (code / PLACES[i] % 10 > 0)
				screen.findViewById(ANSWER_IDS[i]).performClick();
	}

	/**
	 * Validating must finish Exam with RESULT_OK either way; the verdict is in r_value. The
	 * default of true makes a missing extra fail the tests that expect false.
	 */
	private static boolean validated(Exam exam) {
		exam.findViewById(R.id.valider).performClick();
		assertTrue(exam.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
		return shadowOf(exam).getResultIntent().getBooleanExtra("r_value", true);
	}

	/**
	 * Reads the drawable resource the ImageView was last given, through Robolectric's shadow of
	 * the drawable.
	 */
	private static int shown(View button) {
		return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void examShowsOnlyItsQuestionsChoices() {
		Answer_Num counts = new Answer_Num();
		// For questions 1, 2 and 5 of series 1 the counts are 3, 2 and 4, so buttons past each
		// count must be GONE.
		for (int question : new int[] { 1, 2, 5 }) {
			Exam exam = exam(1, question);
			int count = counts.getAnswerCount(1, question - 1);
			for (int i = 0; i < 4; i++)
				assertEquals(i < count ? View.VISIBLE : View.GONE, exam.findViewById(ANSWER_IDS[i]).getVisibility());
			assertNotNull(((ImageView) exam.findViewById(R.id.img)).getDrawable());
		}
	}

	@Test
	public void multipleAnswerNeedsTheExactSetAndCancelClears() {
		// Question 1 expects 1230, meaning answers 1, 2 and 3. The subset 1200 must count as
		// wrong.
		int code = answers.getCorrectAnswers(1, 0);
		assertEquals(1230, code);
		Exam exam = exam(1, 1);
		pick(exam, 1200);
		assertFalse(validated(exam));

		exam = exam(1, 1);
		pick(exam, code);
		// A second tap on answer 3 deselects it (unanswer3) and a third selects it again. Annuler
		// then clears every pick, so the full code is picked afresh before validating.
		exam.findViewById(R.id.answer3).performClick();
		assertEquals(R.drawable.unanswer3, shown(exam.findViewById(R.id.answer3)));
		exam.findViewById(R.id.answer3).performClick();
		assertEquals(R.drawable.answer3, shown(exam.findViewById(R.id.answer3)));
		exam.findViewById(R.id.annuler).performClick();
		assertEquals(R.drawable.unanswer1, shown(exam.findViewById(R.id.answer1)));
		pick(exam, code);
		assertTrue(validated(exam));
	}

	@Test
	public void timeoutCountsAsWrong() {
		// The right answer is picked but never validated. After 31 seconds of looper time, Exam
		// finishes on its own with r_value false.
		Exam exam = exam(2, 5);
		pick(exam, answers.getCorrectAnswers(2, 4));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(exam.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
		assertFalse(shadowOf(exam).getResultIntent().getBooleanExtra("r_value", true));
	}

	/** Answers the question Parent asks for, rightly or not, and hands Exam's result back. */
	private static Exam answer(Parent parent, boolean right, boolean back) {
		// Parent starts Exam for a result. The test builds that Exam from the same intent and
		// hands its result back with receiveResult, as the system would.
		ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
		Exam exam = Robolectric.buildActivity(Exam.class, asked.intent).setup().get();
		int code = new Answers().getCorrectAnswers(exam.serie_num, exam.question - 1);
		// The wrong pick is 200 when the code is 1000 and 1000 otherwise, so it never equals the
		// code. Answers 1 and 2 always exist, since no count is below 2.
		pick(exam, right ? code : code == 1000 ? 200 : 1000);
		if (back)
			exam.onBackPressed();
		else
			exam.findViewById(R.id.valider).performClick();
		shadowOf(parent).receiveResult(asked.intent, shadowOf(exam).getResultCode(), shadowOf(exam).getResultIntent());
		return exam;
	}

	private static Parent start() {
		Intent start = new Intent().putExtra("id", 1).putExtra("title", "السلسلة 1");
		return Robolectric.buildActivity(Parent.class, start).setup().get();
	}

	private static Result result(Parent parent) {
		return Robolectric.buildActivity(Result.class, shadowOf(parent).getNextStartedActivity()).setup().get();
	}

	/**
	 * Answers questions 1 to rightUpTo and question 40 right, and the rest wrong. It checks that
	 * Parent asks them in order 1 to 40, so series(2) scores 3 and series(10) scores 11.
	 */
	private static Result series(int rightUpTo) {
		Parent parent = start();
		for (int q = 1; q <= 40; q++)
			assertEquals(q, answer(parent, q <= rightUpTo || q == 40, false).question);
		return result(parent);
	}

	private static String score(Result result) {
		return ((TextView) result.findViewById(R.id.res)).getText().toString();
	}

	@Test
	public void backEndsTheSeriesEarly() {
		Parent parent = start();
		answer(parent, true, false);
		answer(parent, true, true);
		// Question 2 was picked right but left with back, so it does not count: the series stops
		// at a score of 1.
		assertEquals("نتيجة السلسلة 1 هي 1 / 40", score(result(parent)));
	}

	@Test
	public void correctionShowsTheRightOptionsInGreenAndOkReturns() {
		Parent parent = start();
		answer(parent, false, true);
		Result result = result(parent);
		// icon, question, then what each answer button shows (0: hidden)
		int[][] expected = { { R.id.q1, 1, R.drawable.green1, R.drawable.green2, R.drawable.green3, 0 },
				{ R.id.q25, 25, R.drawable.unanswer1, R.drawable.unanswer2, R.drawable.unanswer3, R.drawable.green4 } };
		// Question 1 expects 1230 and has three choices, so answers 1 to 3 are green and the
		// fourth is hidden. Question 25 expects 4 out of four choices, so only answer 4 is green.
		for (int[] question : expected) {
			result.findViewById(question[0]).performClick();
			ShadowActivity.IntentForResult asked = shadowOf(result).getNextStartedActivityForResult();
			// Result opens Reponce for a result and passes the tapped question's number as
			// "qestion".
			assertEquals(question[1], asked.intent.getIntExtra("qestion", 0));
			Reponce reponce = Robolectric.buildActivity(Reponce.class, asked.intent).setup().get();
			for (int i = 0; i < 4; i++)
				if (question[i + 2] == 0)
					assertEquals(View.GONE, reponce.findViewById(ANSWER_IDS[i]).getVisibility());
				else
					assertEquals(question[i + 2], shown(reponce.findViewById(ANSWER_IDS[i])));
			reponce.findViewById(R.id.okid).performClick();
			assertTrue(reponce.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(reponce).getResultCode());
		}
	}

	/**
	 * Lists SERIES rows in the table's order as "series=total;".
	 */
	private String saved() {
		try (SQLiteDatabase db = home.openOrCreateDatabase("siyaka", 0, null);
				Cursor c = db.rawQuery("SELECT SERIES, TOTAL FROM SERIES", null)) {
			String rows = "";
			while (c.moveToNext())
				rows += c.getString(0) + "=" + c.getString(1) + ";";
			return rows;
		}
	}

	@Test
	public void seriesScoresSavesUploadsAndRetakes() throws Exception {
		String name = "player" + System.nanoTime();
		try (SQLiteDatabase db = home.openOrCreateDatabase("siyaka", 0, null)) {
			// Seeds a user and an earlier total of 7 for series 2, so series 1's row lands beside
			// it.
			db.execSQL("INSERT INTO USERS (NAME) VALUES (?);", new Object[] { name });
			db.execSQL("INSERT INTO SERIES (SERIES, TOTAL) VALUES (?, ?);", new Object[] { "السلسلة 2", "7" });
		}
		Result result = series(2);
		// 3 counts questions 1, 2 and 40. Right answers show icon_true, while wrong question 3
		// keeps its numbered icon.
		assertEquals("نتيجة السلسلة 1 هي 3 / 40", score(result));
		assertEquals(R.drawable.icon_true, shown(result.findViewById(R.id.q2)));
		assertEquals(R.drawable.icon_q3, shown(result.findViewById(R.id.q3)));
		assertEquals(R.drawable.icon_true, shown(result.findViewById(R.id.q40)));
		assertEquals("السلسلة 2=7;السلسلة 1=3;", saved());

		result = series(10);
		// The second run replaces series 1's total of 3 with 11 rather than adding a row.
		assertEquals("السلسلة 2=7;السلسلة 1=11;", saved());
		result.findViewById(R.id.re_test).performClick();
		Intent retake = shadowOf(result).getNextStartedActivity();
		assertEquals(Parent.class.getName(), retake.getComponent().getClassName());
		assertEquals(1, retake.getIntExtra("id", 0));
		assertEquals("السلسلة 1", retake.getStringExtra("title"));
		result.findViewById(R.id.re_main).performClick();
		assertEquals(Home.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// Scores' request runs after Result's upload: AsyncTasks run one after another.
		Scores scores = Robolectric.buildActivity(Scores.class).setup().get();
		waitUntil(() -> scores.getListAdapter() != null);
		ArrayList<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < scores.getListAdapter().getCount(); i++)
			rows.add(scores.getListAdapter().getItem(i));
		// 18 = 7 + 11, the sum of both saved series totals sent under this user's name.
		assertTrue(rows.contains(name + " : 18"));
	}
}
