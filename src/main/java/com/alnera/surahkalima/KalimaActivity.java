/*
 * Shows one kalima as a list of rows holding the Arabic, the transliteration and the meaning of
 * each line, and plays its audio from a raw resource picked by the launching intent. Each row has
 * an audio start offset in surah_audio_line_num. Tapping a row, the goto dialog and the reload
 * button all seek the player to that offset. While audio plays, the sendData runnable checks the
 * playback position every second and moves the highlight forward. checkFinish records the furthest
 * row highlighted so far, and all the handlers share it with mediaPlayer and handler_test. Back
 * asks for confirmation before finishing and may first show an interstitial ad.
 */
package com.alnera.surahkalima;

import XmlParser.XMLParser;

import adapter.imageAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alnera.EventListener.Event;
import com.alnera.EventListener.OnEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import levelsheet.GenerateRandom;

import org.xmlpull.v1.XmlPullParser;

import utils.NetInfo;

import view.dialog;

public class KalimaActivity extends Activity {
	private ListView listView;
	XmlPullParser xmlPullParser;
	private ArrayList<HashMap<String, String>> all_data = new ArrayList<HashMap<String, String>>();
	imageAdapter adapter_search;
	private MyApplication apps;
	/**
	 * Start offsets in milliseconds, one per row and in the same order as all_data, since index i
	 * is passed straight to seekTo when row i is chosen.
	 */
	private int[] surah_audio_line_num;
	private MediaPlayer mediaPlayer;
	
	public ImageButton m_reloadBtoon, m_pauseButton, m_settingButton, m_gotoButton;
	private TextView name;
	Dialog setting_popup, numberShow_popup;
	
	private LinearLayout add_lay;
	private Context con;

	// -----------------------------------------------------------------------
	// Buttons Event
	// -----------------------------------------------------------------------
	private View.OnClickListener mPauseListener = new View.OnClickListener() {
		public void onClick(View v) {
			updatePausePlay(mediaPlayer);
		}
	};
	private View.OnClickListener mReloadListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Resetting checkFinish lets the tracker highlight rows again from the start after the
			// rewind.
			checkFinish = 0;
			selectListview(0);
			mediaPlayer.seekTo(surah_audio_line_num[0]);
			// The tracker is restarted only when audio is already playing; a paused player keeps
			// its play icon and waits for the pause button.
			if(mediaPlayer.isPlaying()){
				mediaPlayer.start();
				handler_test.removeCallbacks(sendData);
				handler_test.postDelayed(sendData, 1000);
			}
		}
	};
	private View.OnClickListener mSettingListener = new View.OnClickListener() {
		public void onClick(View v) {

			Event event= new Event();
			event.setOnEventListener(new OnEventListener() {	
				@Override
				public void callback_(String result) {
					// The highlight text size is refreshed only when Event reports the exact
					// result "success", ignoring case.
					if(result.equalsIgnoreCase("success")){
						adapter_search.setSelectedTextSize();
					}
				}
			});
			event.textSize(getApplicationContext(), con, getwidth(), getHeight());
			
		}
	};
	private View.OnClickListener mGotoListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The dialog is 90% of the screen width and half its height; on a 1080x1920 screen
			// that is 972x960 pixels.
			numberShow_popup = dialog.showBottomDialog(KalimaActivity.this,  R.layout.number_dialog, getwidth()-getwidth()/10, getHeight()-getHeight()/2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			numberShow_popup.setCancelable(true);
			
			final EditText editText 		= numberShow_popup.findViewById(R.id.edittext);
			Button okBtn            = numberShow_popup.findViewById(R.id.okBtn);
			Button cancelBtn 		= numberShow_popup.findViewById(R.id.cancelBtn);
			
			editText.setHint("Enter Number Between 0 - "+(all_data.size()-1));
			
			okBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 // An empty field only shows a toast and leaves the dialog open.
					 if(editText.getText().toString().matches("")){
						 Toast.makeText(KalimaActivity.this, "You did not enter any number!!",Toast.LENGTH_SHORT).show();
				        }else{
				        	int selected_no = Integer.parseInt(editText.getText().toString());
				        	
				        	// Accepted numbers are the row indexes 0 to size-1. Anything else
				        	// clears the field and keeps the dialog open.
				        	if(selected_no >= 0 && selected_no <= (all_data.size()-1)){
				        		checkFinish = selected_no;
				        		selectListview(selected_no);
								mediaPlayer.seekTo(surah_audio_line_num[selected_no]);
								numberShow_popup.cancel();
				        	}else{
				        		editText.setText("");
				        		 Toast.makeText(con, "Please select from 0 -"+(all_data.size()-1),Toast.LENGTH_SHORT).show();
				        	}
								
				        	
				        }
				}
			});
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					numberShow_popup.cancel();
					
				}
			});
			
		}
	};

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The window features must be requested before setContentView, or the title bar and fullscreen
	// flags are not applied.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	setContentView(R.layout.activity_main);
	con=KalimaActivity.this;
	
	listView= findViewById(R.id.list_data);
	add_lay	= findViewById(R.id.layout_adview);
	
	apps	= (MyApplication) getApplication();
	
	m_pauseButton	= findViewById(R.id.pause_btn);
	m_pauseButton.setOnClickListener(mPauseListener);
	
	m_reloadBtoon= findViewById(R.id.reload_btn);
	m_reloadBtoon.setOnClickListener(mReloadListener);
	
	m_settingButton= findViewById(R.id.setting_btn);
	m_settingButton.setOnClickListener(mSettingListener);
	
	m_gotoButton		= findViewById(R.id.goto_btn);
	m_gotoButton.setOnClickListener(mGotoListener);
	
	name	= findViewById(R.id.surahName);
	
	all_data.clear();
	
	// This placeholder player is released and replaced in initializeMediaPlayer when the intent
	// carries extras. Without extras no audio or rows are loaded.
	mediaPlayer=new MediaPlayer();
	// The banner view is built and loaded only when NetInfo reports a connection; otherwise its
	// container is hidden so it takes no space.
	if(NetInfo.isOnline(con)){
		add_lay.setVisibility(View.VISIBLE);
		AdView adview= new AdView(this);
		adview.setAdUnitId(getString(R.string.add_banner));
		add_lay.addView(adview);
		AdRequest request = new AdRequest.Builder().addTestDevice(getString(R.string.testdeviceID)).build();
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.loadAd(request);
	}else{
		add_lay.setVisibility(View.GONE);
	}
	
	Bundle extras = getIntent().getExtras(); 
	if(extras != null)
	{
		// "kalima" picks which entry the XML parser reads, and "raw" names both the offset table
		// and the raw audio resource.
		int pos		 = extras.getInt("kalima", 0);
		String raw	 = extras.getString("raw");
		String s_name= extras.getString("name");
		name.setText(s_name);
		dataCollect(pos);

		if(raw.equalsIgnoreCase("tayyab")){
			surah_audio_line_num= apps.kalima_tayyab;
		}else if(raw.equalsIgnoreCase("shahadat")){
			surah_audio_line_num= apps.kalima_shahadat;
		}else if(raw.equalsIgnoreCase("tamjeed")){
			surah_audio_line_num= apps.kalima_tamjeed;
		}else if(raw.equalsIgnoreCase("touheed")){
			surah_audio_line_num= apps.kalima_touheed;
		}else if(raw.equalsIgnoreCase("astaghfar")){
			surah_audio_line_num= apps.kalima_astaghfar;
		}else if(raw.equalsIgnoreCase("raddeKufar")){
			surah_audio_line_num= apps.kalima_raddekufar;
		}
		
		
		// The audio is looked up by the same "raw" string at run time, so a raw file with exactly
		// that name must exist.
		int resId=getResources().getIdentifier(raw, "raw", getPackageName());
		initializeMediaPlayer(resId);
		
	}
}

@Override
protected void onResume() {
	super.onResume();
	
}

@Override
protected void onPause() {
	
	super.onPause();
	// Leaving the screen pauses playback and stops the tracker, and shows the play icon. Playback
	// resumes only through the pause button.
	if (mediaPlayer.isPlaying()) {
		mediaPlayer.pause();
		m_pauseButton.setBackgroundResource(R.drawable.play);
		handler_test.removeCallbacks(sendData);
	}
}

@Override
public void onDestroy() 
{
 super.onDestroy();
 try{
 	mediaPlayer.release();
 }catch(Exception e){
 	
 }
 
    exit();
}

public void exit()
{
	finish();
}
/**
 * The tracker is removed before every new post so that only one chain of sendData callbacks is
 * ever queued.
 */
public void updatePausePlay(MediaPlayer mp) {

	// Toggle playback and the line tracker
	if (mp.isPlaying()) {
		mp.pause();
		m_pauseButton.setBackgroundResource(R.drawable.play);
		handler_test.removeCallbacks(sendData);
	} else {
		mp.start();
		m_pauseButton.setBackgroundResource(R.drawable.pause);
		handler_test.removeCallbacks(sendData);
		handler_test.postDelayed(sendData, 1000);
	}

}
public void initializeMediaPlayer(int id) 
{
   	try 
   	{
   		// MediaPlayer.create builds the player from the resource ID. Any exception is only
   		// printed, and the completion listener below is attached in every case.
   		mediaPlayer.release();
   		mediaPlayer=MediaPlayer.create(this,id);
   		mediaPlayer.prepare();
   	}
   	catch (IllegalStateException e) 
   	{
   		e.printStackTrace();
         } 
   	catch (IOException e) 
   	{
           e.printStackTrace();
      }
   			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
   			{
   				@Override
   				public void onCompletion(MediaPlayer player) 
   				{
   					// On completion the player rewinds to 0, row 0 is highlighted, the icon
   					// returns to play and the tracker stops, so the next press starts from the
   					// top.
   					checkFinish = 0;
					mediaPlayer.seekTo(0);
   					selectListview(0);
					m_pauseButton.setBackgroundResource(R.drawable.play);
					handler_test.removeCallbacks(sendData);
   				}
   			});
}



	 // =======================================================================
	 // Set Text Data On ListView
	 // =======================================================================
	 private void dataCollect(int pos)
	 {		
		 // The three XML resources are read with the same pos. Their lists are expected to be
		 // index-aligned, so entry i of each becomes row i.
		 xmlPullParser = getResources().getXml(R.xml.kalima_arabik);
		 ArrayList arabicList= XMLParser.getVerses(this, xmlPullParser,pos,"");
		 
		 xmlPullParser = getResources().getXml(R.xml.kalima_pro);
		 ArrayList transliterationList= XMLParser.getVerses(this, xmlPullParser,pos,"");
		 
		 xmlPullParser = getResources().getXml(R.xml.kalima_tran);
		 ArrayList meaningList= XMLParser.getVerses(this, xmlPullParser,pos,"");

		 //-------------------------------------------------------------------
		 Log.e("...................test", "test"+arabicList.size());
		 // The Arabic list sets the row count. A shorter transliteration or meaning list would
		 // make get(i) throw.
		 for(int i=0; i<arabicList.size(); i++) 
		 {

			 HashMap<String, String> values_get= new HashMap<String, String>();

			 	 // Each row map uses the keys id, arabic, transliteration and meaning. Values are
			 	 // turned into strings by concatenation, so a null entry becomes the text "null".
			 	 values_get.put("id",	i+"");
	    		 values_get.put("arabic", arabicList.get(i)+"");
	    		 values_get.put("transliteration", transliterationList.get(i)+"");
	    		 values_get.put("meaning", meaningList.get(i)+"");
	    		 all_data.add(values_get);
		}

		 showData_listView();
	}
	 
	 
	 // =======================================================================
	 // All Data Field Design Show from here
	 // =======================================================================
	 public void showData_listView()
	 {
		 
		 // The adapter is rebuilt on every call and is kept in adapter_search, which
		 // selectListview and the text-size callback use afterwards.
		 adapter_search= new imageAdapter(KalimaActivity.this, all_data, 2);
		 listView.setAdapter(adapter_search);
		 
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override                                     
			 public void onItemClick(AdapterView<?> parent, View v, int i, long rowId) 
			 {

				 // Setting checkFinish to the tapped row stops the tracker from moving the
				 // highlight back to an earlier row after the jump.
				 checkFinish = i;
				 selectListview(i);
				 mediaPlayer.seekTo(surah_audio_line_num[i]);

				 
			 }
		 });
	 }
	 
	 /**
	  * Scrolls to row id and makes the adapter mark it, so the highlight is drawn by the adapter
	  * and not by the ListView selection state.
	  */
	 public void selectListview(int id){
		 
		 listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		 listView.smoothScrollToPosition(id);
		 listView.setSelected(true);
		 adapter_search.setSelectedIndex(id);
		 
		
	 }
	 
	 /**
	  * Index of the furthest row highlighted by playback or by the user. The tracker only ever
	  * raises it, and reload, completion, row taps and the goto dialog reset it.
	  */
	 int checkFinish=0;
	 Handler handler_test = new Handler();
	 // Highlights the line currently being recited, polling once a second
	 private Runnable sendData = new Runnable(){
	       public void run(){
	           try{
	        	   int CurrentPosition= mediaPlayer.getCurrentPosition();
	        	   for(int line=1; line <= surah_audio_line_num.length; line++){
	        		   
	        		   if(CurrentPosition >= surah_audio_line_num[line-1] && (line == surah_audio_line_num.length || CurrentPosition <= surah_audio_line_num[line])){
	        			   // Only forward moves are applied, so a position that falls back inside
	        			   // an earlier row does not pull the highlight back.
	        			   if(checkFinish < line-1)
	        			   {
	        				    checkFinish = line-1;
	        				    selectListview(line-1);
	        			   }
	        			   
	        			   break;
	        		   }

	        	   }
	        	   // The runnable reschedules itself one second later. An exception skips this
	        	   // step and stops polling until play or reload posts it again.
	        	   handler_test.removeCallbacks(sendData);
	        	   handler_test.postDelayed(sendData, 1000);
	           }catch (Exception e) {
	               e.printStackTrace();
	           }
	       }
	   };

    //=================================================
    // screen size check
	public int getwidth() 
	{
		
		// Both size helpers return raw pixels of the default display. They feed the dialog sizes
		// in the settings and goto handlers.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}
	public int getHeight() {
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}
	
	 // =======================================================================
	    // For each time click back button, show Alartbox and close from here
	    // =======================================================================
	    public void alartboxBackBtn(String title, String msg) {
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	 
	 		builder.setTitle(title);
	 		// The dialog cannot be dismissed by tapping outside or by back, so the user must
	 		// choose one of the two buttons.
	 		builder.setCancelable(false);
	 		builder.setMessage(msg);
	 		builder.setIcon(R.drawable.icon);
	 		
	 		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int id) {
	 				
	 				dialog.dismiss();
	 				
	 				// When an interstitial is loaded and the random draw returns 2, the ad is
	 				// shown. The activity then finishes only after the ad closes, and a new ad is
	 				// requested first. In every other case it finishes at once.
	 				if(apps.isAdLoaded()){
						int r=GenerateRandom.getRandom(4);
						if(r==2){
							apps.displayLoadedAd();
							apps.mInterstitialAd.setAdListener(new AdListener() {
							    @Override
							    public void onAdClosed() {
							        // Load the next interstitial.
							    	apps.requestNewInterstitial();
									exit();
							    }
							});
						}else{
							exit();
						}
					}else{
						exit();
					}
	 				
	 			}
	 		});
	     
	 		builder.setNegativeButton("Not Yet", new DialogInterface.OnClickListener() {

	 			public void onClick(DialogInterface dialog, int which) 
	 			{
	 				dialog.dismiss();
	 			}
	 		});

	 		AlertDialog alert = builder.create();
	 		alert.show();
	    }
	    
	    /* for back button press */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first back event of a key press opens the confirmation and is consumed.
			// Repeats and other keys go to the default handling.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
			{
	    		alartboxBackBtn("Kalima", "Are You Want To Exit?");
	    		return true;
	    	}
	    	return super.onKeyDown(keyCode, event);
		}
}
