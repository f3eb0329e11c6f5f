/*
 * Builds the app's main menu. On each creation it arms the reminder alarm and adds a banner ad
 * only while a network is connected. It then lists four fixed entries through imageAdapter.
 * Tapping a row starts ListClassNew with an "id" extra equal to the 1-based position, and that
 * extra is how the next screen knows which section to list.
 */
package com.alnera.surahkalima;

import adapter.imageAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alnera.notification.BootCompletedReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import utils.NetInfo;

/**
 * The main menu. Entry i opens ListClassNew with id i + 1.
 */
public class manuPage extends AppCompatActivity {

    /**
     * Order matters: the entry at index i opens id i + 1, so reordering this array changes which
     * section each id opens.
     */
    private static final String[] MENU = {"5 Kalima", "25 Small Surah", "Benefits & Blessings", "Stories Of Quran"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listclass);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Nothing else arms the two-day reminder before the next reboot.
        BootCompletedReceiver.setAlarm(this);

        // Offline, the container is collapsed and no AdView is created, so it stays empty rather
        // than holding a hidden ad.
        LinearLayout add_lay = findViewById(R.id.layout_adview);
        if (NetInfo.isOnline(this)) {
            add_lay.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.add_banner));
            add_lay.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.testdeviceID)).build();
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(adRequest);
        } else {
            add_lay.setVisibility(View.GONE);
        }

        ArrayList<HashMap<String, String>> menu = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < MENU.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", MENU[i]);
            // The "number" value is the 1-based index as text, e.g. "3" for "Benefits &
            // Blessings".
            map.put("number", "" + (i + 1));
            menu.add(map);
        }
        ListView listView = findViewById(R.id.list_data);
        listView.setAdapter(new imageAdapter(this, menu, 11));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(manuPage.this, ListClassNew.class);
                // For example, tapping "Stories Of Quran" at position 3 sends id 4.
                intent.putExtra("id", position + 1);
                startActivity(intent);
            }
        });
    }
}
