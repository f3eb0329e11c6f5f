/*
 * Builds the menu activity, checks that its list holds four entries with the fourth titled Stories
 * Of Quran, then clicks that entry and checks that the started intent opens ListClassNew with an
 * id extra of 4.
 */
package com.alnera.surahkalima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsTheMenuAndAnEntryOpensItsList() {
        manuPage menu = Robolectric.buildActivity(manuPage.class).setup().get();
        ListView list = menu.findViewById(R.id.list_data);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Stories Of Quran", ((TextView) list.getChildAt(3).findViewById(R.id.name)).getText().toString());

        // The click at zero-based position 3 is expected to carry id 4, one above the position.
        // The default of 0 in getIntExtra makes a missing extra fail the check.
        list.performItemClick(list.getChildAt(3), 3, 0);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ListClassNew.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", 0));
    }
}
