package com.gallalix.siya9a.selsila;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ranking: every name and its points held by the score server, highest first.
 */
public class Scores extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request runs on a background thread, since Android refuses network calls on the main
		// thread; the list stays empty until onPostExecute.
		new JsonScores().execute("");
	}

	/**
	 * Returns the server's rows as "name : points", in the server's order. A failed request or
	 * reply is logged and gives no rows.
	 */
	public ArrayList<String> getScores() {
		ArrayList<String> rows = new ArrayList<String>();
		try {
			String scheme;
			// SDK 22 and below use http; newer versions use https.
			if (Build.VERSION.SDK_INT <= 22)
				scheme = "http";
			else
				scheme = "https";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(scheme + "://scores.example/siyaka/getscores.php");
			HttpResponse response = httpclient.execute(httppost);
			// A reply that is not a JSON array throws here, and the catch then gives no rows.
			JSONArray json = new JSONArray(EntityUtils.toString(response.getEntity(), "UTF-8"));
			for (int i = 0; i < json.length(); i++) {
				JSONObject row = json.getJSONObject(i);
				rows.add(row.getString("NAME") + " : " + row.getString("POINT"));
			}
		} catch (Exception e) {
			// A row without NAME or POINT also ends the loop here; rows added before it are still
			// returned.
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
		return rows;
	}

	private class JsonScores extends AsyncTask<String, String, ArrayList<String>> {
		@Override
		protected ArrayList<String> doInBackground(String... params) {
			return getScores();
		}

		@Override
		protected void onPostExecute(ArrayList<String> rows) {
			// onPostExecute runs on the main thread, so setting the adapter here is allowed.
			setListAdapter(new ArrayAdapter<String>(Scores.this, android.R.layout.simple_list_item_1, rows));
		}
	}

	@Override
	public void onBackPressed() {
		// Home finished itself when it opened this screen.
		startActivity(new Intent(this, Home.class));
		// Finishes this screen after Home is started, so screens do not pile up on the back stack.
		super.onBackPressed();
	}
}
