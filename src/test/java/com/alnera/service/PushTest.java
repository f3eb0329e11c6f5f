/*
 * Runs the Firebase messaging service the way Android starts it and checks its two jobs. A new
 * token must subscribe the app to its topic. An incoming message, in either data form or
 * notification form, must become one notification that opens the menu while the notification sound
 * plays. An empty message must post nothing and create no player.
 */
package com.alnera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.alnera.surahkalima.manuPage;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Every MediaPlayer created during a test, in creation order, so the last entry is the one the
     * sound plays on.
     */
    private final List<MediaPlayer> sounds = new ArrayList<>();
    private MyFirebaseMessagingService_surahKalima_en service;

    @Before
    public void startAsAndroidDoes() {
        // Android creates the manifest's providers at start; the device has a notification sound,
        // its ring volume up, and a record of the players it creates.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // The 1000 ms entry for the default notification URI is what lets a player created for it
        // prepare, so posted() can see it playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // posted() reads the last recorded player and emptyMessagePostsNothing counts them, so
        // recording has to start before any message is handled.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        service = Robolectric.buildService(MyFirebaseMessagingService_surahKalima_en.class).create().get();
    }

    private RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value, e.g. ("title", "T", "message", "M") gives two string
        // extras; an odd count reads past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private Notification posted() {
        // Exactly one notification is expected per message.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The latest player must already be playing, so the sound has to start within the same
        // onMessageReceived call.
        assertTrue(sounds.get(sounds.size() - 1).isPlaying());
        assertEquals(manuPage.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification;
    }

    @Test
    public void newTokenSubscribesToTheTopic() throws InterruptedException {
        service.onNewToken("token");
        // The subscription is queued, to be sent to the server, off the main thread.
        String stored = "";
        // Polls up to 50 times at 100 ms each, about 5 s in all, idling the looper each round
        // until the stored Firebase preferences mention the topic.
        for (int wait = 0; wait < 50 && !stored.contains("surah_kalima_en"); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            stored = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getAll().toString();
        }
        assertTrue(stored, stored.contains("surah_kalima_en"));
    }

    @Test
    public void dataPayloadBecomesANotification() {
        service.onMessageReceived(message("title", "New surah", "message", "Al-Kawthar is added"));
        Notification notification = posted();
        assertEquals("New surah", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Al-Kawthar is added", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void notificationPayloadBecomesANotification() {
        // With "gcm.n.e" set to "1" the bundle counts as a notification message, and its title and
        // body come from the gcm.n keys instead of plain data keys.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Reminder", "gcm.n.body", "Read Surah Al-Mulk tonight"));
        Notification notification = posted();
        assertEquals("Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read Surah Al-Mulk tonight", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void emptyMessagePostsNothing() {
        // With no keys, the message has neither data nor a notification part.
        service.onMessageReceived(message());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(0, sounds.size());
    }
}
