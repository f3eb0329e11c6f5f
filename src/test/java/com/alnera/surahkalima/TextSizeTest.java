/*
 * Opens the kalima, surah and description screens and picks a size from the text-size popup on
 * each. It checks that the textSize setting stores the chosen dimen resource id and that the text
 * is redrawn at that dimension. The picks map position 6 to xxlarge, 0 to small and 4 to x_large.
 */
package com.alnera.surahkalima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.sqldb.PMSharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextSizeTest {

    @Before
    public void registerMedia() throws Exception {
        Host.registerMedia();
    }

    /** The popup that the last tap opened: its seven sizes, and it picks the one at position. */
    private void choose(int position) {
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView sizes = popup.findViewById(R.id.textList);
        assertEquals(7, sizes.getAdapter().getCount());
        Host.tap(sizes, position);
        // Idling lets the work posted by the pick run before the sizes are read.
        ShadowLooper.idleMainLooper();
    }

    private float shownSize(Activity reader) {
        ListView rows = reader.findViewById(R.id.list_data);
        // Only the translation view of the first visible row is checked.
        return ((TextView) rows.getChildAt(0).findViewById(R.id.english_tran)).getTextSize();
    }

    private float size(Activity screen, int dimen) {
        // getDimension returns pixels, the same unit as getTextSize, so the two compare directly.
        return screen.getResources().getDimension(dimen);
    }

    @Test
    public void eachScreenRedrawsItsTextAtTheChosenSize() {
        KalimaActivity kalima = Host.openFromList(1, 0, KalimaActivity.class);
        kalima.findViewById(R.id.setting_btn).performClick();
        choose(6);
        // The setting holds the resource id itself rather than a pixel size. The default of 0
        // makes a missing value fail.
        assertEquals(R.dimen.textsize_xxlarge, PMSharedPrefUtil.getIntSetting(kalima, "textSize", 0));
        // A delta of 0 requires an exact pixel match.
        assertEquals(size(kalima, R.dimen.textsize_xxlarge), shownSize(kalima), 0);

        SurahActivity surah = Host.openSurah(0, R.id.surahBtn);
        surah.findViewById(R.id.setting_btn).performClick();
        choose(0);
        assertEquals(size(surah, R.dimen.textsize_small), shownSize(surah), 0);
        surah.findViewById(R.id.setting_btn).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Closing the popup without a pick leaves the small size chosen before in place.
        popup.findViewById(R.id.textClose).performClick();
        assertEquals(R.dimen.textsize_small, PMSharedPrefUtil.getIntSetting(surah, "textSize", 0));
        assertEquals(false, popup.isShowing());

        DescActivity benefit = Host.openFromList(3, 0, DescActivity.class);
        // On the description screen the popup opens from the options menu item rather than from a
        // settings button.
        shadowOf(benefit).clickMenuItem(R.id.action_settings);
        choose(4);
        assertEquals(size(benefit, R.dimen.textsize_x_large), ((TextView) benefit.findViewById(R.id.show_data)).getTextSize(), 0);
    }
}
