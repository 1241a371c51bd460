/*
 * Menu screen: it shows a banner ad and lists the entries of the menu string array through
 * CustomAdapter. setListData parses each entry into a ListModel before the adapter is built.
 * onItemClick takes a row position and opens the screen that the row's kind names: Parent for a
 * series, or Result_View for results.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends Activity {
	private AdView adView;
	private AdRequest adRequest;
	LinearLayout layAd;
	private String adPart1,adPart2,adPart3,adPart4,adPart5,adPart6;
	// List view

	ListView list;
	CustomAdapter adapter;
	public MainActivity CustomListView = null;
	public ArrayList<ListModel> CustomListViewValuesArr = new ArrayList<ListModel>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		
		/* google ad */

		LinearLayout lay = (LinearLayout) findViewById(R.id.admobs);
		adPart1 = "c";
		adPart2 = "a";
		adPart3 = "p";
		adPart4 = "u";
		adPart5 = "b";
		adPart6 = "/";
		String ads = adPart1 + adPart2+ "-" + adPart2
				+ adPart3 + adPart3 + "-" + adPart3 + adPart4
				+ adPart5 + "-0000000000000000"
				+ adPart6 + "0000000000";
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ads);
		adRequest = new AdRequest.Builder()
				.build();
		lay.addView(adView);
		adView.loadAd(adRequest);

		layAd=(LinearLayout) findViewById(R.id.layad);

		// The activity itself is handed to CustomAdapter through this field.
		CustomListView = this;

		/****** Load the list data from resources ******/
		setListData();

		Resources res = getResources();
		list = (ListView) findViewById(R.id.list);
		// Create Custom Adapter
		adapter = new CustomAdapter(CustomListView,
				CustomListViewValuesArr, res);
		// Set Data to Adapter
		list.setAdapter(adapter);

	}

	public void setListData() {

		// Android Resources
		final String[] myCategories = getResources().getStringArray(R.array.menu);

		// Create a List from String Array Elements
		for (int i = 0; i < myCategories.length; i++) {
			final ListModel model = new ListModel();
			/***** Firstly take data in model object ******/
			String[] splitter = myCategories[i].split(":");
			// Each entry must have the form kind:value:name. split drops trailing empty parts, so
			// an entry with fewer than three parts, or with an empty name, makes splitter[2]
			// throw, and any further colon cuts the name short. For example, serie:3:Series three
			// gives the kind serie, the value 3 and that name.
			model.setCat(splitter[0]);
			model.setCatUri(splitter[1]);
			model.setCatName(splitter[2]);
			/******** Take Model Object in ArrayList **********/
			CustomListViewValuesArr.add(model);
		}
	}


	public void onItemClick(int mPosition) {
		// Get the clicked item
		ListModel tempValues = CustomListViewValuesArr.get(mPosition);
		// Parts are trimmed here rather than when they are parsed, so spaces around a colon are
		// allowed.
		String kind = tempValues.getCat().trim();
		// Take action depending upon which row is clicked
		if (kind.equals("serie")) {
			Intent intent = new Intent(MainActivity.this, Parent.class);
			intent.putExtra("title", tempValues.getCatName().trim());
			// For a series the value must parse as an int, or parseInt throws; Parent reads it as
			// id.
			intent.putExtra("id", Integer.parseInt(tempValues.getCatUri().trim()));
			startActivity(intent);
		} else if (kind.equals("view_result")) {
			Intent intent = new Intent(MainActivity.this, Result_View.class);
			intent.putExtra("title", tempValues.getCatName().trim());
			// For results the value is passed on as a string.
			intent.putExtra("id_name", tempValues.getCatUri().trim());
			startActivity(intent);
		} else if (kind.equals("info")) {
			// info items do nothing
		} else {
			Toast.makeText(getBaseContext(), "this item are not valide '" + kind + "'",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back reopens Home and then lets super finish this screen.
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, Home.class);
		startActivity(intent);
        
		super.onBackPressed();
	}
}
