/*
 * Grid adapter that pairs two parallel lists by index. listCountry gives the count, the items and
 * each cell's caption, and listFlag gives the drawable resource shown in the same cell.
 */
package com.gallalix.siya9a.selsila;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One grid cell per sign: the image listFlag[i] above the caption listCountry[i].
 */
public class Result_Adapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;

	public Result_Adapter(Context context, ArrayList<String> listCountry, ArrayList<Integer> listFlag) {
		this.context = context;
		this.listCountry = listCountry;
		this.listFlag = listFlag;
	}

	/**
	 * The count comes from listCountry alone, so listFlag needs at least as many entries or
	 * getView throws IndexOutOfBoundsException.
	 */
	public int getCount() {
		return listCountry.size();
	}

	/**
	 * The item is the caption text; SignsTest compares it with the toast shown when a cell is
	 * tapped.
	 */
	public String getItem(int position) {
		return listCountry.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The view is reused when the grid passes one and inflated from grid_item otherwise. Both
	 * children are rebound every time, so a recycled cell never keeps an earlier sign's image or
	 * caption.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null)
			cell = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
		((ImageView) cell.findViewById(R.id.image)).setImageResource(listFlag.get(position));
		((TextView) cell.findViewById(R.id.text)).setText(listCountry.get(position));
		return cell;
	}
}
