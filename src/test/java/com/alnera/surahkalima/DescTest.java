/*
 * Checks DescActivity for benefits, which is menu entry 3, and for stories, which is entry 4. Each
 * check covers the action bar title, the start of the text and the paging bar. A story with
 * several pages shows a "page/total" counter, with the forward and back arrows hidden at the ends.
 * A one-page text hides the whole bar.
 */
package com.alnera.surahkalima;

import static com.alnera.surahkalima.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescTest {

    @Test
    public void aBenefitShowsItsText() {
        DescActivity benefit = Host.openFromList(3, 1, DescActivity.class);
        assertEquals("Benefits of Surah Al-Ikhlas", benefit.getSupportActionBar().getTitle());
        assertTrue(text(benefit.findViewById(R.id.show_data), R.id.show_data).startsWith("Surah Al-Ikhlas\nIt tells of the oneness of Allah"));
        // GONE, not INVISIBLE: the bar takes up no space at all.
        assertEquals(View.GONE, benefit.findViewById(R.id.paginationBar).getVisibility());
    }

    @Test
    public void aStoryPagesForwardAndBack() {
        DescActivity story = Host.openFromList(4, 0, DescActivity.class);
        View forward = story.findViewById(R.id.forword);
        View back = story.findViewById(R.id.backword);
        assertEquals("The Story of Prophet Yunus", story.getSupportActionBar().getTitle());
        // The counter shows the current page, counted from 1, over the total.
        assertEquals("1/3", text(story.findViewById(R.id.textCount), R.id.textCount));
        assertTrue(text(story.findViewById(R.id.show_data), R.id.show_data).startsWith("Prophet Yunus was sent to the people of Nineveh.\nHe called"));
        // INVISIBLE keeps the arrow's space, unlike the GONE used for the whole bar.
        assertEquals(View.INVISIBLE, back.getVisibility());

        // Paging from 1 to 2 to 3: forward stays visible on page 2 and hides on page 3, where back
        // shows.
        forward.performClick();
        assertEquals(View.VISIBLE, forward.getVisibility());
        forward.performClick();
        assertEquals("3/3", text(story.findViewById(R.id.textCount), R.id.textCount));
        assertTrue(text(story.findViewById(R.id.show_data), R.id.show_data).startsWith("In the darkness"));
        assertEquals(View.INVISIBLE, forward.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        // Back from page 3 reaches page 2 with both arrows shown, then page 1 with back hidden
        // again; the bar stays visible throughout.
        back.performClick();
        assertEquals("2/3", text(story.findViewById(R.id.textCount), R.id.textCount));
        assertEquals(View.VISIBLE, forward.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals("1/3", text(story.findViewById(R.id.textCount), R.id.textCount));
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, story.findViewById(R.id.paginationBar).getVisibility());
    }

    @Test
    public void aOnePageStoryHasNoPagingBar() {
        // Row 1 of the story list is a story with a single page.
        DescActivity story = Host.openFromList(4, 1, DescActivity.class);
        assertTrue(text(story.findViewById(R.id.show_data), R.id.show_data).startsWith("Some young believers"));
        assertEquals(View.GONE, story.findViewById(R.id.paginationBar).getVisibility());
    }
}
