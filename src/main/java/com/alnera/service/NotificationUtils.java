/*
 * Turns one push message's title and text into a system notification whose tap starts the intent
 * the caller passes in, and separately plays the device's default notification sound. Both methods
 * use the Context given at construction and do not depend on each other, so a caller that wants
 * sound calls both.
 */
package com.alnera.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.alnera.surahkalima.R;

/**
 * Posts push messages as notifications and plays the notification sound.
 */
public class NotificationUtils {
    /**
     * Every notification goes out under this one id, so a new message replaces the one still
     * showing instead of adding another.
     */
    private static final int NOTIFICATION_ID = 200;

    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * Posts the message's title and text; tapping it starts resultIntent.
     */
    public void displayNotification(NotificationVO notificationVO, Intent resultIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras with those of resultIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .setContentTitle(notificationVO.getTitle())
                .setContentText(notificationVO.getMessage())
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void playNotificationSound() {
        RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
    }
}
