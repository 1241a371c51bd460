/*
 * Adapts the ListModel list to the main menu's ListView. Each row is a tabitem TextView showing
 * getCatName. A click on a row calls activity.onItemClick with that row's position, so
 * MainActivity decides what the row opens.
 */
package com.gallalix.siya9a.selsila;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the name of each main menu row and hands a tap on a row to MainActivity.onItemClick.
 */
public class CustomAdapter extends BaseAdapter {
	private MainActivity activity;
	private ArrayList<ListModel> data;

	public CustomAdapter(MainActivity a, ArrayList<ListModel> d, Resources resLocal) {
		activity = a;
		data = d;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to TextView, so the root of the tabitem layout must
		// itself be a TextView.
		TextView vi = (TextView) convertView;
		if (vi == null)
			vi = (TextView) LayoutInflater.from(activity).inflate(R.layout.tabitem, parent, false);
		vi.setText(data.get(position).getCatName());
		// Each bind sets a new listener, replacing the one a recycled view carried, so the
		// captured position matches the text now shown.
		vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onItemClick(position);
			}
		});
		return vi;
	}
}
