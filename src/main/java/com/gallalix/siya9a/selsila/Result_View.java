/*
 * Shows a grid of road-sign images with Arabic captions for one sign series chosen by the
 * launching Intent, beneath a banner ad. onCreate builds and loads the banner, reads the "title"
 * and "id_name" extras, then calls prepareList, which fills two parallel lists for the matching
 * series key. Those lists go to Result_Adapter, which backs the GridView, and tapping a cell shows
 * that position's adapter item in a long toast. The pause and resume overrides only defer to
 * Activity.
 */
package com.gallalix.siya9a.selsila;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Result_View extends Activity {

	private GridView gridView;
	/**
	 * Drawable resource ids for the selected series, assigned by prepareList and kept
	 * index-aligned with listCountry.
	 */
	private ArrayList<Integer> listFlag;
	/**
	 * Caption strings for the selected series, added in the same order as the drawables in
	 * listFlag, so position i in one list belongs with position i in the other.
	 */
	private ArrayList<String> listCountry;
	/**
	 * Built once in onCreate from the two lists; the grid's click listener reads items back
	 * through it by grid position.
	 */
	public Result_Adapter mAdapter;
	/**
	 * Series key taken from the "id_name" extra; prepareList compares it against the literals
	 * inter, danger, oblig, fin and indic to decide which lists to build.
	 */
	String serie_num;
	String serie_title;
	LinearLayout layAd;

	//ADDMOB
	
		private AdView adView;
		private AdRequest adRequest;
		
	    //Values of pubId for computing unit id
		private String idPart1;
		private String idPart2;
		private String idPart3;
		private String idPart4;
		private String idPart5;
		private String idPart6;
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_result);
				
// Container from view_result that receives the AdView created below; findViewById only finds it
// because setContentView has already run.
LinearLayout l = (LinearLayout) findViewById(R.id.admobs);
		
		
		
		String unitId;
		
        idPart1 = "c";
        idPart2 = "a";
        idPart3 = "p";
        idPart4 = "u";
        idPart5 = "b";
        idPart6 = "/";

       
        // Joins the pieces with literal hyphens, a slash and fixed digit runs. The order and
        // repetition of the parts fix the resulting id, so changing any piece or its position
        // changes the unit the banner requests.
        unitId = idPart1 + idPart2 + "-" 
               + idPart2 + idPart3 +idPart3 + "-" 
               + idPart3 + idPart4 + idPart5 + "-0000000000000000" 
               + idPart6 + "0000000000";
		
		
		
		 adView = new AdView(this);
	        // Size and unit id are both set before loadAd because the ads SDK needs them before a
	        // request is made, and an AdView's unit id can only be set once.
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(unitId);
	        adRequest = new AdRequest.Builder().build();
	        l.addView(adView);
	       	       
	        
	        // loadAd runs asynchronously. The banner fills in when the request completes, while
	        // the rest of onCreate continues without waiting.
	        adView.loadAd(adRequest);
	        
	        
	        layAd=(LinearLayout)findViewById(R.id.layad);
		
		
		// The extras have to be read before prepareList runs, since every branch there tests
		// serie_num.
		Intent in = getIntent();
		serie_title= in.getStringExtra("title");	
		serie_num = in.getStringExtra("id_name");	
		

		// prepareList must run before the adapter is constructed, because the adapter receives the
		// list references that prepareList assigns.
		prepareList();

		mAdapter = new Result_Adapter(this, listCountry,
				listFlag);

		gridView = (GridView) findViewById(R.id.gridView1);

		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// position is the grid index, so the toast shows the adapter item for the same
				// entry as the tapped image.
				Toast.makeText(Result_View.this,
						mAdapter.getItem(position), Toast.LENGTH_LONG).show();
			}
		});

	}

	/**
	 * Assigns new ArrayLists to listFlag and listCountry for the series named by serie_num, adding
	 * drawables and captions in matching order. The five checks are separate if statements, but
	 * each compares against a different literal, so at most one block runs per call. Entry counts
	 * per list are inter 18, danger 30, oblig 19, fin 6 and indic 9, and within each block the two
	 * counts are equal.
	 */
	public void prepareList() {

		if (serie_num.equals("inter")){
		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.int1);
		listFlag.add(R.drawable.int2);
		listFlag.add(R.drawable.int3);
		listFlag.add(R.drawable.int4);
		listFlag.add(R.drawable.int5);
		listFlag.add(R.drawable.int6);
		listFlag.add(R.drawable.int7);
		listFlag.add(R.drawable.int8);
		listFlag.add(R.drawable.int9);
		listFlag.add(R.drawable.int10);
		listFlag.add(R.drawable.int11);
		listFlag.add(R.drawable.int12);
		listFlag.add(R.drawable.int13);
		listFlag.add(R.drawable.int14);
		listFlag.add(R.drawable.int15);
		listFlag.add(R.drawable.int16);
		listFlag.add(R.drawable.int17);
		listFlag.add(R.drawable.int18);
		
		
		
		
		// One caption per drawable above, in the same order: 18 images and 18 captions, so the
		// grid pairs int1 with the first caption, and so on.
		listCountry = new ArrayList<String>();
		
		listCountry.add(" اتجاه ممنوع  ");
		listCountry.add(" ممنوع المرور من الإتجاهين ");
		listCountry.add(" ممنوع تغيير الاتجاه نحو اليمين ");
		listCountry.add(" ممنوع تغيير الاتجاه نحو اليسار ");
		listCountry.add(" ممنوع تغيير اتجاه السيارة نحو الإتجاه المعاكس ");
		listCountry.add("أسبقية للأتجاع المعاكس");
		listCountry.add(" ممنوع التجاوز بالنسبة لجميع أنواع السيارات ");
		listCountry.add(" طريق ممنوع على الجرارات الفلاحية  ");
		listCountry.add("  ممنوع التجاوز بالنسبة للشاحنات ");
		listCountry.add("  طريق ممنوع على الراجلين  ");
		listCountry.add("  طريق ممنوع على الشاحنات التي يتجاوز طولها الطول المحدد ");
		listCountry.add("  ممنوع السير وراء سيارة أخرى على بعدأقل من المحدد ");
		listCountry.add("  ممنوع استعمال المنبه الصوتي ");
		listCountry.add("  ممنوع تجاوز السرعة المحددة ");
		listCountry.add(" طريق ممنوع على السيارات الحاملة للمواد القابلة للانفجار او الاشتعال ");
		listCountry.add(" طريق ممنوع على جميع أنواع السيارات و كذلك على  الدراجات  النارية الكبيرة  ");
		listCountry.add("  طريق ممنوع على جميع أنواع السيارات بإستثناء  الدراجات  النارية الكبيرة ");
		listCountry.add("  طريق ممنوع على الدراجات النارية ");
	}
		// Danger series: drawables s1 through s30, followed by 30 captions in the same order.
		if (serie_num.equals("danger")){
			listFlag = new ArrayList<Integer>();
			listFlag.add(R.drawable.s1);
			listFlag.add(R.drawable.s2);
			listFlag.add(R.drawable.s3);
			listFlag.add(R.drawable.s4);
			listFlag.add(R.drawable.s5);
			listFlag.add(R.drawable.s6);
			listFlag.add(R.drawable.s7);
			listFlag.add(R.drawable.s8);
			listFlag.add(R.drawable.s9);
			listFlag.add(R.drawable.s10);
			listFlag.add(R.drawable.s11);
			listFlag.add(R.drawable.s12);
			listFlag.add(R.drawable.s13);
			listFlag.add(R.drawable.s14);
			listFlag.add(R.drawable.s15);
			listFlag.add(R.drawable.s16);
			listFlag.add(R.drawable.s17);
			listFlag.add(R.drawable.s18);
			listFlag.add(R.drawable.s19);
			listFlag.add(R.drawable.s20);
			listFlag.add(R.drawable.s21);
			listFlag.add(R.drawable.s22);
			listFlag.add(R.drawable.s23);
			listFlag.add(R.drawable.s24);
			listFlag.add(R.drawable.s25);
			listFlag.add(R.drawable.s26);
			listFlag.add(R.drawable.s27);
			listFlag.add(R.drawable.s28);
			listFlag.add(R.drawable.s29);
			listFlag.add(R.drawable.s30);
			
		
			
			
			// These 30 captions line up by index with s1 to s30, so inserting or removing one here
			// shifts every later pairing unless listFlag changes the same way.
			listCountry = new ArrayList<String>();
			
			listCountry.add(" انتباه خطر الأشغال العمومية ");
			listCountry.add(" انتباه خطر طريق كتدي و تجيب ");
			listCountry.add(" انتباه خطر فراج على اليمين ");
			listCountry.add(" انتباه خطر طريق واسعة و كتضياق على الشمال ");
			listCountry.add(" انتباه خطر كروازمة خطر مول اليمين يدوز ");
			listCountry.add(" انتباه خطر حافلة كهربائية ");
			listCountry.add(" انتباه خطر ممر الراجلين ");
			listCountry.add("  انتباه خطر كروازمة متقاقدة  مول اليمين يدوز  ");
			listCountry.add("  انتباه خطر الدوبل فراج   الأول على اليمين و الثاني على الشمال ");
			listCountry.add("  انتباه خطر قنطرة متحركة  ");
			listCountry.add("  انتباه خطر سكة حديدية بالحارس ");
			listCountry.add("  انتباه خطر كليساج مؤقت ");
			listCountry.add("  انتباه خطر عدة  فراجات  و المسافة مجهولة ");
			listCountry.add("  انتباه خطر طريق محفرة ");
			listCountry.add(" انتباه خطر قنطرة ");
			listCountry.add("  انتباه خطر الكرافيت ");
			listCountry.add("  انتباه خطر إشارة المرور ");
			listCountry.add("  انتباه خطر متنوع ");
			listCountry.add(" طريق تنتهي إلى رصيف أو حافة نهر ");
			listCountry.add(" تساقط الأحجار ");
			listCountry.add(" منحدر خطير ");
			listCountry.add(" مكان يكثر فيه  الأطفال ");
			listCountry.add(" طريق ضيق ");
			listCountry.add(" خروج دراجات عادية ");
			listCountry.add(" مخفض للسرعة من نوع مسنم ");
			listCountry.add(" خطر جوي ");
			listCountry.add(" مفترق به طريق ملتوية ");
			listCountry.add(" تقاطع طريق مع سكة حديدية بدون حواجز أو نصف حواجز ");
			listCountry.add(" انتباه حيوانات أليفة ");
			listCountry.add(" انتباه حيوانات الغابة ");
			
		
	}
		// Oblig series: drawables oblig1 through oblig19 and 19 captions, paired by position.
		if (serie_num.equals("oblig")){
			listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.oblig1);
		listFlag.add(R.drawable.oblig2);
		listFlag.add(R.drawable.oblig3);
		listFlag.add(R.drawable.oblig4);
		listFlag.add(R.drawable.oblig5);
		listFlag.add(R.drawable.oblig6);
		listFlag.add(R.drawable.oblig7);
		listFlag.add(R.drawable.oblig8);
		listFlag.add(R.drawable.oblig9);
		listFlag.add(R.drawable.oblig10);
		listFlag.add(R.drawable.oblig11);
		listFlag.add(R.drawable.oblig12);
		listFlag.add(R.drawable.oblig13);
		listFlag.add(R.drawable.oblig14);
		listFlag.add(R.drawable.oblig15);
		listFlag.add(R.drawable.oblig16);
		listFlag.add(R.drawable.oblig17);
		listFlag.add(R.drawable.oblig18);
		listFlag.add(R.drawable.oblig19);
		
		
		listCountry = new ArrayList<String>();
		
		listCountry.add( " اتجاه إجباري ، يجب اتباع السهم طريق إجباري للدراجات  ");
		listCountry.add( " اتجاه إجباري ، يجب اتباع السهم طريق إجباري للدراجات  ");
		listCountry.add( " خاص نتبع السهم على اليمين ");
		listCountry.add( " خاص نتبع السهم على اليسار  ");
		listCountry.add( " خاص نتبع السهم على طول طريق أو على  ليمن ");
		listCountry.add( " خاص نتبع السهم على طول طريق أو على اليسار");
		listCountry.add( " خاص نتبع السهم على اليمين ");
		listCountry.add( " خاص نتبع السهم على اليسار  ");
		listCountry.add("  خاص بالراجلين ");
		listCountry.add("  طريق إجباري للدراجات  ");
		listCountry.add("  اتجاه مداري إجباري يجب اتباع السهم ");
		listCountry.add("  خاص نتبع السهم على طول طريق ");
		listCountry.add("  ممر خاص الترامواي ");
		listCountry.add("  خاص جميع السيارات يشدو ليمن ");
		listCountry.add(" خاص بالطوبيسات ");
		listCountry.add(" يجب استعمال سلسلة في الروايد  ");
		listCountry.add("  خاص نمشي بثلاثين كلم في الساعة أو أكثر ");
		listCountry.add("  طريق إجباري للخيالة ");
		listCountry.add("  نهاية وجوب السير بسرعة لا تقل عن ثلاثين كيلومتر في الساعة ");
		
	}
		
		// Fin series: six drawables, fin1 through fin6, and six captions in the same order.
		if (serie_num.equals("fin")){
			listFlag = new ArrayList<Integer>();
			listFlag.add(R.drawable.fin1);
			listFlag.add(R.drawable.fin2);
			listFlag.add(R.drawable.fin3);
			listFlag.add(R.drawable.fin4);
			listFlag.add(R.drawable.fin5);
			listFlag.add(R.drawable.fin6);
			
			listCountry = new ArrayList<String>();
			listCountry.add(" نهاية كل الموانع المحلية المفروضة على العربات المتحركة ");
			listCountry.add(" نهاية تحديد السرعة وتبين العلامة السرعة المحددة ");
			listCountry.add(" نهاية منع تجاوزة على العربات ذات محرك باستثناء تلك التي لها عجلتين و بدون جانبية ");
			listCountry.add(" نهاية منع تجاوز على الشاحنات ");
			listCountry.add(" نهاية منع استعمال المنبهات الصوتية ");
			listCountry.add(" نهاية منع يقع التنصيص عليه بكتابة على العلامة ");
			
		}
		// The drawables run p1 to p5 and then p7 to p10, nine in all, matching the nine captions
		// below by position.
		if (serie_num.equals("indic")){
			listFlag = new ArrayList<Integer>();
			listFlag.add(R.drawable.p1);
			listFlag.add(R.drawable.p2);
			listFlag.add(R.drawable.p3);
			listFlag.add(R.drawable.p4);
			listFlag.add(R.drawable.p5);
			listFlag.add(R.drawable.p7);
			listFlag.add(R.drawable.p8);
			listFlag.add(R.drawable.p9);
			listFlag.add(R.drawable.p10);
		
			listCountry = new ArrayList<String>();
			
			listCountry.add(" موقف سيارات ");
			listCountry.add(" باحة الاستراحة ");
			listCountry.add(" طريق مسدود ");
			listCountry.add(" محطة الاداء ");
			listCountry.add(" بداية الطريق السيار ");
			listCountry.add(" محطة الترامواي ");
			listCountry.add(" ممر الراجلين ");
			listCountry.add(" مركز الاصلاح ");
			listCountry.add(" ممر للمعاقين ");
		}	
			
		
	}

	/**
	 * Both lifecycle overrides only call through to Activity, so pausing and resuming add no
	 * behaviour beyond the framework's.
	 */
	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}
}
