/*
 * Shows one of four lists, chosen by the integer extra "id": 1 builds the five kalima from string
 * arrays, 2 loads surahs from the database, 3 builds surah benefits from a string array, and 4
 * loads Quran stories from the database. Each loader fills the shared all_data list of maps and
 * then calls a matching showData method. That method sets an imageAdapter with a type code and a
 * click handler, which starts a detail activity using extras read from the map at the tapped
 * position. A banner ad is added only when online. On even positions a loaded interstitial is
 * shown first, and navigation waits until it closes. The database helper is opened in onCreate
 * only when extras exist and is closed in onDestroy.
 */
package com.alnera.surahkalima;

import adapter.imageAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sqldb.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import utils.NetInfo;
import utils.print;

import view.dialog;

public class ListClassNew extends AppCompatActivity {

    private Context con;
    private ListView listView;
    private LinearLayout add_lay;
    /**
     * Holds the result of the last database query; it stays null for the kalima and benefits
     * lists, which never query, and databaseClose closes it when set.
     */
    private Cursor cursor;
    /**
     * Created only inside databaseOpen, so it is still null when the activity starts without
     * extras; databaseClose relies on that null check.
     */
    public DatabaseHelper myDbHelper;
    private MyApplication admobApp;
    /**
     * Rows of the list currently shown. Map keys depend on the loader, for example stories use
     * "number" and "name". The adapter and click handlers index it by ListView position, so list
     * order must match display order.
     */
    private ArrayList<HashMap<String,String>> all_data=new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android rejects a
        // later request with a runtime exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.listclass);
        // Lets the main thread do disk and network work, such as the database calls below, without
        // StrictMode reporting it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        con = this;

        listView= findViewById(R.id.list_data);
        add_lay= findViewById(R.id.layout_adview);
        admobApp= (MyApplication) getApplication();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was just installed as the support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        all_data.clear();

        // The banner container is made GONE when offline, so it takes no layout space; when online
        // it hosts a smart banner built in code.
        if(NetInfo.isOnline(con)){
            add_lay.setVisibility(View.VISIBLE);
            AdView adView=new AdView(this);
            adView.setAdUnitId(getString(R.string.add_banner));
            add_lay.addView(adView);
            AdRequest adRequest=new AdRequest.Builder().addTestDevice(getString(R.string.testdeviceID)).build();
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(adRequest);
        }
        else {
            add_lay.setVisibility(View.GONE);
        }

        // For example, "id" 3 builds the benefits list and titles it "Benefits & Blessings". A
        // missing key defaults to 0, which matches no branch: the database is still opened, but
        // the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            int data=bundle.getInt("id",0);
            // Opened before the branch, so every case that reaches it, including the array-based
            // ones, leaves a helper for databaseClose to close in onDestroy.
            databaseOpen();
            if(data==1){
                get_kalima_Data_array();
                getSupportActionBar().setTitle("5 Kalima");
            }
            else if(data==2){
                QueryExecuteSurah();
                getSupportActionBar().setTitle("25 Small Surah");
            }
            else if(data==3){
                get_SurahBenefits_Data_array();
                getSupportActionBar().setTitle("Benefits & Blessings");
            }

            else if(data==4){
                QueryExecuteQuran();
                getSupportActionBar().setTitle("Stories Of Quran");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a hint to the runtime; it does not force a collection.
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cursor and the helper opened in onCreate.
        databaseClose();
        finish();
        System.gc();
    }

    /**
     * Initialize and Open Database
     */
    public void databaseOpen() {
        // An IOException from createDataBase becomes an Error, which aborts onCreate. A
        // SQLException from openDataBase is rethrown unchanged.
        myDbHelper = new DatabaseHelper(this);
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

    /**
     * Close Database
     */
    public void databaseClose(){
        // Cursor is non-null only after QueryExecuteSurah or QueryExecuteQuran ran.
        if(cursor!=null){
            cursor.close();
        }
        // Without extras no helper was opened.
        if(myDbHelper==null){
            return;
        }
        try {
            myDbHelper.close();
        }
        finally {
            myDbHelper.close();
        }
    }

    /**
     * Bottom dialog shown by tafsirDialog; both of its button handlers dismiss it after acting.
     */
    Dialog tafsir_popup;

    /**
     * Load Query Surah Items
     */
    public void QueryExecuteSurah(){
        // Column aliases match the keys get_Surah_Data_array reads. Grouping by surahID returns
        // one row per surah number, in ascending order.
        String query="select Id as id,SurahNumber as surahID,AyahCount as ayat,NameArabic as ar_name, NameEnglish as en_name,NameMeaning as namemn,Type as area,raw as raw from surahinfo group by surahID order by surahID ASC ";
        print.message("query"+query);
        cursor=myDbHelper.query(query);
        // Any exception thrown while reading rows or setting the adapter is caught and ignored, so
        // the screen shows no list rather than closing.
        try {
            get_Surah_Data_array(cursor);
        }catch (Exception e){}
    }


    /**
     * Load Query Quran Stories Items
     */
    public void QueryExecuteQuran(){
        // Returns each story id and name, ordered by id ascending; get_QuranStories_Data_array
        // stores _id under the key "number".
        String query=" select _id,name  from story_name  group by _id,name order by _id ASC ";
        print.message("query"+query);
        cursor=myDbHelper.query(query);
        try {
            get_QuranStories_Data_array(cursor);
        }catch (Exception e){}
    }


    /**
     * Get All Kalima Data In String Array From XML Array
     */
    public void get_kalima_Data_array() {
        // The four arrays are read in parallel by index. The loop runs to kalima.length, so each
        // other array needs at least that many items, or an ArrayIndexOutOfBoundsException is
        // thrown.
        String[] kalima = getResources().getStringArray(R.array.all_kalima);
        String[] kalima_name = getResources().getStringArray(R.array.all_kalima_name);
        String[] kalima_show = getResources().getStringArray(R.array.all_kalima_show);
        String[] number = getResources().getStringArray(R.array.all_kalima_number);

        for (int i = 0; i < kalima.length; i++) {
            HashMap<String,String> map=new HashMap<String, String>();
            map.put("name",kalima[i]);
            map.put("nameShow",kalima_show[i]);
            map.put("name_hidden",kalima_name[i]);
            map.put("number",number[i]);
            all_data.add(map);
        }
        showData_listView_kalima();
    }

    /***
     * Get Small Surah list
     * @param cursor
     */
    public void get_Surah_Data_array(Cursor cursor) {
        if (cursor!=null) {
            // On an empty cursor, moveToFirst returns false and isFirst is false, so no rows are
            // added, but the adapter is still set with an empty list.
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                do {
                    HashMap<String,String> map=new HashMap<String, String>();
                    map.put("id", cursor.getString(cursor.getColumnIndex("id")));
                    map.put("surahID", cursor.getString(cursor.getColumnIndex("surahID")));
                    map.put("ayat", cursor.getString(cursor.getColumnIndex("ayat")));
                    map.put("ar_name", cursor.getString(cursor.getColumnIndex("ar_name")));
                    map.put("en_name", cursor.getString(cursor.getColumnIndex("en_name")));
                    map.put("namemn", cursor.getString(cursor.getColumnIndex("namemn")));
                    map.put("area", cursor.getString(cursor.getColumnIndex("area")));
                    map.put("raw", cursor.getString(cursor.getColumnIndex("raw")));
                    all_data.add(map);
                } while (cursor.moveToNext());
            }
            // Type 1 makes the click handler open the meaning/tafsir choice dialog.
            showData_listView_surah(1);
        }
    }


    /**
     * Get All Surah Benefits data from XML String Array
     */
    public void get_SurahBenefits_Data_array() {
        String[] surahTitle = getResources().getStringArray(R.array.surahTitle);
        for (int i = 0; i < surahTitle.length; i++) {
            HashMap<String,String> map=new HashMap<String, String>();
            map.put("name", surahTitle[i]);
            // "number" is 1-based while "data" is 0-based: the third title gets number "3" and
            // data "S_2".
            map.put("number", ""+(i+1));
            map.put("data", "S_"+i);
            all_data.add(map);
        }
        showData_listView_surahBenefits();
    }


    /**
     * Get Quran Stories  From Database
     * @param cursor
     */
    public void get_QuranStories_Data_array(Cursor cursor){
        if (cursor!=null) {
            // Same empty-cursor handling as the surah loader: no rows are added, but the list view
            // is still set up.
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                do {
                    HashMap<String,String> map=new HashMap<String, String>();
                    map.put("number", cursor.getString(cursor.getColumnIndex("_id")));
                    map.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    all_data.add(map);
                } while (cursor.moveToNext());
            }
            showData_listView_quranStories();
        }
    }

    /**
     * Set Small Surah Items in ListView
     * @param type
     */
    public void showData_listView_surah(final int type){
        // The type goes both to the adapter and to the click check; only type 1 reacts to taps.
        imageAdapter curadapter = new imageAdapter(this, all_data, type);
        listView.setAdapter(curadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type==1) {
                    tafsirDialog(position);
                }
            }
        });
    }

    private void tafsirDialog(final int position) {

        // Width is the screen width minus 10 pixels; height is the screen height minus half of it,
        // e.g. 1920 - 960 = 960.
        tafsir_popup=dialog.showBottomDialog(this,R.layout.tafsir_dialog,getwidth()-10,getHeight()-(getHeight()/2),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        tafsir_popup.setCancelable(true);

        Button surahBtn=tafsir_popup.findViewById(R.id.surahBtn);
        Button tafsirBtn=tafsir_popup.findViewById(R.id.tafsirBtn);

        surahBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial appears only when one is loaded and the position is even (0, 2,
                // 4...). In that case the surah opens from onAdClosed, after a new interstitial is
                // requested. Odd positions, or no loaded ad, open the surah at once.
                if (admobApp.isAdLoaded()&&position%2==0) {
                    admobApp.displayLoadedAd();
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            admobApp.requestNewInterstitial();
                            Intent intent=new Intent(ListClassNew.this,SurahActivity.class);
                            // "id" is parsed as an int, so a non-numeric value throws
                            // NumberFormatException. The "tag" extra "meaning" separates this
                            // button from the tafsir one.
                            intent.putExtra("surah",Integer.parseInt(all_data.get(position).get("id")));
                            intent.putExtra("name",all_data.get(position).get("en_name"));
                            intent.putExtra("raw",all_data.get(position).get("raw"));
                            intent.putExtra("tag","meaning");
                            startActivity(intent);
                        }
                    });

                }
                else {
                    Intent intent=new Intent(ListClassNew.this,SurahActivity.class);
                    intent.putExtra("surah",Integer.parseInt(all_data.get(position).get("id")));
                    intent.putExtra("name",all_data.get(position).get("en_name"));
                    intent.putExtra("raw",all_data.get(position).get("raw"));
                    intent.putExtra("tag","meaning");
                    startActivity(intent);
                }

                // Runs as soon as the ad is shown or the activity is started, not after the ad
                // closes.
                tafsir_popup.dismiss();

            }
        });

        tafsirBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad rule as the surah button; only the "tag" extra differs, "tafsir" instead
                // of "meaning".
                if (admobApp.isAdLoaded()&&position%2==0) {
                    admobApp.displayLoadedAd();
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            admobApp.requestNewInterstitial();
                            Intent intent=new Intent(ListClassNew.this,SurahActivity.class);
                            intent.putExtra("surah",Integer.parseInt(all_data.get(position).get("id")));
                            intent.putExtra("name",all_data.get(position).get("en_name"));
                            intent.putExtra("raw",all_data.get(position).get("raw"));
                            intent.putExtra("tag","tafsir");
                            startActivity(intent);
                        }
                    });

                }
                else {
                    Intent intent=new Intent(ListClassNew.this,SurahActivity.class);
                    intent.putExtra("surah",Integer.parseInt(all_data.get(position).get("id")));
                    intent.putExtra("name",all_data.get(position).get("en_name"));
                    intent.putExtra("raw",all_data.get(position).get("raw"));
                    intent.putExtra("tag","tafsir");
                    startActivity(intent);
                }

                tafsir_popup.dismiss();
            }
        });
    }



    /**
     * Set 5 kalima Items in ListView
     */
    public void showData_listView_kalima(){
        // Type 11 selects the adapter's layout; the story list uses it too.
        imageAdapter curadapter = new imageAdapter(this, all_data, 11);
        listView.setAdapter(curadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Even positions with a loaded ad wait for onAdClosed before opening. "number" is
                // parsed to an int, while "name_hidden" and "nameShow" are passed as "raw" and
                // "name".
                if (admobApp.isAdLoaded()&&position%2==0) {
                    admobApp.displayLoadedAd();
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            admobApp.requestNewInterstitial();
                            Intent intent=new Intent(ListClassNew.this,KalimaActivity.class);
                            intent.putExtra("kalima",Integer.parseInt(all_data.get(position).get("number")));
                            intent.putExtra("raw",all_data.get(position).get("name_hidden"));
                            intent.putExtra("name",all_data.get(position).get("nameShow"));
                            startActivity(intent);
                        }
                    });

                }
                else {
                    Intent intent=new Intent(ListClassNew.this,KalimaActivity.class);
                    intent.putExtra("kalima",Integer.parseInt(all_data.get(position).get("number")));
                    intent.putExtra("raw",all_data.get(position).get("name_hidden"));
                    intent.putExtra("name",all_data.get(position).get("nameShow"));
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Set Surah Benefits Items in ListView
     */
    public void showData_listView_surahBenefits(){
        // Type 4 selects the adapter's layout for benefit rows.
        imageAdapter curadapter = new imageAdapter(this, all_data, 4);
        listView.setAdapter(curadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (admobApp.isAdLoaded()&&position%2==0) {
                    admobApp.displayLoadedAd();
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            admobApp.requestNewInterstitial();
                            Intent intent=new Intent(ListClassNew.this,DescActivity.class);
                            intent.putExtra("header",all_data.get(position).get("name"));
                            // Passes the 0-based "S_i" string as "id"; the "benefits" tag tells
                            // DescActivity which content this is.
                            intent.putExtra("id",all_data.get(position).get("data"));
                            intent.putExtra("tag","benefits");
                            startActivity(intent);
                        }
                    });

                }
                else {
                    Intent intent=new Intent(ListClassNew.this,DescActivity.class);
                    intent.putExtra("header",all_data.get(position).get("name"));
                    intent.putExtra("id",all_data.get(position).get("data"));
                    intent.putExtra("tag","benefits");
                    startActivity(intent);
                }

            }
        });
    }



    /**
     * Set Quran stories Items in ListView
     */
    public void showData_listView_quranStories () {
        // Reuses type 11, so story rows render through the same adapter type as kalima rows.
        imageAdapter curadapter = new imageAdapter(this, all_data, 11);
        listView.setAdapter(curadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (admobApp.isAdLoaded()&&position%2==0) {
                    admobApp.displayLoadedAd();
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            admobApp.requestNewInterstitial();
                            Intent intent=new Intent(ListClassNew.this,DescActivity.class);
                            intent.putExtra("header",all_data.get(position).get("name"));
                            // Story id is passed as a string, unlike the kalima number, which is
                            // parsed to int; the "story" tag marks the content kind.
                            intent.putExtra("id",all_data.get(position).get("number"));
                            intent.putExtra("tag","story");
                            startActivity(intent);
                        }
                    });

                }
                else {
                    Intent intent=new Intent(ListClassNew.this,DescActivity.class);
                    intent.putExtra("header",all_data.get(position).get("name"));
                    intent.putExtra("id",all_data.get(position).get("number"));
                    intent.putExtra("tag","story");
                    startActivity(intent);
                }
            }
        });
    }


    public int getwidth(){
        // Fills metrics from the default display; the result is in pixels and feeds the dialog
        // sizing in tafsirDialog.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getHeight(){
        // Same display query as getwidth, returning the height in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

}
