/*
 * Shows one surah's verses in a list and keeps the highlighted row in step with its audio track.
 * onCreate reads the intent extras, opens the database, and builds all_data by merging the tafseer
 * rows with a transliteration list from an XML resource. It then loads per-line start times from a
 * second XML resource and binds the list. While playing, sendData polls the MediaPlayer every 500
 * ms and moves the selection forward. The buttons, list taps and the goto dialog seek the player
 * to the start time for a chosen row, so all_data and surah_audio_line_num must share indices.
 */
package com.alnera.surahkalima;

import XmlParser.XMLParser;
import XmlParser.XMLTime;

import adapter.imageAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import com.sqldb.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import levelsheet.GenerateRandom;

import org.xmlpull.v1.XmlPullParser;

import utils.NetInfo;
import utils.print;

import view.dialog;

@SuppressWarnings({ "unchecked", "deprecation" })
public class SurahActivity extends Activity {
	// One map per list row, with keys id, arabic, transliteration, tafseer and meaning; a row's
	// position here is also its index into surah_audio_line_num.
	private ArrayList<HashMap<String, String>> all_data = new ArrayList<>();

	imageAdapter adapter_search;
	private ListView listView;
	private LinearLayout add_lay;

	private Context con;
	private String tag;
	private MediaPlayer mediaPlayer;
	MyApplication mApplication;

	public DatabaseHelper myDbHelper;
	private Cursor cursor;

	// Line start positions, used directly with seekTo and compared with getCurrentPosition, so
	// they are milliseconds; entries are cast to int, and sendData's interval search needs them in
	// ascending order.
	private ArrayList surah_audio_line_num;
	XmlPullParser xmlPullParser;

	public ImageButton m_pauseButton;
	public ImageButton m_reloadBtoon;
	public ImageButton m_settingButton;
	public ImageButton m_gotoButton;
	private TextView surahName;

	Dialog numberShow_popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_main);
		con = SurahActivity.this;

		listView = findViewById(R.id.list_data);
		add_lay = findViewById(R.id.layout_adview);
		mApplication = (MyApplication) getApplicationContext();

		m_pauseButton = findViewById(R.id.pause_btn);
		m_pauseButton.setOnClickListener(mPauseListener);

		m_reloadBtoon = findViewById(R.id.reload_btn);
		m_reloadBtoon.setOnClickListener(mReloadListener);

		m_settingButton = findViewById(R.id.setting_btn);
		m_settingButton.setOnClickListener(mSettingListener);

		m_gotoButton = findViewById(R.id.goto_btn);
		m_gotoButton.setOnClickListener(mGotoListener);

		surahName = findViewById(R.id.surahName);

		all_data.clear();

		// Gives onPause and onDestroy a player to call even when the intent has no extras;
		// initializeMediaPlayer releases and replaces it.
		mediaPlayer = new MediaPlayer();

		// The banner is added only when online; otherwise the layout is set to GONE so it takes no
		// space.
		if (NetInfo.isOnline(con)) {
			add_lay.setVisibility(View.VISIBLE);

			AdView adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.add_banner));
			add_lay.addView(adView);
			// Create an ad request; the test device ID comes from resources
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.testdeviceID)).build();

			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(adRequest);

		} else {
			add_lay.setVisibility(View.GONE);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing surah number defaults to 0.
			int surah_num = extras.getInt("surah", 0);
			String raw_name = extras.getString("raw");
			String name = extras.getString("name");
			surahName.setText(name);

			// tag must be set before QueryExecute, because the chain it starts ends in
			// showData_listView, which reads tag.
			tag = extras.getString("tag");

			databaseOpen();
			QueryExecute(surah_num);
			// The audio is resolved by name at runtime; getIdentifier returns 0 when no raw
			// resource has that name.
			initializeMediaPlayer(getResources().getIdentifier(raw_name, "raw", getPackageName()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Polling is stopped along with playback so sendData does not keep running while the
		// activity is hidden.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			m_pauseButton.setBackgroundResource(R.drawable.play);
			handler_test.removeCallbacks(sendData);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Exceptions from release are ignored, so exit still closes the database.
			mediaPlayer.release();
		} catch (Exception e) {
		}
		exit();
	}

	// Toggles playback. Before posting, any pending sendData is removed so that only one polling
	// chain runs at a time.
	public void updatePausePlay(MediaPlayer mediaPlayer) {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			m_pauseButton.setBackgroundResource(R.drawable.play);
			handler_test.removeCallbacks(sendData);
		} else {
			mediaPlayer.start();
			m_pauseButton.setBackgroundResource(R.drawable.pause);
			handler_test.removeCallbacks(sendData);
			handler_test.postDelayed(sendData, 500);
		}
	}

	public void initializeMediaPlayer(int resid) {

		try {
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(SurahActivity.this, resid);
			// Exceptions from setup are only printed, and the completion listener is attached
			// regardless.
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// checkFinish goes back to 0 because sendData only moves forward; without this
				// reset, rows would not highlight again on the next play.
				checkFinish = 0;
				mediaPlayer.seekTo(0);
				m_pauseButton.setBackgroundResource(R.drawable.play);
				selectListview(0);
				handler_test.removeCallbacks(sendData);
			}
		});
	}

	// When Pause button is clicked
	private View.OnClickListener mPauseListener = new View.OnClickListener() {
		public void onClick(View v) {
			updatePausePlay(mediaPlayer);
		}
	};

	// When Reload Button is Clicked
	private View.OnClickListener mReloadListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Reset for the same forward-only reason as on completion, then seek to the first
			// line's start time; if audio is playing, the polling chain is restarted.
			checkFinish = 0;
			selectListview(0);
			mediaPlayer.seekTo((int) surah_audio_line_num.get(0));
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				handler_test.removeCallbacks(sendData);
				handler_test.postDelayed(sendData, 500);
			}
		}
	};

	private View.OnClickListener mSettingListener = new View.OnClickListener() {
		public void onClick(View v) {

			Event textsize_popup = new Event();
			textsize_popup.setOnEventListener(new OnEventListener() {

				@Override
				public void callback_(String callBack) {
					// The adapter reapplies text size only when the popup reports "success",
					// compared ignoring case.
					if (callBack.equalsIgnoreCase("success")) {
						adapter_search.setSelectedTextSize();
					}
				}
			});
			textsize_popup.textSize(getApplicationContext(), con, getwidth(), getHeight());
		}
	};

	// When Goto button is clicked, jump to the entered line
	private View.OnClickListener mGotoListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The dialog is 90% of screen width and half its height, for example 972 by 960 on a
			// 1080 by 1920 display.
			numberShow_popup = dialog.showBottomDialog(SurahActivity.this, R.layout.number_dialog,
					getwidth() - (getwidth() / 10), getHeight() - (getHeight() / 2), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			numberShow_popup.setCancelable(true);

			final EditText edittext = numberShow_popup.findViewById(R.id.edittext);
			Button okButton = numberShow_popup.findViewById(R.id.okBtn);
			Button cancelButton = numberShow_popup.findViewById(R.id.cancelBtn);

			// The hint shows the valid range, for example "0 - 7" when all_data has 8 rows.
			edittext.setHint("Enter Number Between 0 - " + (all_data.size() - 1));
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (edittext.getText().toString().matches("")) {
						Toast.makeText(SurahActivity.this, "You did not enter any number!!", Toast.LENGTH_SHORT).show();
					} else {
						int num = Integer.parseInt(edittext.getText().toString());
						// The bounds come from all_data, but the same index then reads
						// surah_audio_line_num, so both lists must be the same length.
						if (num >= 0 && num <= (all_data.size() - 1)) {
							checkFinish = num;
							selectListview(num);
							mediaPlayer.seekTo((int) surah_audio_line_num.get(num));
							numberShow_popup.cancel();

						} else {
							edittext.setText("");
							Toast.makeText(con, "Please select from 0 -" + (all_data.size() - 1), Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					numberShow_popup.cancel();
				}
			});
		}
	};

	// Must run before QueryExecute. A failed create becomes an Error that ends the activity, and
	// SQLException propagates unchanged.
	public void databaseOpen() {
		myDbHelper = new DatabaseHelper(SurahActivity.this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	// The cursor is closed before its helper; without extras no helper was opened.
	public void databaseClose() {
		if (cursor != null) {
			cursor.close();
		}
		if (myDbHelper == null) {
			return;
		}
		try {
			myDbHelper.close();
		} finally {
			myDbHelper.close();
		}
	}

	// Rows come back ordered by id, so their position lines up with the transliteration and audio
	// lists.
	public void QueryExecute(int surah_num) {
		String query = "select  id,AyahNumber,SurahNumber,AyahText,Translation,Tafseer from tafseer where SurahNumber = "
				+ surah_num + "" + " order by id ASC;";

		print.message("query" + query);
		cursor = myDbHelper.query(query);
		try {
			Cursorcalculation(cursor, surah_num);
		} catch (Exception e) {
		}
	}

	// j counts database rows only, so transliteration.get(j) stays aligned with the cursor even
	// after row 0 is inserted into all_data.
	public void Cursorcalculation(Cursor cursor, int surah_num) {
		xmlPullParser = getResources().getXml(R.xml.english_transliteration);
		ArrayList transliteration = XMLParser.getVerses(SurahActivity.this, xmlPullParser, surah_num, "");

		int j = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.isFirst()) {
				do {
					HashMap<String, String> map = new HashMap<>();
					map.put("id", cursor.getString(cursor.getColumnIndex("AyahNumber")));
					int num_value = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AyahNumber")));

					// Prepend the Bismillah line when the surah doesn't start at ayah 0
					if (j == 0 && num_value != 0) {
						HashMap<String, String> map0 = new HashMap<>();
						map0.put("id", "0");
						map0.put("arabic",
								"\u0628\u0650\u0633\u06e1\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u06c1\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u06cc\u06e1\u0645\u0650");
						map0.put("transliteration", "Bismillahir Rahmanir Raheem");
						map0.put("tafseer",
								"In the name of Allah, the Entirely Merciful, the Especially Merciful.");
						map0.put("meaning",
								"In the name of Allah, the Entirely Merciful, the Especially Merciful.");
						all_data.add(map0);
					}

					map.put("arabic", cursor.getString(cursor.getColumnIndex("AyahText")));
					map.put("transliteration", transliteration.get(j) + "");
					map.put("tafseer", cursor.getString(cursor.getColumnIndex("Tafseer")));
					map.put("meaning", cursor.getString(cursor.getColumnIndex("Translation")));
					all_data.add(map);

					j++;
				} while (cursor.moveToNext());
			}
			// Audio times load and the list binds only after all rows are built, and nothing is
			// bound when the cursor is null.
			dataCollect(surah_num);
		}
	}

	private void dataCollect(int surah_num) {
		xmlPullParser = getResources().getXml(R.xml.audio);
		surah_audio_line_num = XMLTime.getTimes(SurahActivity.this, xmlPullParser, surah_num, "");
		showData_listView();
	}

	public void showData_listView() {

		// A tag of "meaning", in any case, selects adapter mode 2 and shows the play button; any
		// other tag selects 22 and hides it.
		if (tag.equalsIgnoreCase("meaning")) {
			adapter_search = new imageAdapter(this, all_data, 2);
			m_pauseButton.setVisibility(View.VISIBLE);
		} else {
			adapter_search = new imageAdapter(this, all_data, 22);
			m_pauseButton.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter_search);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Recording the tapped row stops sendData from pulling the selection back to an
				// earlier line.
				checkFinish = position;
				selectListview(position);
				mediaPlayer.seekTo((int) surah_audio_line_num.get(position));
			}
		});
	}

	// The scroll is posted so it runs after any pending list layout, while the adapter's
	// highlighted index is set at once.
	public void selectListview(final int number) {
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(number);
				print.message("number" + number);
			}
		});
		listView.setSelected(true);
		adapter_search.setSelectedIndex(number);
	}

	// Reads the current display width in pixels on every call, so it follows rotation.
	public int getwidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public int getHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public void exit() {
		databaseClose();
		finish();
	}

	public void alartboxBackBtn(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setIcon(R.drawable.icon);

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The interstitial is shown only when loaded and getRandom(4) returns 2. In that
				// case exit waits until the ad closes, and a new ad is requested first.
				if (mApplication.isAdLoaded() && GenerateRandom.getRandom(4) == 2) {
					mApplication.displayLoadedAd();
					mApplication.mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							mApplication.requestNewInterstitial();
							exit();
						}
					});
				} else {
					// Otherwise, continue without interrupting the user.
					exit();
				}
			}
		});

		builder.setNegativeButton("Not Yet", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so holding the key does not stack dialogs;
		// returning true consumes it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			alartboxBackBtn(surahName.getText().toString(), "Are You Want To Exit?");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Moving the selected line forward as playback advances
	int checkFinish = 0;
	// Created while the activity is constructed on the main thread, so its runnables can touch
	// views.
	Handler handler_test = new Handler();

	// Finds the first i where start[i-1] <= position <= start[i]. For example, with times 0, 4000
	// and 9000 and a position of 5200, i is 2, so row 1 is highlighted if checkFinish is below 1.
	// A position at or past the last start time highlights the last row. An exception before the
	// repost stops the chain.
	private Runnable sendData = new Runnable() {
		public void run() {
			try {
				int currentPosition = mediaPlayer.getCurrentPosition();
				for (int i = 1; i <= surah_audio_line_num.size(); i++) {
					if (currentPosition >= (int) surah_audio_line_num.get(i - 1)
							&& (i == surah_audio_line_num.size() || currentPosition <= (int) surah_audio_line_num.get(i))) {
						if (checkFinish < (i - 1)) {
							checkFinish = (i - 1);
							selectListview(i - 1);
							break;
						}
						break;
					}
				}
				handler_test.removeCallbacks(sendData);
				handler_test.postDelayed(sendData, 500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
