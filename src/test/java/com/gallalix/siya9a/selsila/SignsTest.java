/*
 * Walks Home's sign button to Signe and opens each of its five series in Result_View. For each
 * series it checks the id and title Signe passes and the grid's cell count. It also checks that
 * the last cell has an image and that tapping it toasts the caption the adapter holds.
 */
package com.gallalix.siya9a.selsila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SignsTest {

	@Test
	public void eachSignSeriesOpensItsGridAndACellToastsItsCaption() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.sign).performClick();
		assertTrue(home.isFinishing());
		Signe signe = Robolectric.buildActivity(Signe.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = signe.getListView();
		String[] ids = { "inter", "danger", "oblig", "fin", "indic" };
		// Expected cell counts, in the same order as ids.
		int[] cells = { 18, 30, 19, 6, 9 };
		assertEquals(ids.length, list.getAdapter().getCount());
		for (int i = 0; i < ids.length; i++) {
			shadowOf(list).performItemClick(i);
			Intent intent = shadowOf(signe).getNextStartedActivity();
			assertEquals(ids[i], intent.getStringExtra("id_name"));
			assertEquals(list.getAdapter().getItem(i), intent.getStringExtra("title"));
			Result_View view = Robolectric.buildActivity(Result_View.class, intent).setup().get();
			GridView grid = (GridView) view.findViewById(R.id.gridView1);
			assertEquals(cells[i], grid.getAdapter().getCount());
			// The cell is built directly through the adapter because the grid is not laid out in
			// the test.
			ImageView image = (ImageView) grid.getAdapter().getView(cells[i] - 1, null, grid).findViewById(R.id.image);
			assertNotNull(image.getDrawable());
			// A null view still runs the grid's item click listener for the given position.
			grid.performItemClick(null, cells[i] - 1, cells[i] - 1);
			assertEquals(view.mAdapter.getItem(cells[i] - 1), ShadowToast.getTextOfLatestToast());
		}
		// The last toast comes from the final cell of the final series, indic.
		assertEquals(" ممر للمعاقين ", ShadowToast.getTextOfLatestToast());

		signe.onBackPressed();
		assertEquals(Home.class.getName(), shadowOf(signe).getNextStartedActivity().getComponent().getClassName());
	}
}
