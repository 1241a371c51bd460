/*
 * Robolectric tests of Home's three buttons. The serie button opens a name dialog that refuses
 * short names and names the score server already holds. It stores a free name in the local siyaka
 * USERS table and then starts MainActivity. The ranking button finishes Home and opens Scores,
 * whose rows must arrive sorted by points. Tests that touch the server wait with
 * AppTestRunner.waitUntil while background tasks run.
 */
package com.gallalix.siya9a.selsila;

import static com.gallalix.siya9a.selsila.AppTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HomeTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets a fresh Home taken through
	 * create, start and resume.
	 */
	Home home = Robolectric.buildActivity(Home.class).setup().get();

	@Test
	public void startShowsHomeWithItsThreeButtons() {
		String[] words = { "سلاسل الامتحان", "علامات المرور", "الترتيب" };
		int[] ids = { R.id.serie, R.id.sign, R.id.classement };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) home.findViewById(ids[i]);
			assertEquals(words[i], button.getText().toString());
			// getGlobalVisibleRect is true only if part of the button lies on screen, so this
			// checks the button is laid out visibly, not just present.
			assertTrue(button.getGlobalVisibleRect(new Rect()));
		}
	}

	/**
	 * Opens the dialog with the serie button, types name into its EditText and presses OK. Idling
	 * the main looper then runs work posted by the click.
	 */
	private void register(String name) {
		home.findViewById(R.id.serie).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads USERS straight from the siyaka database Home uses. Try-with-resources closes the
	 * cursor and database even when the loop throws.
	 */
	private ArrayList<String> users() {
		ArrayList<String> names = new ArrayList<String>();
		try (SQLiteDatabase db = home.openOrCreateDatabase("siyaka", 0, null);
				Cursor c = db.rawQuery("SELECT NAME FROM USERS", null)) {
			while (c.moveToNext())
				names.add(c.getString(0));
		}
		return names;
	}

	@Test
	public void shortNameIsRefused() throws Exception {
		register("ab");
		// "ab" is shorter than the toast's limit, so it is refused at once, with no waiting. No
		// row is stored and no screen is started.
		assertEquals("المرجوا تسجيل إسم عدد حروفك أكبر من 3", ShadowToast.getTextOfLatestToast());
		assertTrue(users().isEmpty());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void freeNameIsStoredAndOpensTheMenuThenLaterTapsOpenItDirectly() throws Exception {
		// The nanoTime suffix makes the name differ on every run, so it is not one an earlier run
		// registered.
		String name = "free" + System.nanoTime();
		register(name);
		// peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
		waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(name, users().get(0));

		// Once a user row exists, a tap on serie skips the dialog. Reset clears the remembered
		// dialog, so null here means no new dialog was shown.
		ShadowAlertDialog.reset();
		home.findViewById(R.id.serie).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nameTheServerHoldsIsRefused() throws Exception {
		String name = "taken" + System.nanoTime();
		// sendScore puts the name on the server first, so Home's name check finds it taken.
		// waitUntil polls until that exact toast text appears.
		new Result().sendScore(name, "12");
		register(name);
		waitUntil(() -> "هذا الإسم مسجل مسبقا المرجوا اختيار إسم اخر".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(users().isEmpty());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void rankingListsTheServerRowsHighestFirst() throws Exception {
		String low = "low" + System.nanoTime(), high = "high" + System.nanoTime();
		new Result().sendScore(low, "3");
		new Result().sendScore(high, "39");
		home.findViewById(R.id.classement).performClick();
		// Home finishes itself when opening Scores, which is why Scores.onBackPressed starts Home
		// again.
		assertTrue(home.isFinishing());
		Intent started = shadowOf(home).getNextStartedActivity();
		Scores scores = Robolectric.buildActivity(Scores.class, started).setup().get();
		waitUntil(() -> scores.getListAdapter() != null);
		ListAdapter rows = scores.getListAdapter();
		ArrayList<String> shown = new ArrayList<String>();
		int last = Integer.MAX_VALUE;
		for (int i = 0; i < rows.getCount(); i++) {
			String row = (String) rows.getItem(i);
			// Rows read "name : points", so the text after the last space is the points. Starting
			// from Integer.MAX_VALUE, each value must not exceed the one before it.
			int points = Integer.parseInt(row.substring(row.lastIndexOf(' ') + 1));
			assertTrue(points <= last);
			last = points;
			shown.add(row);
		}
		// indexOf gives -1 for a missing row. If high is found at, say, 0 but low is missing, 0 <
		// -1 fails, so both rows must be present for this pair of checks to pass.
		assertTrue(shown.indexOf(high + " : 39") < shown.indexOf(low + " : 3"));
		assertTrue(shown.indexOf(high + " : 39") >= 0);

		scores.onBackPressed();
		assertEquals(Home.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
	}
}
