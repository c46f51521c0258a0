/*
 * Receives an alarm broadcast. When its extras carry "Time" equal to "PM" and the current hour is
 * 12 or later, it posts a notification that shows Global.simepletext and opens MainActivity when
 * tapped. The day of the week only selects the notification id: 0, 3, 5, 7, 9, 11 or 13. After
 * notifying, a "PM" broadcast calls setPM to schedule another one for 22:00 the next day. This
 * makes a daily chain that continues only while each alarm is actually delivered.
 */
package com.pritador.drum;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meldatro.tablapd.R;

import java.util.Calendar;

public class Alramservice extends BroadcastReceiver {
	NotificationManager notification;
	static String intentfilter = "alramservice";
	String  weekDay,tag;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with no extras are ignored completely: nothing is posted and setPM is never
		// called, so the daily chain stops there.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			Intent notificationintent = new Intent(context, MainActivity.class);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
			// PendingIntent to MainActivity, which is updated instead of duplicated on each
			// broadcast.
			PendingIntent objPendingIntent = PendingIntent.getActivity(context,
					0, notificationintent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Hour and weekday are read from the device clock in the default time zone at the
			// moment of delivery, not from the scheduled trigger time.
			Calendar calendar = Calendar.getInstance();
			// The hour of day, 0 to 23, so 22:00 gives 22.
			int hour = calendar.get(Calendar.HOUR_OF_DAY); // in 24hour format
																// system.
			int current = calendar.get(Calendar.DAY_OF_WEEK);
			
			
		 
			Log.e("called", "called" + " " +hour);
	    
			// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so exactly one branch matches; the
			// branches differ only in the id passed to notify.
			if (Calendar.MONDAY == current) {

				weekDay = "monday";

				// An alarm delivered at 22:00 gives hour 22 and passes; a delivery before noon
				// posts nothing, but the "PM" check below still re-arms the alarm.
				if(hour>=12){
				// getString("Time") returns null when that key is absent, and calling equals on
				// null throws a NullPointerException, so any broadcast with extras must also carry
				// "Time".
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					// Posting again with id 0 replaces an earlier Monday notification instead of
					// adding a second one.
					nm.notify(0, noti);
				}

				}

			}

			else if (Calendar.TUESDAY == current) {

				weekDay = "tuesday";

				if(hour>=12){
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
									
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					// Tuesday uses id 3, which differs from every other day's id, so its
					// notification is tracked separately.
					nm.notify(3, noti);
				}

				}

			}

			else if (Calendar.WEDNESDAY == current) {

				weekDay = "wednesday";

				if(hour>=12){
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
									
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					nm.notify(5, noti);

				}
				}

			}
			else if (Calendar.THURSDAY == current) {

				weekDay = "thursday";

				if(hour>=12){
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
									
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					nm.notify(7, noti);
				}
				}

			}
			else if (Calendar.FRIDAY == current) {

				weekDay = "friday";

				if(hour>=12){
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
										
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					nm.notify(9, noti);
				}
				}

			}
			else if (Calendar.SATURDAY == current) {

				weekDay = "saturday";

				if(hour>=12){
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
										
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					nm.notify(11, noti);
				}
				}

			}
			else if (Calendar.SUNDAY == current) {

				weekDay = "sunday";

				if(hour>=12){
				if (intent.getExtras().getString("Time")
						.equals("PM")) {
					Notification noti = new Notification.Builder(context)
							.setContentTitle(context.getResources().getString(R.string.app_name))
							.setContentText(Global.simepletext)
							.setStyle(
									new Notification.BigTextStyle()
											.bigText(Global.simepletext))
									
											.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(objPendingIntent).setAutoCancel(true)
							.build();
					final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					nm.notify(13, noti);
				}
				}

			}

			// resetting alarm ,for next alarm

			if (intent.getExtras().getString("Time")
					.equals("PM")) {
				// Re-arming depends only on the "Time" extra, not on the hour check, so a
				// broadcast delivered before noon still schedules the next evening's alarm.
				setPM(context);

			}

		}

	}

	/**
	 * Schedules a one-shot RTC_WAKEUP broadcast to this receiver for 22:00 tomorrow, local time,
	 * carrying Time=PM. Seconds and milliseconds are kept from the current time, so a call on
	 * Monday at 22:00:05 gives Tuesday at 22:00:05.
	 */
	public void setPM(Context context) {
		Calendar calendarpm = Calendar.getInstance();
		calendarpm.set(Calendar.HOUR_OF_DAY, 22);
		calendarpm.set(Calendar.MINUTE, 00);
		// Adding a day after setting the hour rolls the date over month and year ends, so 31
		// January becomes 1 February.
		calendarpm.add(Calendar.DATE, 1);

		Intent intent = new Intent(context, Alramservice.class);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		intent.putExtra("Time", "PM");

		// Casting the millisecond trigger time to int keeps only its low 32 bits, so the request
		// code can be negative; with flags 0, an existing PendingIntent with the same code and
		// matching intent is reused.
		PendingIntent pendingintent = PendingIntent.getBroadcast(context,
				(int) (calendarpm.getTimeInMillis()), intent, 0);
		// set registers a single, non-repeating alarm, so the chain keeps running only because
		// each delivery calls setPM again.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendarpm.getTimeInMillis(),
				pendingintent);
	
	}

	
}
