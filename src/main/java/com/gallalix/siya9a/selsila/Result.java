/*
 * Shows the score of a finished 40-question series and lets the user open the correction of any
 * question. A boolean array of per-question outcomes marks each correct icon and is counted. That
 * count replaces the series' row in the local SQLite SERIES table, and the screen shows it out of
 * 40. A background task then reads the user name and the summed totals of all series and posts
 * them as a form to a score server. Tapping a question opens Reponce, the retake bar opens Parent,
 * and the main bar opens Home and shows an interstitial ad if one has loaded.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Result extends Activity implements View.OnClickListener{
	private SQLiteDatabase mydb;
	private AdView adView;
	private AdRequest adRequest;
	private String adPart1;
	private String adPart2;
	private String adPart3;
	private String adPart4;
	private String adPart5;
	private String adPart6;
	private InterstitialAd interstitial;
	/**
	 * rep_true is the number of correct answers counted in onCreate, from 0 to 40.
	 */
	int serie_num,rep_true;
	String serie_title;
	/**
	 * One flag per question, true when answered correctly; onCreate reads indexes 0 to 39, so the
	 * array needs at least 40 entries.
	 */
	boolean[] reps;
	LinearLayout layAd;
	RelativeLayout re_test,re_main;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results);
        // Opens or creates the private "siyaka" database; the SERIES and USERS tables used below
        // must already exist, or the statements on them throw.
        mydb = openOrCreateDatabase("siyaka", MODE_PRIVATE, null);
        /*----AdMob----*/
        LinearLayout layout = (LinearLayout) findViewById(R.id.admobs);
		 // The six parts are joined with fixed separators and digit groups into the banner's ad
		 // unit ID.
		 adPart1="c";
		 adPart2="a";
		 adPart3="p";
		 adPart4="u";
		 adPart5="b";
		 adPart6="/";
		 String AD_UNIT_ID = adPart1+adPart2+"-"+adPart2+adPart3+adPart3+"-"+adPart3+adPart4+adPart5+"-0000000000000000"+adPart6+"0000000000"; 
		 adView = new AdView(this);
		 adView.setAdSize(AdSize.SMART_BANNER);
		 adView.setAdUnitId(AD_UNIT_ID);
		 adRequest = new AdRequest.Builder().build();
		 layout.addView(adView);	        
		 adView.loadAd(adRequest); 
	    /*------interstitial--------*/
		 adPart1="c";
		 adPart2="a";
		 adPart3="p";
		 adPart4="u";
		 adPart5="b";
		 adPart6="/";
		 String AD_UNIT_ID_IN = adPart1+adPart2+"-"+adPart2+adPart3+adPart3+"-"+adPart3+adPart4+adPart5+"-0000000000000000"+adPart6+"0000000001"; 
		 // A fresh request is built for the interstitial, which starts loading now so it can be
		 // shown when the main bar is tapped.
		 adRequest = new AdRequest.Builder().build();
		 interstitial = new InterstitialAd(this);
		 // Insert the Ad Unit ID
		 interstitial.setAdUnitId(AD_UNIT_ID_IN);
		 interstitial.loadAd(adRequest);
		 layAd= (LinearLayout)findViewById(R.id.layad);
		 Intent intent = getIntent();
		 Bundle extras = intent.getExtras();
		 // A launching intent with no extras makes this line throw; "id" falls back to 1 when
		 // absent.
		 reps = extras.getBooleanArray("reps");
		 serie_title=intent.getStringExtra("title");
		 serie_num=intent.getIntExtra("id", 1);
		 rep_true =0;
		 // Each of the 40 question icons routes taps to this activity's onClick, which turns the
		 // view ID into a question number.
		 ImageView q1 = (ImageView)findViewById(R.id.q1);
		 q1.setOnClickListener(this);
		 ImageView q2 = (ImageView)findViewById(R.id.q2);
		 q2.setOnClickListener(this);
		 ImageView q3 = (ImageView)findViewById(R.id.q3);
		 q3.setOnClickListener(this);
		 ImageView q4 = (ImageView)findViewById(R.id.q4);
		 q4.setOnClickListener(this);
		 ImageView q5 = (ImageView)findViewById(R.id.q5);
		 q5.setOnClickListener(this);
		 ImageView q6 = (ImageView)findViewById(R.id.q6);
		 q6.setOnClickListener(this);
		 ImageView q7 = (ImageView)findViewById(R.id.q7);
		 q7.setOnClickListener(this);
		 ImageView q8 = (ImageView)findViewById(R.id.q8);
		 q8.setOnClickListener(this);		
		 ImageView q9 = (ImageView)findViewById(R.id.q9);
		 q9.setOnClickListener(this);
		 ImageView q10 = (ImageView)findViewById(R.id.q10);
		 q10.setOnClickListener(this);
		 ImageView q11 = (ImageView)findViewById(R.id.q11);
		 q11.setOnClickListener(this);
		 ImageView q12 = (ImageView)findViewById(R.id.q12);
		 q12.setOnClickListener(this);
		 ImageView q13 = (ImageView)findViewById(R.id.q13);
		 q13.setOnClickListener(this);
		 ImageView q14 = (ImageView)findViewById(R.id.q14);
		 q14.setOnClickListener(this);
		 ImageView q15 = (ImageView)findViewById(R.id.q15);
		 q15.setOnClickListener(this);
		 ImageView q16 = (ImageView)findViewById(R.id.q16);
		 q16.setOnClickListener(this);
		 ImageView q17 = (ImageView)findViewById(R.id.q17);
		 q17.setOnClickListener(this);
		 ImageView q18 = (ImageView)findViewById(R.id.q18);
		 q18.setOnClickListener(this);
		 ImageView q19 = (ImageView)findViewById(R.id.q19);
		 q19.setOnClickListener(this);
		 ImageView q20 = (ImageView)findViewById(R.id.q20);
		 q20.setOnClickListener(this);
		 ImageView q21 = (ImageView)findViewById(R.id.q21);
		 q21.setOnClickListener(this);
		 ImageView q22 = (ImageView)findViewById(R.id.q22);
		 q22.setOnClickListener(this);
		 ImageView q23 = (ImageView)findViewById(R.id.q23);
		 q23.setOnClickListener(this);
		 ImageView q24 = (ImageView)findViewById(R.id.q24);
		 q24.setOnClickListener(this);
		 ImageView q25 = (ImageView)findViewById(R.id.q25);
		 q25.setOnClickListener(this);
		 ImageView q26 = (ImageView)findViewById(R.id.q26);
		 q26.setOnClickListener(this);
		 ImageView q27 = (ImageView)findViewById(R.id.q27);
		 q27.setOnClickListener(this);
		 ImageView q28 = (ImageView)findViewById(R.id.q28);
		 q28.setOnClickListener(this);
		 ImageView q29 = (ImageView)findViewById(R.id.q29);
		 q29.setOnClickListener(this);
		 ImageView q30 = (ImageView)findViewById(R.id.q30);
		 q30.setOnClickListener(this);
		 ImageView q31 = (ImageView)findViewById(R.id.q31);
		 q31.setOnClickListener(this);
		 ImageView q32 = (ImageView)findViewById(R.id.q32);
		 q32.setOnClickListener(this);
		 ImageView q33 = (ImageView)findViewById(R.id.q33);
		 q33.setOnClickListener(this);
		 ImageView q34 = (ImageView)findViewById(R.id.q34);
		 q34.setOnClickListener(this);
		 ImageView q35 = (ImageView)findViewById(R.id.q35);
		 q35.setOnClickListener(this);
		 ImageView q36 = (ImageView)findViewById(R.id.q36);
		 q36.setOnClickListener(this);
		 ImageView q37 = (ImageView)findViewById(R.id.q37);
		 q37.setOnClickListener(this);
		 ImageView q38 = (ImageView)findViewById(R.id.q38);
		 q38.setOnClickListener(this);
		 ImageView q39 = (ImageView)findViewById(R.id.q39);
		 q39.setOnClickListener(this);
		 ImageView q40 = (ImageView)findViewById(R.id.q40);
		 q40.setOnClickListener(this);
		 // Index i of reps belongs to icon q(i+1): a correct question gets the true icon and
		 // raises rep_true, while the rest keep their layout image. For example, 31 true flags
		 // give rep_true = 31.
		 if (reps[0]){
			 q1.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[1]){
			 q2.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[2]){
			 q3.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[3]){
			 q4.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[4]){
			 q5.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[5]){
			 q6.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[6]){
			 q7.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[7]){
			 q8.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[8]){
			 q9.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[9]){
			 q10.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[10]){
			 q11.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[11]){
			 q12.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[12]){
			 q13.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[13]){
			 q14.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[14]){
			 q15.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[15]){
			 q16.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[16]){
			 q17.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[17]){
			 q18.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[18]){
			 q19.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[19]){
			 q20.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[20]){
			 q21.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[21]){
			 q22.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[22]){
			 q23.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[23]){
			 q24.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[24]){
			 q25.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }if (reps[25]){
			 q26.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[26]){
			 q27.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[27]){
			 q28.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[28]){
			 q29.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[29]){
			 q30.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[30]){
			 q31.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[31]){
			 q32.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[32]){
			 q33.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[33]){
			 q34.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[34]){
			 q35.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[35]){
			 q36.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[36]){
			 q37.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[37]){
			 q38.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[38]){
			 q39.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 if (reps[39]){
			 q40.setImageResource(R.drawable.icon_true);
			 rep_true++;
		 }
		 /*-----delete old data------*/
		 mydb.execSQL("DELETE FROM SERIES WHERE SERIES = ? ", new Object[]{serie_title});
		 mydb.execSQL("INSERT INTO SERIES (SERIES,TOTAL) VALUES (?,?);", new Object[]{serie_title, String.valueOf(rep_true)});
		 /*-----view total rep-------*/
		 TextView total = (TextView)findViewById(R.id.res);
		 // The score is shown over a fixed 40, the same count as the flags read above.
		 total.setText("نتيجة "+serie_title+" هي "+rep_true+" / 40");
		 re_test = (RelativeLayout)findViewById(R.id.re_test);
		 re_test.setOnClickListener(new View.OnClickListener(){
			 @Override
			 public void onClick(View arg0) {
				 // Retake opens Parent with the same title and id that this screen received.
				 Intent intent = new Intent(Result.this,Parent.class);
				 intent.putExtra("title",serie_title);
				 intent.putExtra("id", serie_num);
			     startActivity(intent);	 
			 }});
		 re_main = (RelativeLayout)findViewById(R.id.re_main);
		 re_main.setOnClickListener(new View.OnClickListener(){
			 @Override
			 public void onClick(View arg0) {
				 // Home is started first; the interstitial is shown over it only if it has
				 // finished loading, otherwise the tap just navigates.
				 startActivity(new Intent(Result.this, Home.class));
			     if (interstitial.isLoaded()) {
			         interstitial.show();
			     }
			 }});
		 // Runs after the SERIES row is written, so the sum read by GetPoint in the background
		 // includes this score.
		 new SendScore().execute("");

	}
	@Override
	public void onClick(View view) {
		// Each icon's view ID becomes its 1-based question number; no other view is registered
		// with this listener.
		switch (view.getId()){
		case R.id.q1: openCorrection(1);break;
		case R.id.q2: openCorrection(2);break;
		case R.id.q3: openCorrection(3);break;
		case R.id.q4: openCorrection(4);break;
		case R.id.q5: openCorrection(5);break;
		case R.id.q6: openCorrection(6);break;
		case R.id.q7: openCorrection(7);break;
		case R.id.q8: openCorrection(8);break;
		case R.id.q9: openCorrection(9);break;
		case R.id.q10: openCorrection(10);break;
		case R.id.q11: openCorrection(11);break;
		case R.id.q12: openCorrection(12);break;
		case R.id.q13: openCorrection(13);break;
		case R.id.q14: openCorrection(14);break;
		case R.id.q15: openCorrection(15);break;
		case R.id.q16: openCorrection(16);break;
		case R.id.q17: openCorrection(17);break;
		case R.id.q18: openCorrection(18);break;
		case R.id.q19: openCorrection(19);break;
		case R.id.q20: openCorrection(20);break;
		case R.id.q21: openCorrection(21);break;
		case R.id.q22: openCorrection(22);break;
		case R.id.q23: openCorrection(23);break;
		case R.id.q24: openCorrection(24);break;
		case R.id.q25: openCorrection(25);break;
		case R.id.q26: openCorrection(26);break;
		case R.id.q27: openCorrection(27);break;
		case R.id.q28: openCorrection(28);break;
		case R.id.q29: openCorrection(29);break;
		case R.id.q30: openCorrection(30);break;
		case R.id.q31: openCorrection(31);break;
		case R.id.q32: openCorrection(32);break;
		case R.id.q33: openCorrection(33);break;
		case R.id.q34: openCorrection(34);break;
		case R.id.q35: openCorrection(35);break;
		case R.id.q36: openCorrection(36);break;
		case R.id.q37: openCorrection(37);break;
		case R.id.q38: openCorrection(38);break;
		case R.id.q39: openCorrection(39);break;
		case R.id.q40: openCorrection(40);break;
		}
		
	}
	public void openCorrection (int question){
		 // Passes the 1-based question, which Reponce lowers by one for its lookups. Request code
		 // 1 lets Reponce's OK bar report RESULT_OK back here.
		 Intent intent = new Intent(this,Reponce.class);
		 intent.putExtra("serie_number",serie_num);
		 intent.putExtra("serie_title",serie_title);
		 intent.putExtra("qestion",question);
        startActivityForResult(intent, 1);				
	}
	
	
    @Override
    public void onBackPressed()
    { 
    	startActivity(new Intent(this, MainActivity.class)); 
        super.onBackPressed();
        
    }
    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

    }
    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first

       }
    public void sendScore(String name,String points ) {
		// Two form fields, NAME and POINT, are sent URL-encoded as UTF-8 in the POST body.
		List<NameValuePair> dataToSend = new ArrayList<NameValuePair>();
	    dataToSend.add(new BasicNameValuePair("NAME",name));
	    dataToSend.add(new BasicNameValuePair("POINT",points));
	    InputStream is;
	    try {
	    	// Above API 9 the calling thread's StrictMode policy is set to permit everything, so
	    	// network I/O is not flagged on whichever thread runs this method.
	    	if (Build.VERSION.SDK_INT > 9) {
	    		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    		StrictMode.setThreadPolicy(policy);
	    		}
	    	String scheme;
	    	 // The scheme is plain http on API 22 and below, and https from API 23 on.
	    	 if (Build.VERSION.SDK_INT <= 22) {
	    		 scheme = "http";
	    	 }else{
	    		 scheme = "https";
	    	 }
	        HttpClient httpclient = new DefaultHttpClient();
	        // The response body is taken as a stream. Any failure while building or sending the
	        // request is logged, and is is left null.
	        HttpPost httppost = new HttpPost(scheme+"://scores.example/siyaka/savegame.php");
	        httppost.setEntity(new UrlEncodedFormEntity(dataToSend, "UTF-8"));
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();
	        is = entity.getContent();
	    } catch(Exception e) {
	        Log.e("log_tag", "Error in http connection "+e.toString());
	        is = null;
	    }
	    // read and discard the response
	    try {
	        // When is is null, building the reader throws and the second catch logs it. Otherwise
	        // the body is read line by line through an 8-char buffer into sb, which is never used
	        // afterwards.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	        is.close();
	    } catch(Exception e) {
	        Log.e("log_tag", "Error converting result "+e.toString());
	    }
	   }
    public String GetPoint() {
        String selected = "";
        // SUM over every SERIES row yields a single row; for example, totals "32" and "35" give
        // "67". With no rows, SQL's SUM returns NULL.
        String selectQuery = "SELECT SUM(TOTAL)  AS TOTAL FROM SERIES  LIMIT 1";
        Cursor c = mydb.rawQuery(selectQuery, null);
        // The loop keeps the last row's value; the empty-string default comes back only when the
        // cursor has no row.
        if (c.moveToFirst()) {
            do {
            	selected = c.getString(c.getColumnIndex("TOTAL"));
           
            } while (c.moveToNext());
        }
        c.close();
      return selected;
    }
  public String GetName() {
      String selected = "";
      // Returns the NAME of the first row the USERS query yields, or an empty string when the
      // table has no rows.
      String selectQuery = "SELECT * FROM USERS  LIMIT 1";
      Cursor c = mydb.rawQuery(selectQuery, null);
      if (c.moveToFirst()) {
          do {
          	selected = c.getString(c.getColumnIndex("NAME"));
          } while (c.moveToNext());
     }
      c.close();
    return selected;
  }	   
    /**
     * Runs both database reads and the upload off the UI thread. It returns null, and its pre- and
     * post-execute steps add nothing beyond the superclass.
     */
    private class SendScore extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
         super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
        	sendScore(GetName(),GetPoint());
			return null; 
    	
        }
        @Override
        protected void onPostExecute(String result) {
        	super.onPostExecute(result);
        }
    }
    /**
     * Does the same upload as SendScore, then opens the Scores screen after the request finishes.
     */
    private class SendScoreAndShowScores extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
         super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
        	sendScore(GetName(),GetPoint());
			return null; 
    	
        }
        @Override
        protected void onPostExecute(String result) {
        	super.onPostExecute(result);
        	 // Scores is opened once doInBackground returns, whether or not the upload worked,
        	 // because sendScore catches and logs its own errors.
        	 Intent result_intent = new Intent(getApplicationContext(), Scores.class);
             startActivity(result_intent);
	
        }
    }

}
