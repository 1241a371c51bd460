/*
 * Start screen: it shows a banner ad, opens the local siyaka database, makes sure its tables exist
 * and routes three buttons. The series button goes straight to MainActivity when a name is already
 * stored in USERS. Otherwise it asks for a name, sends it to a server in a background SendName
 * task, and only stores it and moves on when the server's reply is short. The enteredName field
 * carries the typed name from the dialog to that task, and the pd field carries the progress
 * dialog from onPreExecute to onPostExecute.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class Home extends Activity {
	public String enteredName = "";
	private ProgressDialog pd;
	private AdView adView;
	private AdRequest adRequest;
	private String adPart1, adPart2, adPart3, adPart4, adPart5, adPart6;
	/**
	 * Opened in onCreate; it is read by the button handler on the UI thread and written by
	 * sendName on SendName's worker thread.
	 */
	private SQLiteDatabase mydb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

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
		// A smart-banner AdView is built in code, added to the admobs layout and loaded with a
		// default request.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ads);
		adRequest = new AdRequest.Builder()
				.build();
		lay.addView(adView);
		adView.loadAd(adRequest);

		mydb = openOrCreateDatabase("siyaka", MODE_PRIVATE, null);
		// The tables that this screen and Result use, made on the first start.
		mydb.execSQL("CREATE TABLE IF NOT EXISTS USERS (NAME VARCHAR);");
		mydb.execSQL("CREATE TABLE IF NOT EXISTS SERIES (SERIES VARCHAR, TOTAL VARCHAR);");

		Button serie = (Button) findViewById(R.id.serie);
		serie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Because of LIMIT 1 the loop body runs at most once, so a tap starts at most one
				// MainActivity; an empty table leads to the name dialog instead.
				Cursor resultSet = mydb.rawQuery("SELECT * FROM USERS  LIMIT 1",
						null);
				if (resultSet.moveToFirst()) {
					do {
						Intent intent = new Intent();
						intent.setClass(Home.this, MainActivity.class);
						startActivity(intent);
					} while (resultSet.moveToNext());
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
					builder.setTitle("هذه أول مرة تسجل دخولك المرجوا تسجيل إسمك");
					final EditText input = new EditText(Home.this);
					input.setInputType(InputType.TYPE_CLASS_TEXT);
					builder.setView(input);
					builder.setPositiveButton("تسجيل الدخول",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// Names shorter than 3 characters are refused with a toast;
									// the dialog still closes and nothing is sent.
									if (input.getText().length() < 3) {
										Toast.makeText(
												getBaseContext(),
												"المرجوا تسجيل إسم عدد حروفك أكبر من 3",
												Toast.LENGTH_SHORT).show();
									} else {
										enteredName = input.getText().toString();
										// The network call runs off the UI thread in SendName.
										// enteredName carries the value across because execute()
										// is given only an empty string.
										new SendName().execute("");
									}

								}
							});

					builder.show();
				}
				// The cursor is closed on both branches; the dialog's button runs later and does
				// not use it.
				resultSet.close();

			}
		});

		Button signe = (Button) findViewById(R.id.sign);
		signe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Home.this, Signe.class);
				startActivity(intent);
				// Home finishes itself when it opens Signe, and again when it opens Scores below.
				finish();

			}
		});

		Button classement = (Button) findViewById(R.id.classement);
		classement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Home.this, Scores.class);
				startActivity(intent);
				finish();

			}
		});
	}

	// Send Data to server
	public void sendName(String name) {
		// Runs on SendName's worker thread. It POSTs the name as the UTF-8 form field NAME, reads
		// the whole reply, and uses only the reply's length to decide whether the name is taken.
		InputStream is = null;
		String result = "";
		String scheme;
		// the data to send
		ArrayList<NameValuePair> dataToSend = new ArrayList<NameValuePair>();
		dataToSend.add(new BasicNameValuePair("NAME", name));

		// http post
		try {
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			// API 22 and below use http and later versions use https, against the same host and
			// path.
			if (Build.VERSION.SDK_INT <= 22)
				scheme = "http";
			else
				scheme = "https";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(scheme + "://server.example/app/getnames.php");
			httppost.setEntity(new UrlEncodedFormEntity(dataToSend, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (Exception e) {
			// When the request fails, is stays null; the read below then throws, the exception is
			// caught, and result stays empty.
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
		// convert response to string
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line gets a newline added back, so the length checked below counts one per
				// line; a one-line reply of 7 characters becomes 8 and is refused.
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());
		}
		try {

			// A reply of 7 characters or fewer is taken as accepted, and that includes the empty
			// result left behind when the request or the read fails.
			if (result.length() > 7) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getBaseContext(),
								"هذا الإسم مسجل مسبقا المرجوا اختيار إسم اخر",
								Toast.LENGTH_SHORT).show();
					}
				});

			} else {
				// The insert and startActivity run on the worker thread; only the toasts are
				// posted to the UI thread through runOnUiThread.
				mydb.execSQL("INSERT INTO USERS (NAME) VALUES (?);", new Object[] { name });
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
			}

		} catch (final Exception e) {
			// An exception from the insert or from starting MainActivity is shown as a toast with
			// its message.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getBaseContext(), e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * A non-cancelable progress dialog is shown in onPreExecute and dismissed in onPostExecute,
	 * both on the UI thread, around the blocking sendName call; the string argument and the return
	 * value are not used.
	 */
	private class SendName extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Home.this);
			pd.setMessage("المرجوا الإنتظار");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// send the name to the server
			sendName(enteredName);
			return null;
		}

		@Override
		protected void onPostExecute(String a) {
			super.onPostExecute(a);
			if (pd.isShowing()) {
				pd.cancel();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens the launcher's home screen and does not call super, so Home is not finished.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);

	}

}
