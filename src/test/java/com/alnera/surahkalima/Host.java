package com.alnera.surahkalima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part in a run (the media player knows the app's raw audio, each 20 s long), and
 * the user's: starting the app, tapping rows and following the screens they open.
 */
public class Host {
    public static final int AUDIO_MS = 20000;

    public static void registerMedia() throws IllegalAccessException {
        for (Field raw : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.alnera.surahkalima/" + raw.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(AUDIO_MS, 0));
        }
    }

    /** Taps the row at position of a list on screen. */
    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Starts the screen that from asked for last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the app and opens menu entry 1 to 4. */
    public static ListClassNew openList(int entry) {
        manuPage menu = Robolectric.buildActivity(manuPage.class).setup().get();
        tap((ListView) menu.findViewById(R.id.list_data), entry - 1);
        return next(menu, ListClassNew.class);
    }

    /** Opens list entry, taps its row and starts the screen the tap opens. */
    public static <T extends Activity> T openFromList(int entry, int row, Class<T> screen) {
        ListClassNew list = openList(entry);
        tap((ListView) list.findViewById(R.id.list_data), row);
        return next(list, screen);
    }

    /** Opens the surah list, taps row and chooses button in the dialog the tap opens. */
    public static SurahActivity openSurah(int row, int button) {
        ListClassNew list = openList(2);
        tap((ListView) list.findViewById(R.id.list_data), row);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(button).performClick();
        assertFalse(choose.isShowing());
        return next(list, SurahActivity.class);
    }

    public static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.list_data);
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether the reader shows the row at position highlighted. */
    public static boolean highlighted(Activity reader, int position) {
        return ((ColorDrawable) row(reader, position).findViewById(R.id.background).getBackground()).getColor() == 0x80c0dbff;
    }

    /** The reader's player, once a seek asked of it is done. */
    public static MediaPlayer player(Activity reader) throws Exception {
        ShadowLooper.idleMainLooper();
        Field field = reader.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(reader);
    }
}
