/*
 * Checks the two-day reminder from start to end. A boot broadcast and opening the menu must each
 * arm one alarm aimed at OnAlarmReceiver. Firing that alarm must post a custom-layout notification
 * that opens the menu and must arm the alarm again. A second test calls the receiver's plain
 * notification path directly and checks its text and the stack of intents it opens.
 */
package com.alnera.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import com.alnera.surahkalima.R;
import com.alnera.surahkalima.manuPage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms.
     */
    private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The one alarm armed, checked to be two days ahead for OnAlarmReceiver. */
    private ScheduledAlarm theAlarm() {
        List<ScheduledAlarm> armed = shadowOf(alarms).getScheduledAlarms();
        // Exactly one pending alarm is allowed, so arming again must replace the earlier alarm
        // rather than add a second.
        assertEquals(1, armed.size());
        ScheduledAlarm alarm = armed.get(0);
        // The trigger time is compared within 1000 ms, because the clock moves between arming and
        // this check.
        assertEquals(System.currentTimeMillis() + TWO_DAYS, alarm.getTriggerAtMs(), 1000);
        assertEquals(OnAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void startAndBootArmTheAlarmAndItsFiringPostsTheReminder() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Cancelling the boot alarm first means the next theAlarm call proves that manuPage armed
        // its own.
        alarms.cancel(theAlarm().operation);
        Robolectric.buildActivity(manuPage.class).setup();
        ScheduledAlarm alarm = theAlarm();

        // Sending the operation delivers the alarm broadcast, and idling the main looper lets
        // OnAlarmReceiver handle it.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        // The custom reminder is posted under id 0, while the plain reminder in the second test
        // uses id 10.
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.customnotificationticker), reminder.tickerText.toString());
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.icon, reminder.getSmallIcon().getResId());
        View content = reminder.contentView.apply(app, new FrameLayout(app));
        assertEquals("Surah Kalima", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("Memorize 5 Kalima,25 Small Surah,Quran Stories & benefits",
                ((TextView) content.findViewById(R.id.text)).getText().toString());
        assertEquals(manuPage.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(reminder.contentIntent).isActivityIntent());
        // After the alarm fires, exactly one alarm must again be pending two days ahead.
        theAlarm();
    }

    @Test
    public void plainReminderOpensTheMenuThroughItsTaskStack() {
        new OnAlarmReceiver().onNotification(app, 0);
        Notification reminder = shadowOf(notifications).getNotification(10);
        assertEquals("Surah Kalima", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Memorize Kalima,Small Surah & benefits", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent carries a stack of intents, and the menu must be last, since that is
        // the screen shown on tap.
        Intent[] stack = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(manuPage.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }
}
