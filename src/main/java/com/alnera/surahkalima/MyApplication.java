package com.alnera.surahkalima;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sqldb.PMSharedPrefUtil;

/**
 * Holds what the screens share: the start time in ms of each line of every kalima's audio, and
 * the interstitial ad.
 */
public class MyApplication extends Application {

    public int[] kalima_tayyab = {0, 3000};
    public int[] kalima_shahadat = {0, 5000};
    public int[] kalima_tamjeed = {0, 6000};
    public int[] kalima_touheed = {0, 6000, 12000};
    public int[] kalima_astaghfar = {0, 7000, 13000};
    public int[] kalima_raddekufar = {0, 8000, 17000};

    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // The readers take the stored text size as a dimension id, so one is stored before any
        // screen opens.
        if (PMSharedPrefUtil.getIntSetting(this, "textSize", 0) == 0) {
            PMSharedPrefUtil.setSetting(this, "textSize", R.dimen.textsize_xlarge);
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.add_interstitial));
        requestNewInterstitial();
    }

    public boolean isAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void displayLoadedAd() {
        mInterstitialAd.show();
    }

    public void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.testdeviceID)).build());
    }
}
