/*
 * Shows one exam question and reports whether it was answered correctly. onCreate reads the series
 * and question numbers from the launching intent, loads that question's image and sound from
 * assets, sizes the views from the screen height and starts a 30-second countdown. The four answer
 * buttons toggle their codes in and out of the shared answer sum. valider compares that sum with
 * the expected code and finishes with RESULT_OK and r_value, the timer's onFinish finishes with
 * r_value false, and the back key finishes with RESULT_CANCELED. Every exit returns the series
 * number, title and question it was started with.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class Exam extends Activity {
	
	int serie_num;
	boolean r_value;
	String serie_title;
	int question;
	Answers answers;
	Answer_Num answerCounts;
	/**
	 * Sum of the codes of the selected answers: 1000 for the first, 200 for the second, 30 for the
	 * third and 4 for the fourth. Each code sits in its own decimal digit, so every selection
	 * gives a different sum; choosing the first and third gives 1030.
	 */
	int answer;
	ImageView img;
	RelativeLayout annuler;
	RelativeLayout valider;
	ImageButton answer1;
	/**
	 * Each answerN_shown flag is true while that button is selected, that is, while its code is
	 * counted in answer; the toggle handlers keep the two in step.
	 */
	Boolean answer1_shown;
	ImageButton answer2;
	Boolean answer2_shown;
	ImageButton answer3;
	Boolean answer3_shown;
	ImageButton answer4;
	Boolean answer4_shown;
	MyCountDownTimer myCountDownTimer;
	ProgressBar progressBar;
	MediaPlayer player;
	private AdView adView;
	private AdRequest adRequest;
	LinearLayout layAd;
	Onclick onclick;
	private String adPart1,adPart2,adPart3,adPart4,adPart5,adPart6;
	
	@Override
    public void onResume() {
        super.onResume();
         
    }
 
    @Override
    public void onPause() {
        super.onPause();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam);
		
		layAd=(LinearLayout) findViewById(R.id.layad);
		progressBar = (ProgressBar) findViewById(R.id.vertical_progressbar);
		img = (ImageView) findViewById(R.id.img); 
		progressBar.setProgress(100);
		// Runs 30000 ms and ticks every 100 ms; onTick lowers the bar that was just set to 100.
		myCountDownTimer = new MyCountDownTimer(30000, 100);
		myCountDownTimer.start();
		
		Intent intent = getIntent();
		// question is 1-based; lookups into Answer_Num and Answers use question - 1.
		serie_num = intent.getIntExtra("serie_number", 0);
		serie_title = intent.getStringExtra("serie_title");
		question = intent.getIntExtra("qestion", 0);
		
		InputStream myinput;
	    // screenHeight is the screen height less 50 px. The image, the title and the buttons are all
	    // sized as fractions of it.
	    int screenHeight = getResources().getDisplayMetrics().heightPixels ;
	    screenHeight= screenHeight-50;
	    
		try {
			// The asset path is built from the series and question numbers; series 2, question 5
			// opens Class2/s2/quiz_2_5.class2, which is decoded as an image. An IOException leaves
			// the image view empty and the question still runs.
			myinput = getAssets().open("Class2/s"+serie_num+"/quiz_"+serie_num+"_"+question+".class2");
		    //decode the stream into a bitmap
		    Bitmap bmp = BitmapFactory.decodeStream(myinput);
		    myinput.close();
		    //get screen width

		    DisplayMetrics metrics = getResources().getDisplayMetrics();
		    // The bitmap is stretched to the full screen width. On a screen 1970 px tall,
		    // screenHeight is 1920 and the height is (1920*100)/186 = 1032 px in integer division.
		    int width = metrics.widthPixels;
		    //create scaled bitmap, its height a fixed share of the screen height
		    Bitmap mutableImage = Bitmap.createScaledBitmap(bmp, width, (screenHeight*100)/186, true);

		    img.setImageBitmap(mutableImage);
		} catch (IOException e) { e.printStackTrace();}
		
	    try {
	    	    // The matching sound asset is played straight away. If openFd throws, player stays
	    	    // null, which onDestroy checks before releasing it, and the question goes on
	    	    // without sound.
	    	    AssetFileDescriptor afd = getAssets().openFd("Class3/s"+serie_num+"/quiz_s_"+serie_num+"_"+question+".class3");
				player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
				// MediaPlayer no longer needs the descriptor once setDataSource has returned, so
				// it is closed before prepare.
				afd.close();
				player.prepare();
				player.start();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
	    
		TextView tv = (TextView) findViewById(R.id.qnumber);
		tv.setText("السلسلة رقم "+serie_num+" السؤال رقم  "+question );
		ViewGroup.LayoutParams params = tv.getLayoutParams();
	    // Question label takes screenHeight / 22 px. Buttons below take screenHeight / 11 each.
	    params.height = screenHeight/22;
	    
		answer = 0;
		
	
		
		
		annuler = (RelativeLayout) findViewById(R.id.annuler);
		ViewGroup.LayoutParams params_annuler = annuler.getLayoutParams();
		params_annuler.height = screenHeight/11;
		
		

			// Clears the selection by setting answer back to 0 and resetting every flag and image.
			// It uses answer1 to answer4, which are only looked up further down; this works
			// because a click can only arrive after onCreate has finished.
			annuler.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
						answer = 0;
						answer1_shown=false;
						answer1.setImageResource(R.drawable.unanswer1);
						answer2_shown=false;
						answer2.setImageResource(R.drawable.unanswer2);
						answer3_shown=false;
						answer3.setImageResource(R.drawable.unanswer3);
						answer4_shown=false;
						answer4.setImageResource(R.drawable.unanswer4);
					
				}
			});

		answer1_shown = false;
		answer2_shown = false;
		answer3_shown = false;
		answer4_shown = false;
		
		 valider = (RelativeLayout) findViewById(R.id.valider);
		 valider.getLayoutParams().height = screenHeight/11;
		 
	
		 answer1 = (ImageButton) findViewById(R.id.answer1);
		answer1.getLayoutParams().height = screenHeight/11;
		 
		answer2 = (ImageButton) findViewById(R.id.answer2);
		answer2.getLayoutParams().height = screenHeight/11;
		
		answer3 = (ImageButton) findViewById(R.id.answer3);
		answer3.getLayoutParams().height = screenHeight/11;
		
		answer4 = (ImageButton) findViewById(R.id.answer4);
		answer4.getLayoutParams().height = screenHeight/11;

		
		answerCounts = new Answer_Num();
		
		// The answer count for this question decides how many buttons are shown: 3 hides the
		// fourth, 2 hides the third and fourth, and any other count leaves all four visible.
		if(answerCounts.getAnswerCount(serie_num,question-1) == 3) answer4.setVisibility(View.GONE);
		if(answerCounts.getAnswerCount(serie_num,question-1) == 2){
			answer4.setVisibility(View.GONE);
			answer3.setVisibility(View.GONE);
		}
		
		answer1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                
				// A second tap takes the code back out, so answer stays the sum of the selected
				// codes whatever order the buttons are tapped in.
				if(answer1_shown){
					answer1.setImageResource(R.drawable.unanswer1);
					answer = answer - 1000;
					answer1_shown = false;
				} else{
						answer1.setImageResource(R.drawable.answer1);
						answer = answer + 1000;
						answer1_shown = true;
					}

			}
		});
		
		answer2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(answer2_shown){
					answer2.setImageResource(R.drawable.unanswer2);
					answer = answer - 200;
					answer2_shown = false;
				} else{
						answer2.setImageResource(R.drawable.answer2);
						answer = answer + 200;
						answer2_shown = true;
					}

			}
		});
		answer3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(answer3_shown){
					answer3.setImageResource(R.drawable.unanswer3);
					answer = answer - 30;
					answer3_shown = false;
				} else{
						answer3.setImageResource(R.drawable.answer3);
						answer = answer + 30;
						answer3_shown = true;
					}

			}
		});
		answer4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
																if(answer4_shown){
					answer4.setImageResource(R.drawable.unanswer4);
					answer = answer - 4;
					answer4_shown = false;
				} else{
						answer4.setImageResource(R.drawable.answer4);
						answer = answer + 4;
						answer4_shown = true;
					}

			}
		});
		
		
		
		
		// validate answer
		
		valider.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
						// Compared with the expected code for this question at index question - 1.
						// Only an exact match of the whole selection counts as correct.
						answers = new Answers();

						if (answer == answers.getCorrectAnswers(serie_num,question-1))
							r_value = true;
						else
							r_value = false;

						// Returned with RESULT_OK together with the question number, so Parent can
						// store r_value at that index and ask the next question.
						Intent intent = new Intent();
						intent.putExtra("serie_number", serie_num);
						intent.putExtra("serie_title",
								serie_title);
						intent.putExtra("qestion", question);
						intent.putExtra("r_value", r_value);

						setResult(Activity.RESULT_OK, intent);

						finish();
					

			}
		});
	
	}

	
	
	public class MyCountDownTimer extends CountDownTimer {
		
		 public MyCountDownTimer(long millisInFuture, long countDownInterval) {
		        super(millisInFuture, countDownInterval);
		    }

		@Override
		public void onTick(long millisUntilFinished) 
		{
			// Dividing by 300 turns the 30000 ms start into 100 and falls linearly; with 15000 ms
			// left the bar shows 50.
			progressBar.setProgress((int) (millisUntilFinished / 300));
		}

		@Override
		public void onFinish() 
		{
			// Running out of time counts as a wrong answer but still returns RESULT_OK, so Parent
			// moves on to the next question instead of ending the series.
			progressBar.setProgress(0);
			Intent intent = new Intent();
			intent.putExtra("serie_number", serie_num);
			intent.putExtra("serie_title", serie_title);
			intent.putExtra("qestion", question);
			intent.putExtra("r_value", false);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	public class Onclick{
		
	}

	@Override
	protected void onDestroy() {
		// The question's timer and sound end with its screen, however it closes.
		myCountDownTimer.cancel();
		if(player != null) player.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("serie_number", serie_num);
		intent.putExtra("serie_title", serie_title);
		intent.putExtra("qestion", question);
		intent.putExtra("r_value", false);
		// RESULT_CANCELED makes Parent stop the series and open Result with the answers so far.
		setResult(Activity.RESULT_CANCELED,
				intent);
		finish();
		super.onBackPressed();
	}
	
	
}
