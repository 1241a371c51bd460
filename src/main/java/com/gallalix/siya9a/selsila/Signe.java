/*
 * Reads the R.array.menu rows, which split on ':' into kind, id and title, and keeps the rows
 * whose kind is view_result. It lists their titles and, on a tap, passes that row's title and id
 * to Result_View.
 */
package com.gallalix.siya9a.selsila;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the sign series, the view_result rows of R.array.menu, and opens one in Result_View.
 */
public class Signe extends ListActivity {
	/**
	 * Parallel lists, filled in step: index i of ids and of titles come from the same menu row, so
	 * a list position picks both.
	 */
	ArrayList<String> ids = new ArrayList<String>();
	ArrayList<String> titles = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (String row : getResources().getStringArray(R.array.menu)) {
			// A view_result row needs at least three colon-separated fields, or splitter[2] throws
			// ArrayIndexOutOfBoundsException.
			String[] splitter = row.split(":");
			if (splitter[0].trim().equals("view_result")) {
				ids.add(splitter[1].trim());
				titles.add(splitter[2].trim());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, Result_View.class);
		intent.putExtra("title", titles.get(position));
		intent.putExtra("id_name", ids.get(position));
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Home finished itself when it opened this screen.
		startActivity(new Intent(this, Home.class));
		super.onBackPressed();
	}
}
