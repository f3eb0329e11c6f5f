/*
 * Opens each main screen through the same taps a user makes and checks the banner container.
 * Online, the container must be visible and hold an AdView as its first child. Offline, it must be
 * hidden and empty.
 */
package com.alnera.surahkalima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void registerMedia() throws Exception {
        // Registers every raw audio resource before any reader screen opens.
        Host.registerMedia();
    }

    /**
     * Covers the menu, the kalima list, a kalima reader, a surah reader, one benefit and one
     * story. Each screen is built anew on every call, so a network state set before the call
     * applies to all of them.
     */
    private Activity[] everyScreen() {
        return new Activity[] {
                Robolectric.buildActivity(manuPage.class).setup().get(),
                Host.openList(1),
                Host.openFromList(1, 0, KalimaActivity.class),
                Host.openSurah(0, R.id.surahBtn),
                Host.openFromList(3, 0, DescActivity.class),
                Host.openFromList(4, 0, DescActivity.class)};
    }

    @Test
    public void everyScreenShowsItsBannerWhenOnline() {
        for (Activity screen : everyScreen()) {
            ViewGroup banner = screen.findViewById(R.id.layout_adview);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void offlineEveryScreenHidesTheBannerAndOpensAtOnce() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetInfo.isOnline return false.
        shadowOf(network).setActiveNetworkInfo(null);
        for (Activity screen : everyScreen()) {
            ViewGroup banner = screen.findViewById(R.id.layout_adview);
            assertEquals(View.GONE, banner.getVisibility());
            // No child means no AdView was ever created, not merely that one was hidden.
            assertEquals(0, banner.getChildCount());
        }
    }
}
