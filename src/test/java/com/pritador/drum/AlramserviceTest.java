/*
 * Checks what the alarm receiver does when the first launch's evening alarm fires. The test
 * launches the app, takes the first scheduled alarm and delivers it at a chosen local hour.
 * Afterwards it checks the posted notification and the alarm that replaces it. The default time
 * zone is shared state: setLocalHour changes it to move the local clock, and restoreZone puts it
 * back after each test. The alarm list is also shared and only grows, so each check counts the
 * alarms and inspects the newest one.
 */
package com.pritador.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meldatro.tablapd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlramserviceTest {
	/** Notification id by Calendar.DAY_OF_WEEK (1 = Sunday). */
	private static final int[] DAY_IDS = { -1, 13, 0, 3, 5, 7, 9, 11 };
	/**
	 * Captured when the instance is built, before any test moves the clock, so later tests in this
	 * run see the real zone again.
	 */
	private final TimeZone savedZone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	/** Puts the local time at the given hour by choosing a fixed-offset default zone. */
	private static void setLocalHour(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset is kept in -12..+11 hours. Example: UTC hour 3 and wanted hour 15 give
		// floorMod(24, 24) - 12 = -12, so the zone is "GMT-12:00" and 3 - 12 wraps to 15. UTC hour
		// 20 and wanted hour 9 give 1 - 12 = -11.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", Math.floorMod(hour - utcHour + 12, 24) - 12)));
	}

	private static void deliver(PendingIntent alarm) throws Exception {
		alarm.send();
		// send only queues the broadcast; running the main looper makes the receiver handle it
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Asserts that the alarm list has grown to the given count, its newest for 22:00 tomorrow. */
	private static void assertRearmedForTomorrow(List<ScheduledAlarm> alarms, int count) {
		assertEquals(count, alarms.size());
		// The newest alarm is last in the shadow's list and must fall one day after today.
		MainActivityTest.assertEveningAlarm(alarms.get(count - 1), 1);
	}

	@Test
	public void reminderPostsFromNoonOnlyAndReArms() throws Exception {
		MainActivity activity = (MainActivity) Launch.start().get();
		// Comes from the first launch, which schedules exactly one alarm carrying Time=PM. It is
		// reused for each delivery below.
		PendingIntent firstAlarm = MainActivityTest.alarms(activity).get(0).operation;
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);

		setLocalHour(15);
		deliver(firstAlarm);
		assertEquals(1, notifications.size());
		// The id depends on the weekday in the zone set just above. On a Wednesday, DAY_OF_WEEK 4
		// maps to id 3.
		Notification notification = notifications.getNotification(
				DAY_IDS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]);
		assertNotNull(notification);
		assertEquals(activity.getString(R.string.app_name),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(Global.simepletext, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Global.simepletext, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// Two alarms: the original from launch plus the one armed by this delivery.
		assertRearmedForTomorrow(MainActivityTest.alarms(activity), 2);

		// Before noon nothing is posted, but the alarm is still re-armed.
		manager.cancelAll();
		setLocalHour(9);
		deliver(firstAlarm);
		assertEquals(0, notifications.size());
		assertRearmedForTomorrow(MainActivityTest.alarms(activity), 3);

		// Without extras nothing is posted and nothing is armed.
		activity.sendBroadcast(new Intent(activity, Alramservice.class));
		// Runs the queued broadcast so the receiver has handled the extra-less intent before the
		// counts are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notifications.size());
		// Still three: this delivery added no alarm to the two re-arms above.
		assertEquals(3, MainActivityTest.alarms(activity).size());
	}
}
