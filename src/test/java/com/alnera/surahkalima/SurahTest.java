/*
 * Checks the surah list rows, the reader in meaning and tafsir modes, and that screens started
 * without extras can be created and destroyed. The media registration in Host runs before each
 * test. The reader test drives playback with Robolectric's clock, so each highlight check depends
 * on the elapsed milliseconds.
 */
package com.alnera.surahkalima;

import static com.alnera.surahkalima.Host.highlighted;
import static com.alnera.surahkalima.Host.player;
import static com.alnera.surahkalima.Host.row;
import static com.alnera.surahkalima.Host.tap;
import static com.alnera.surahkalima.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurahTest {

    @Before
    public void registerMedia() throws Exception {
        Host.registerMedia();
    }

    @Test
    public void listShowsEachSurahWithItsDetails() {
        ListClassNew list = Host.openList(2);
        ListView rows = list.findViewById(R.id.list_data);
        assertEquals(3, rows.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the check does not depend on
        // which rows are laid out on screen.
        View falaq = rows.getAdapter().getView(1, null, rows);
        assertEquals("113 .", text(falaq, R.id.number));
        assertEquals("Al-Falaq (The Daybreak)", text(falaq, R.id.name));
        assertEquals("Ayath : 5", text(falaq, R.id.verses));
        assertEquals("Meccan", text(falaq, R.id.area));
        assertEquals("الفلق", text(falaq, R.id.arabic));
    }

    @Test
    public void meaningShowsBismillahThenEachVerseAndPlaysAlong() throws Exception {
        SurahActivity reader = Host.openSurah(2, R.id.surahBtn);
        // View.findViewById returns the view itself when its own id matches, so the same id is
        // passed twice.
        assertEquals("An-Nas", text(reader.findViewById(R.id.surahName), R.id.surahName));
        // Seven rows are the Bismillah row at 0 plus the verses, so row n holds verse n.
        assertEquals(7, ((ListView) reader.findViewById(R.id.list_data)).getAdapter().getCount());
        assertEquals("Bismillahir Rahmanir Raheem", text(row(reader, 0), R.id.source));
        assertEquals("Malikin-nas", text(row(reader, 2), R.id.source));
        assertEquals("the King of mankind,", text(row(reader, 2), R.id.english_tran));
        assertEquals("مَلِكِ النَّاسِ", text(row(reader, 2), R.id.name));

        View play = reader.findViewById(R.id.pause_btn);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // idleMainLooper advances the clock and runs due tasks, so playback timers move the
        // highlight. After 9500 ms it is on row 3, and after 18500 ms in total on row 6.
        ShadowLooper.idleMainLooper(9500, TimeUnit.MILLISECONDS);
        assertTrue(highlighted(reader, 3));
        ShadowLooper.idleMainLooper(9000, TimeUnit.MILLISECONDS);
        assertTrue(highlighted(reader, 6));

        // Tapping row 5 jumps playback to that verse, which the test expects to start at 14500 ms.
        tap((ListView) reader.findViewById(R.id.list_data), 5);
        assertTrue(highlighted(reader, 5));
        assertEquals(14500, player(reader).getCurrentPosition());

        reader.findViewById(R.id.goto_btn).performClick();
        Dialog go = ShadowDialog.getLatestDialog();
        ((EditText) go.findViewById(R.id.edittext)).setText("7");
        go.findViewById(R.id.okBtn).performClick();
        // Seven rows give valid indexes 0 to 6, so 7 is rejected with a toast and the same
        // dialog's field is reused for the next try.
        assertEquals("Please select from 0 -6", ShadowToast.getTextOfLatestToast());
        ((EditText) go.findViewById(R.id.edittext)).setText("1");
        go.findViewById(R.id.okBtn).performClick();
        assertTrue(highlighted(reader, 1));
        // Starting from verse 1, 4000 ms of playback is expected to move the highlight to row 2.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertTrue(highlighted(reader, 2));

        // A second click on the same button pauses the playback started earlier.
        play.performClick();
        assertFalse(player(reader).isPlaying());
        // Reload returns the highlight to row 0 and the player to position 0.
        reader.findViewById(R.id.reload_btn).performClick();
        assertTrue(highlighted(reader, 0));
        assertEquals(0, player(reader).getCurrentPosition());
    }

    @Test
    public void aScreenOpenedWithoutExtrasClosesCleanly() {
        // Each activity goes through setup and then destroy with no extras, and the test passes as
        // long as neither step throws.
        Robolectric.buildActivity(SurahActivity.class).setup().destroy();
        Robolectric.buildActivity(DescActivity.class).setup().destroy();
        Robolectric.buildActivity(ListClassNew.class).setup().destroy();
    }

    @Test
    public void tafsirShowsTheTafseerAndHidesPlay() {
        SurahActivity reader = Host.openSurah(0, R.id.tafsirBtn);
        // In tafsir mode the play button is gone, and each verse row hides its source line and
        // shows the tafseer in the translation view.
        assertEquals(View.GONE, reader.findViewById(R.id.pause_btn).getVisibility());
        View verse = row(reader, 1);
        assertEquals(View.GONE, verse.findViewById(R.id.source).getVisibility());
        assertEquals("Allah is one in His being and His attributes; nothing shares in His godhood.", text(verse, R.id.english_tran));
    }
}
