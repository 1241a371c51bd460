/*
 * Tests MainActivity's list. It must hold one row per R.array.menu entry. Each test also checks
 * what a tap on a row starts: the row view is built through the adapter and clicked, which runs
 * CustomAdapter's listener and so onItemClick.
 */
package com.gallalix.siya9a.selsila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MenuTest {
	MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
	ListView list = (ListView) menu.findViewById(R.id.list);

	private Intent tap(int position) {
		// getView with a null convertView inflates a new row carrying its own listener, so the row
		// can be tapped without the ListView laying it out.
		TextView row = (TextView) list.getAdapter().getView(position, null, list);
		row.performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuListsItsRows() {
		assertEquals(menu.getResources().getStringArray(R.array.menu).length, list.getAdapter().getCount());
		assertEquals("السلسلة 2", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
	}

	@Test
	public void seriesRowStartsParentWithItsNumberAndTitle() {
		// Row 2 is a series row: Parent receives the number 2 as the int extra "id" and the row
		// text as "title".
		Intent intent = tap(2);
		assertEquals(Parent.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("id", 0));
		assertEquals("السلسلة 2", intent.getStringExtra("title"));
	}

	@Test
	public void signRowOpensResultViewAndInfoRowDoesNothing() {
		// Row 5 is a sign row and carries its series id "danger" to Result_View.
		Intent intent = tap(5);
		assertEquals(Result_View.class.getName(), intent.getComponent().getClassName());
		assertEquals("danger", intent.getStringExtra("id_name"));
		assertEquals("علامات الخطر", intent.getStringExtra("title"));

		// Row 0 starts nothing, so getNextStartedActivity gives null, and it shows no toast
		// either.
		assertNull(tap(0));
		assertNull(ShadowToast.getLatestToast());
	}
}
