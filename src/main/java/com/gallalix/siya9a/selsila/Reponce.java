/*
 * Shows the correction for one exam question: it loads the question's picture from the app assets
 * and sizes the title, answer buttons and OK bar from the screen height. It then hides the answer
 * buttons the question doesn't have and turns the correct options green. Series number, title and
 * the 1-based question number arrive as intent extras, and Answer_Num and Answers are queried with
 * the zero-based index. Tapping the OK bar returns RESULT_OK to the caller and closes the screen.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class Reponce extends Activity{
	 private AdView adView;
	 /**
	  * Single-letter pieces that onCreate joins with fixed separators and digit groups into the
	  * banner's ad unit ID.
	  */
	 private String adPart1;
	 private String adPart2;
	 private String adPart3;
	 private String adPart4;
	 private String adPart5;
	 private String adPart6;
	Answers answers;
	Answer_Num answerCounts;
	ImageButton answer1,answer2,answer3,answer4;
	boolean r_value;
	RelativeLayout okLayout;
	int questionNum;
	String serie_title;
	int serie_num;
	Onclick onclick;
	private AdRequest adRequest;
	LinearLayout layAd;
	ImageView img;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_exam);
        /*----AdMob----*/
        LinearLayout layout = (LinearLayout) findViewById(R.id.admobs);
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
		 // The view is attached to the admobs container before loadAd is called, so the banner
		 // appears there when the request completes.
		 layout.addView(adView);	        
		 adView.loadAd(adRequest); 
		 layAd = (LinearLayout)findViewById(R.id.layad);
		 img = (ImageView) findViewById(R.id.img);
	     Intent intent = getIntent();
	     serie_num=intent.getIntExtra("serie_number", 0);
	     serie_title=intent.getStringExtra("serie_title");
	     // The key "qestion" must match the one Result.openCorrection puts; a missing extra gives
	     // 0.
	     questionNum=intent.getIntExtra("qestion", 0);
        // Asset path built from series and question, e.g. series 3, question 7 gives
        // "Class2/s3/quiz_3_7.class2".
        String key="Class2/s"+serie_num+"/quiz_"+serie_num+"_"+questionNum+".class2";
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Every height below is a fraction of the screen height less 50 pixels; a 1920 px screen
        // gives 1870.
        int screenHeight = displayMetrics.heightPixels - 50; 
        
        InputStream buffer = null;
        try {
            // The asset stream is closed right after decoding. On IOException the trace is
            // printed, the image view stays empty and the rest of the screen still builds.
            buffer = getAssets().open(key);
            Bitmap result = BitmapFactory.decodeStream(buffer);
            buffer.close();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Scaled to the full screen width and 100/186 of the reduced height, ignoring the
            // source aspect ratio; for 1870 this is 187000/186 = 1005 px after integer division.
            Bitmap scaled = Bitmap.createScaledBitmap(result, screenWidth, (screenHeight*100)/186, true);
            img.setImageBitmap(scaled);
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView title = (TextView)findViewById(R.id.qnumber);
        title.setText("السلسلة رقم "+serie_num+" السؤال رقم  "+questionNum );
        ViewGroup.LayoutParams params = title.getLayoutParams();
        // One twenty-second of the reduced height, 85 px for 1870.
        params.height = screenHeight/22;
        answer1=(ImageButton)findViewById(R.id.answer1);
        ViewGroup.LayoutParams answerParam = answer1.getLayoutParams();
        // Each answer row is one eleventh of the reduced height, 170 px for 1870; the other three
        // buttons and the OK bar copy this same value.
        answerParam.height = screenHeight/11;
        answer2=(ImageButton)findViewById(R.id.answer2);
        answer2.getLayoutParams().height = answerParam.height;
        answer3=(ImageButton)findViewById(R.id.answer3);
        answer3.getLayoutParams().height = answerParam.height;
        answer4=(ImageButton)findViewById(R.id.answer4);
        answer4.getLayoutParams().height = answerParam.height;
        /*----Retieve---*/
        answerCounts = new Answer_Num();
        // A question with three options drops button 4 and one with two options drops 3 and 4; any
        // other count keeps all four visible.
        if (answerCounts.getAnswerCount(serie_num, (questionNum-1))==3){
        	answer4.setVisibility(View.GONE);
        }
        if (answerCounts.getAnswerCount(serie_num, (questionNum-1))==2){
        	answer4.setVisibility(View.GONE);
        	answer3.setVisibility(View.GONE);
        }
        answers = new Answers();
        // The correct answers come back in Exam's code (1000, 200, 30 and 4 for options 1 to 4,
        // summed), so a correct option N is the digit N at its own place. For example, 1030 means
        // options 1 and 3, and 34 means options 3 and 4.
        String str = String.valueOf(answers.getCorrectAnswers(serie_num, questionNum-1));
        char[] chars = str.toCharArray();
        
        // A plain 4 (option 4 alone) is the only single-digit code.
        if (answers.getCorrectAnswers(serie_num, questionNum-1)==4){
        	answer4.setImageResource(R.drawable.green4);
        }else{
        	// With two digits, position 0 can only hold option 3 and position 1 option 4; three
        	// digits start at option 2 and four at option 1.
        	if (chars.length ==2){
        		if (chars[0]== '3'){
        			answer3.setImageResource(R.drawable.green3);	
        		}
        		if (chars[1]== '4'){
        			answer4.setImageResource(R.drawable.green4);	
        		}
        	}else if (chars.length ==3){
        		// With three digits, 230 lights options 2 and 3 but not 4, because its place holds
        		// 0.
        		if (chars[0]== '2'){
        			answer2.setImageResource(R.drawable.green2);	
        		}
        		if (chars[1]== '3'){
        			answer3.setImageResource(R.drawable.green3);	
        		}
        		if (chars[2]== '4'){
        			answer4.setImageResource(R.drawable.green4);	
        		}
        	}else if (chars.length ==4){
        		// With four digits, 1204 lights options 1, 2 and 4.
        		if (chars[0]== '1'){
        			answer1.setImageResource(R.drawable.green1);	
        		}
        		if (chars[1]== '2'){
        			answer2.setImageResource(R.drawable.green2);	
        		}
        		
        		if (chars[2]== '3'){
        			answer3.setImageResource(R.drawable.green3);	
        		}
        		if (chars[3]== '4'){
        			answer4.setImageResource(R.drawable.green4);	
        		}
        	}
        }
        okLayout = (RelativeLayout)findViewById(R.id.okid);
        okLayout.getLayoutParams().height=answerParam.height;
        // Ends this screen with RESULT_OK and an empty intent, returning control to Result, which
        // started it for result.
        okLayout.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View arg0) {
        	  setResult(RESULT_OK,new Intent());
        	  finish();
        }});
         	
	}
    @Override
    public void onBackPressed()
    { 
    	// MainActivity is launched first, and only then does super.onBackPressed finish this
    	// activity.
    	startActivity(new Intent(this, MainActivity.class)); 
        super.onBackPressed();
        
    }
    
    public class Onclick {
    }
    
    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

    }
    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first

       }
}
