/*
 * Shows one text item full-screen in a custom asset font, chosen by the launching intent's extras.
 * When "tag" is story, the item's pages are read from the database via DatabaseHelper in
 * page_number order into all_data. They are paged with forward and back buttons that move the
 * shared count index. Any other tag treats "id" as the name of a string resource holding HTML. The
 * header extra becomes the toolbar title and the title of the exit dialog that both the up arrow
 * and the back key open. Confirming may show an interstitial before finishing, and onDestroy
 * closes the cursor and database helper.
 */
package com.alnera.surahkalima;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alnera.EventListener.Event;
import com.alnera.EventListener.OnEventListener;
import com.sqldb.DatabaseHelper;
import com.sqldb.PMSharedPrefUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import levelsheet.GenerateRandom;

import utils.NetInfo;

public class DescActivity extends AppCompatActivity {
	private MyApplication apps;
	private Context con;
	public DatabaseHelper myDbHelper;
	
	private TextView text_view;
	private LinearLayout paginationBar;
	
	private String Header = "";
	private String id;
	
	private ScrollView scroll;
	private LinearLayout add_lay;
	/**
	 * One map per story page with keys id, number and content, in page_number order; it stays
	 * empty for non-story items.
	 */
	private ArrayList<HashMap<String, String>> all_data;
	private TextView textCount;
	/**
	 * Zero-based index into all_data of the page on screen. textCount shows it one-based, so index
	 * 2 of 5 pages reads 3/5.
	 */
	private int count = 0;
	private ImageButton forword;
	private ImageButton backword;
	private Cursor cursor;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
		   		 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.desclayout);

		this.con = this;
		
		add_lay = findViewById(R.id.layout_adview);
		apps = (MyApplication) getApplication();
		 all_data = new ArrayList<HashMap<String, String>>();
		text_view = findViewById(R.id.show_data);
		
		
		all_data.clear();
		paginationBar = findViewById(R.id.paginationBar);
		 scroll = findViewById(R.id.SCROLLER_ID);
		forword = findViewById(R.id.forword);
		backword = findViewById(R.id.backword);
		textCount = findViewById(R.id.textCount);
		
		// Page 1 is shown first, so there is nothing to go back to yet.
		backword.setVisibility(View.INVISIBLE);

		forword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap that reaches the last page hides the forward button. The count is held
				// at size - 1 so it never runs past the list.
				if (count < all_data.size() - 1) {
					count = count + 1;
					view_page_popup_DB(all_data.get(count).get("content"));
					textCount.setText((count + 1) + "/" + all_data.size());
					backword.setVisibility(View.VISIBLE);
					if (count == all_data.size() - 1) forword.setVisibility(View.INVISIBLE);

				} else {
					backword.setVisibility(View.VISIBLE);
					forword.setVisibility(View.INVISIBLE);
					count = all_data.size() - 1;
				}
			}
		});
		backword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap that reaches index 0 hides back. The count is held at 0 so it never
				// goes negative.
				if (count > 0) {
					count = count - 1;
					view_page_popup_DB(all_data.get(count).get("content"));
					textCount.setText((count + 1) + "/" + all_data.size());
					forword.setVisibility(View.VISIBLE);
					if (count == 0) backword.setVisibility(View.INVISIBLE);

				} else {
					forword.setVisibility(View.VISIBLE);
					backword.setVisibility(View.INVISIBLE);
					count = 0;
				}
			}
		});

		//set toolbar for this screen
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toolbar's up arrow takes the same confirm-before-exit path as the back key.
				alartboxBackBtn(Header,"Are You Want To Exit?");
			}
		});

		// The banner is built only when NetInfo reports a connection; offline, its container is
		// GONE so it takes no space.
		if (NetInfo.isOnline(con)) {
			add_lay.setVisibility(View.VISIBLE);
			AdView adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.add_banner)); // adding banner id
			add_lay.addView(adView);
			AdRequest request = new AdRequest.Builder().addTestDevice(getString(R.string.testdeviceID)).build(); //set test device id
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(request);

		} else {
			add_lay.setVisibility(View.GONE);
		}
		
		Bundle bundle = getIntent().getExtras();
		String sub_content;
		
		if (bundle != null) {
	
			 sub_content = (String) bundle.get("tag");
			 String id = (String) bundle.get("id");
			 
			 // The database is opened for both kinds of item, though only the story path queries
			 // it.
			 databaseOpen();
			 
			 // The comparison ignores case, so a tag of "Story" also loads pages from the
			 // database.
			 if(sub_content.equalsIgnoreCase("story")){
				 QueryExecute(id);
			 }else{
			 // Here id is a string resource name rather than a row id. Such an item is a single
			 // page, so the pagination bar is hidden.
			 view_page_popup_from_resource(id);
			 paginationBar.setVisibility(View.GONE);
			 }
			 
			Header = bundle.getString("header");
			getSupportActionBar().setTitle(Header);
			
			
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle presses on the action bar items
	    switch (item.getItemId()) {
	        case R.id.action_settings:
	        	Event event= new Event();
	        	
	        	event.setOnEventListener(new OnEventListener() {
					
					@Override
					public void callback_(String response) {
						if(response.equalsIgnoreCase("success")){
							// The stored "textSize" value is a dimension resource id, and
							// getDimension turns it into pixels, which is why the unit is
							// COMPLEX_UNIT_PX. The same rule sets the size when a resource item is
							// first shown.
							text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(), "textSize", 0)));
						}
					}
				});
	        	
	        	event.textSize(getApplicationContext(),con,getwidth(),getHeight());
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	
	public void view_page_popup_from_resource(String content) {
		
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/b2.TTF");
		text_view.setTypeface(custom_font);
		
		text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(), "textSize", 0)));
		
		try {
			// getIdentifier returns 0 when no string has this name. getString then throws, the
			// catch absorbs it, and the text view is left empty.
			int resID = getResources().getIdentifier(content, "string",	getPackageName());
			String body = getResources().getString(resID);
			// Resource strings are rendered as HTML, unlike database pages, which are set as plain
			// text.
			text_view.setText(Html.fromHtml(body));
		} catch (Exception e) {

		}
		
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown runs through exit, so the cursor and database helper are released however the
		// activity ends.
		exit();

		System.gc();
		
	}

	private void exit() {
		databaseClose();
		finish();
	
		
	}

	public void databaseOpen(){
		myDbHelper = new DatabaseHelper(this); 
		
		try {
			myDbHelper.createDataBase(); 			
		} catch (IOException ioe) {
			// Failing to create the database is turned into an unchecked Error, which ends the app
			// rather than showing empty content.
			throw new Error("Unable to create database");
	 	}
	 	
	 	try {
			myDbHelper.openDataBase();	 			
		}catch(SQLException e){
			throw e;
		}
	}

	 public void databaseClose(){
		 // The cursor is non-null only after a story query has run.
		 if(cursor!=null) {
			 cursor.close();
		 }
		 // Without extras no helper was opened.
		 if(myDbHelper==null) {
			 return;
		 }
		 try {
			myDbHelper.close(); 
		} finally {
			 myDbHelper.close();
		}
		
	 }
	 
	 public void QueryExecute( String id) {  
		 // The id is placed into the SQL unquoted. For id 7 the query reads where story_id = 7
		 // order by page_number ASC, which gives all_data its page order.
		 String query = " select * from story_content where story_id = " + id +" order by page_number ASC; ";
		 cursor = myDbHelper.query(query);
		   try {  
		    // Any exception while reading rows is swallowed, leaving the pages read so far. An
		    // empty result ends here too, because Cursorcalculation throws on its empty list.
		    Cursorcalculation(cursor);  
		   } catch (Exception e) {  
		   }  
		 
	 }
	 
	 public void Cursorcalculation( Cursor cursor) {
		 
		 if (cursor != null) {
			 
			 cursor.moveToFirst();
				// After moveToFirst, isFirst is true only when there is at least one row, so an
				// empty result skips the loop.
				if (cursor.isFirst()) {
					
					do {
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("id",cursor.getString(cursor.getColumnIndex("story_id")));
						map.put("number",cursor.getString(cursor.getColumnIndex("page_number")));
						// <br> becomes a newline because database pages are shown as plain text,
						// not HTML.
						map.put("content",cursor.getString(cursor.getColumnIndex("content")).replace("<br>", "\n") );

						all_data.add(map);
					} while (cursor.moveToNext());
					
				}
				
				// count is still 0 on first load, so three rows show page 1 with the label 1/3.
				view_page_popup_DB(all_data.get(count).get("content"));
				textCount.setText((count + 1) + "/" + all_data.size());
				
				if(all_data.size()>1){
					paginationBar.setVisibility(View.VISIBLE);
				}else{
				paginationBar.setVisibility(View.GONE);
				}
		 }
	 }
	 
	 
	 public void view_page_popup_DB(String content) {
			
			text_view = findViewById(R.id.show_data);
			Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/b2.TTF");
			text_view.setTypeface(custom_font);
			// The scroll back to the top is posted 200 ms later so it runs after the new text is
			// set, starting each page at its top.
			scroll.postDelayed(new Runnable() {     
				   public void run() {  
					   scroll.smoothScrollTo(0,0); 
				   }
				  }, 200L);
			
			try {
				text_view.setText(content);
			} catch (Exception e) {

			}
			

		}
		
	 public int getwidth() {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			return displayMetrics.widthPixels;
		}

		public int getHeight() {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			return displayMetrics.heightPixels;
		}
		
		
		public void alartboxBackBtn(String title, String msg) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(title);
			// The dialog cannot be cancelled by back or an outside touch, so only Yes or Not Yet
			// closes it.
			adb.setCancelable(false);
			adb.setMessage(msg);
			adb.setIcon(R.drawable.icon);
			adb.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();

							if (apps.isAdLoaded()) {
								// A loaded interstitial is shown only when the random value equals
								// 2; every other branch exits at once.
								int val = GenerateRandom.getRandom(4);
								if (val == 2) {
									apps.displayLoadedAd();
									// When the ad shows, exit waits for onAdClosed, which also
									// requests the next interstitial.
									apps.mInterstitialAd.setAdListener(new AdListener()
									{
										public void onAdClosed() {
											apps.requestNewInterstitial();
											exit();
										}
									});
								} else {
									exit();
								}
							}else{
							    exit();
							}
						}
					});
			adb.setNegativeButton("Not Yet",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			adb.show();
		}
		
		@Override   
		  public boolean onKeyDown(int keyCode, KeyEvent event)  {  
		      // Checking the repeat count means a held back key opens the dialog once. Returning
		      // true stops the default back action from closing the activity.
		      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
		      {  		          
		    	  alartboxBackBtn(Header,"Are You Want To Exit?");
		          return true;  
		      }  		  
		    return super.onKeyDown(keyCode, event);  
		  } 
}
