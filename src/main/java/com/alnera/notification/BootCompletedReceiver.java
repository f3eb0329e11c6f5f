/*
 * Schedules a one-shot wake-up alarm two days ahead that broadcasts to OnAlarmReceiver. onReceive
 * does this for whatever broadcast starts it, and OnAlarmReceiver calls setAlarm again each time,
 * so the reminder keeps recurring.
 */
package com.alnera.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		BootCompletedReceiver.setAlarm(context);
	}
	//  86 400 000 milliseconds in a day
	public static void setAlarm(Context context)
	{
		AlarmManager am= (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);		
		long firstTime = System.currentTimeMillis();
		firstTime += 172800000; // two days
		// Intent matching ignores extras, so this cancel finds the earlier alarm's PendingIntent
		// even though its time value differs.
		am.cancel(getPendingIntent(context, 0));  
		am.set(AlarmManager.RTC_WAKEUP, firstTime, getPendingIntent(context, firstTime));
	}

	private static PendingIntent getPendingIntent(Context context, long firstTime)
	{			 
		Intent intent = new Intent(context, OnAlarmReceiver.class);
		intent.putExtra("time", firstTime);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
}
