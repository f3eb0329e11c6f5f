/*
 * Handles the alarm broadcast: each firing posts a notification drawn with a custom RemoteViews
 * layout that opens manuPage when tapped, then schedules the next alarm through
 * BootCompletedReceiver.setAlarm. onNotification builds a standard-styled alternative whose tap
 * intent goes through a TaskStackBuilder, so manuPage's declared parent activities sit beneath it.
 * onReceive does not call it.
 */
package com.alnera.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.alnera.surahkalima.R;
import com.alnera.surahkalima.manuPage;

public class OnAlarmReceiver extends BroadcastReceiver {
	private NotificationManager mNotificationManager ;
	Context mContext = null;
	private int APP_ID = 10000;

		
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		mContext = context;
		showNotification(mContext); // show custom notification			
		
		// Rescheduling here keeps the two-day cycle going; without it the reminder would fire once
		// and stop.
		BootCompletedReceiver.setAlarm(mContext); // set again alarm
	}
	
	
	private void showNotification(Context context){
		// The 0 passed as num is not read by either notification method.
		onNotificationCustom(context,0);
	}

	/**
	 * Creates notification
	 * @param context
	 * @param num
	 */
	public void onNotification(Context context, int num){
		mNotificationManager= (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Intent localIntent = new Intent(context, manuPage.class);		
		TaskStackBuilder localTaskStackBuilder= TaskStackBuilder.create(context);
		localTaskStackBuilder.addParentStack(manuPage.class);
		localTaskStackBuilder.addNextIntent(localIntent);
		// The back stack built above is wrapped in one PendingIntent. FLAG_UPDATE_CURRENT reuses
		// any existing one with request code 0 instead of making another.
		PendingIntent appIntent= localTaskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);	
		
		BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		String contentText = "Memorize Kalima,Small Surah & benefits";
		NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.icon)
       .setAutoCancel(true)
       .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
       .setColor(Color.parseColor("#99108d"))
       .setContentTitle("Surah Kalima")
       .setContentText(contentText)
       .setContentIntent(appIntent);
			
	  nbuilder.build().flags = Notification.FLAG_AUTO_CANCEL;
	  // Id 10 keeps this notification apart from the custom one posted under id 0, while repeat
	  // calls to this method replace it.
	  mNotificationManager.notify(10,nbuilder.build());
		  
	}
	
	public void onNotificationCustom(Context context, int num){	
		RemoteViews viewmy = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
		// pending intent for click
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, manuPage.class), PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
		  .setSmallIcon(R.drawable.icon)
	      .setTicker(context.getString(R.string.customnotificationticker))
	      .setAutoCancel(true)
		  .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
		  .setContentIntent(pendingIntent)
		  .setContent(viewmy);
		  // Filling the views after setContent still works because build() is called later, at
		  // posting time, and the RemoteViews carries these recorded actions with it.
		  viewmy.setImageViewResource(R.id.imagenotiright,R.drawable.icon);	
		  viewmy.setTextViewText(R.id.title,"Surah Kalima");
		  viewmy.setTextViewText(R.id.text,"Memorize 5 Kalima,25 Small Surah,Quran Stories & benefits");
		  
        
			 NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			 mBuilder.build().flags = Notification.FLAG_AUTO_CANCEL;
			 // Posting under the fixed id 0 means each alarm replaces the previous reminder rather
			 // than stacking a new one.
			 notificationmanager.notify(0,mBuilder.build());
			 
	}
	
}
