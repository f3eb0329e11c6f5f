/*
 * Receives Firebase Cloud Messaging pushes for the app's topic and turns each into a local
 * notification that opens manuPage. Each new registration token triggers a topic subscription. An
 * incoming message is routed by payload type. A data payload is read field by field from its map,
 * and a notification payload is read from its title and body. Either way the values are packed
 * into a NotificationVO, which NotificationUtils displays before playing a sound.
 */
package com.alnera.service;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alnera.surahkalima.manuPage;

import java.util.Map;

public class MyFirebaseMessagingService_surahKalima_en extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgingService";
    private static final String EMPTY = "";
    private static final String TOPIC_GLOBAL = "surah_kalima_en";

    //data part names from application server
    private static final String DATA = "data";
    /**
     * Keys read from the data payload. A key the sender omits comes back null from the map and is
     * stored in NotificationVO as null.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String IMAGE = "image";
    private static final String ACTION = "action";
    private static final String ACTION_DESTINATION = "action_destination";

    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        // Subscribing on each new token keeps this install on the topic after its token is issued
        // or replaced.
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);//topic has to match what the sender topic is
    }


    @Override
    public void onMessageReceived (RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

                handleData (remoteMessage.getData());

        }

        // Otherwise check if message contains a notification payload.
        else if (remoteMessage.getNotification() != null) {
            Log.d (TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

                handleNotification(remoteMessage.getNotification());

        }
    }


    private void handleNotification(RemoteMessage.Notification RemoteMsgNotification) {
        String message = RemoteMsgNotification.getBody();
        String title = RemoteMsgNotification.getTitle();

        NotificationVO notificationVO = new NotificationVO();
        notificationVO.setTitle(title);
        notificationVO.setMessage(message);

        // the notification is built with an intent targeting manuPage
        Intent resultIntent = new Intent(getApplicationContext(), manuPage.class);
        // Both handlers build the same manuPage intent and run the same display-then-sound
        // sequence. The notification path fills only title and message, leaving the icon and
        // action fields unset.
        NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
        mNotificationUtils.displayNotification(notificationVO, resultIntent);
        mNotificationUtils.playNotificationSound();

    }



    private void handleData (Map<String,String> data) {
        String title = data.get(TITLE);
        String message = data.get(MESSAGE);
        String iconUrl = data.get(IMAGE);
        String action = data.get(ACTION);
        String actionDestination = data.get(ACTION_DESTINATION);

        NotificationVO notificationVO = new NotificationVO();
        notificationVO.setTitle(title);
        notificationVO.setMessage(message);
        notificationVO.setIconUrl(iconUrl);
        notificationVO.setAction(action);
        notificationVO.setActionDestination(actionDestination);

        // the notification is built with an intent targeting manuPage
        Intent resultIntent = new Intent(getApplicationContext(), manuPage.class);
        NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());
        mNotificationUtils.displayNotification(notificationVO, resultIntent);
        mNotificationUtils.playNotificationSound();
    }

}
