package com.alnera.surahkalima;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part in a run: the media player knows the app's raw audio, each 20 s long.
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
}
