/*
 * Runs one 40-question series. It starts Exam for question 1, and for each result it stores that
 * question's r_value in reps, then either asks the next question or opens Result with the title,
 * series number and reps. Only request code 1 with RESULT_OK goes on; question 40, or any other
 * result, ends the series.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

public class Parent extends Activity {
	 boolean r_value;
	 boolean[] reps;
	 String serie_title;
	 int serie_num;
	 int question;
	private AdView adView;
	private AdRequest adRequest;
	private String adPart1,adPart2,adPart3,adPart4,adPart5,adPart6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent);
		Intent intent = getIntent();
		serie_title = intent.getStringExtra("title");
		serie_num = intent.getIntExtra("id", 1);
		question = 0;
		// The outcome of question q goes in reps[q - 1], so 40 slots cover the 40th question,
		// which ends the series; questions never reached stay false.
		reps = new boolean[40];
		Arrays.fill(reps, false);
		askNextQuestion();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The fields are refreshed from the returned extras, so askNextQuestion counts on from the
		// question just answered; after question 12 it asks 13.
		serie_num = data.getExtras().getInt("serie_number");
		serie_title = data.getExtras().getString("serie_title");
		question = data.getExtras().getInt("qestion");
		r_value = data.getExtras().getBoolean("r_value");
		// question is 1-based, hence the - 1.
		reps[question - 1] = r_value;
		// A timeout still arrives as OK with r_value false and goes on to the next question; the
		// back key arrives as RESULT_CANCELED and takes the else branch.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				if(data.getExtras().getInt("qestion") < 40) 	askNextQuestion();
				else {
					Intent intents = new Intent(this, Result.class);
					intents.putExtra("title", serie_title);
					intents.putExtra("id", serie_num);
					intents.putExtra("reps", reps);
					startActivity(intents);
				}

		} else {
				
				Intent intents = new Intent(this, Result.class);
				intents.putExtra("title", serie_title);
				intents.putExtra("id", serie_num);
				intents.putExtra("reps", reps);
				startActivity(intents);
		}
	}
	public void askNextQuestion() {

		Intent intent = new Intent(this, Exam.class);
		intent.putExtra("serie_number", serie_num);
		intent.putExtra("serie_title", serie_title);
		intent.putExtra("qestion", question + 1);
		startActivityForResult(intent, 1);
	}
	
	

}
