/*
 * Opens kalimas through the menu and checks the reader. It covers the list of six kalimas, the
 * lines each kalima shows, and that play, tapping a line, reload and the go-to dialog keep the
 * highlighted row and the player position matched to the line start times held in MyApplication.
 * It also checks the question asked before the reader closes.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KalimaTest {

    @Before
    public void registerMedia() throws Exception {
        // Each raw audio file is registered as 20 s long, so playback completes once AUDIO_MS has
        // passed.
        Host.registerMedia();
    }

    private KalimaActivity openKalima(int row) {
        // Row counts from 0 in the kalima list, so 3 opens the fourth kalima, Touheed, whose lines
        // start at 0, 6000 and 12000 ms.
        return Host.openFromList(1, row, KalimaActivity.class);
    }

    @Test
    public void listShowsEveryKalimaAndATapOpensItsLines() {
        ListClassNew list = Host.openList(1);
        ListView rows = list.findViewById(R.id.list_data);
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("Fourth Kalima Touheed", text(rows.getAdapter().getView(3, null, rows), R.id.name));

        tap(rows, 3);
        KalimaActivity reader = Host.next(list, KalimaActivity.class);
        assertEquals("Kalima Touheed (Oneness)", text(reader.findViewById(R.id.surahName), R.id.surahName));
        assertEquals(3, ((ListView) reader.findViewById(R.id.list_data)).getAdapter().getCount());
        // Row 2 is the third line, whose transliteration, translation and Arabic text each sit in
        // their own view.
        assertEquals("Biyadihil khair, wa huwa ala kulli shai'in qadeer", text(row(reader, 2), R.id.source));
        assertEquals("In His hand is all good, and He has power over everything.", text(row(reader, 2), R.id.english_tran));
        assertTrue(text(row(reader, 2), R.id.name).startsWith("بِيَدِهِ"));
    }

    @Test
    public void playMovesTheHighlightWithTheAudioToTheLastLineUntilItEnds() throws Exception {
        KalimaActivity reader = openKalima(3);
        // One button both plays and pauses; while audio plays its background shows the pause
        // image.
        reader.findViewById(R.id.pause_btn).performClick();
        assertTrue(player(reader).isPlaying());
        assertEquals(R.drawable.pause, shadowOf(reader.findViewById(R.id.pause_btn).getBackground()).getCreatedFromResId());

        // At 7 s the position is past 6000, where the second line starts, so row 1 is highlighted
        // and row 0 no longer is.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(highlighted(reader, 1));
        assertFalse(highlighted(reader, 0));
        // At 13 s the position is past 12000, so the last line, row 2, is highlighted.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(highlighted(reader, 2));

        reader.findViewById(R.id.goto_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("0");
        dialog.findViewById(R.id.okBtn).performClick();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(highlighted(reader, 1));

        // Another full 20 s runs past the end of the audio; on completion the highlight returns to
        // row 0 and the button shows the play image again.
        ShadowLooper.idleMainLooper(Host.AUDIO_MS, TimeUnit.MILLISECONDS);
        assertTrue(highlighted(reader, 0));
        assertEquals(R.drawable.play, shadowOf(reader.findViewById(R.id.pause_btn).getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachKalimaSeeksWithItsOwnLineTimes() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        int[][] times = {app.kalima_tayyab, app.kalima_shahadat, app.kalima_tamjeed,
                app.kalima_touheed, app.kalima_astaghfar, app.kalima_raddekufar};
        for (int kalima = 0; kalima < times.length; kalima++) {
            KalimaActivity reader = openKalima(kalima);
            int last = times[kalima].length - 1;
            assertEquals(last + 1, ((ListView) reader.findViewById(R.id.list_data)).getAdapter().getCount());
            // Tapping the last line must seek to its start time, e.g. 17000 for the third line of
            // the sixth kalima.
            tap((ListView) reader.findViewById(R.id.list_data), last);
            assertEquals(times[kalima][last], player(reader).getCurrentPosition());
        }
    }

    @Test
    public void aTappedRowAndReloadSeekToTheirLine() throws Exception {
        KalimaActivity reader = openKalima(3);
        tap((ListView) reader.findViewById(R.id.list_data), 2);
        assertTrue(highlighted(reader, 2));
        // Row 2 of Touheed starts at 12000 ms.
        assertEquals(12000, player(reader).getCurrentPosition());

        reader.findViewById(R.id.reload_btn).performClick();
        assertTrue(highlighted(reader, 0));
        assertEquals(0, player(reader).getCurrentPosition());
    }

    @Test
    public void goToDialogChecksTheNumberThenSeeksToItsLine() throws Exception {
        KalimaActivity reader = openKalima(3);
        reader.findViewById(R.id.goto_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edittext);
        // The hint gives the valid range, 0 to one less than the line count; Touheed has 3 lines,
        // so 0 - 2.
        assertEquals("Enter Number Between 0 - 2", field.getHint().toString());

        dialog.findViewById(R.id.okBtn).performClick();
        // Empty input is rejected with a toast.
        assertEquals("You did not enter any number!!", ShadowToast.getTextOfLatestToast());

        field.setText("3");
        dialog.findViewById(R.id.okBtn).performClick();
        // 3 is out of range, so a different toast shows, the field is cleared and the dialog stays
        // open for another try.
        assertEquals("Please select from 0 -2", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
        assertTrue(dialog.isShowing());

        field.setText("1");
        dialog.findViewById(R.id.okBtn).performClick();
        assertTrue(highlighted(reader, 1));
        assertEquals(6000, player(reader).getCurrentPosition());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeClosing() {
        KalimaActivity reader = openKalima(0);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Want To Exit?", shadowOf(ask).getMessage().toString());
        // The negative answer closes the question and leaves the reader open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertFalse(reader.isFinishing());

        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer finishes the reader once the looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(reader.isFinishing());
    }
}
