/*
 * Drives MainActivity through Launch.start, as a launcher would start it. The first test covers
 * first-launch setup: players, music volume, banner, evening alarm and preference flag. It then
 * covers a lifecycle round trip and a second launch on a silent ringer. The second test checks
 * that the pads play one at a time, and the third covers the Back dialog's share, rate and leave
 * buttons. The static helpers players, alarms and assertEveningAlarm are also used by
 * AlramserviceTest.
 */
package com.pritador.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.meldatro.tablapd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Parallel to SOUNDS: the pad at index i is expected to play SOUNDS[i].
	 */
	private static final int[] PADS = { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
			R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_10, R.id.btn_11, R.id.btn_12 };
	private static final int[] SOUNDS = { R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six,
			R.raw.saven, R.raw.eight, R.raw.nine, R.raw.ten, R.raw.elevan, R.raw.twell };

	/**
	 * Reads the fields fresh on every call, because a pad tap replaces its player and an older
	 * array would still hold the released one.
	 */
	static MediaPlayer[] players(MainActivity a) {
		return new MediaPlayer[] { a.mPlayer1, a.mPlayer2, a.mPlayer3, a.mPlayer4, a.mPlayer5, a.mPlayer6,
				a.mPlayer7, a.mPlayer8, a.mPlayer9, a.mPlayer10, a.mPlayer11, a.mPlayer12 };
	}

	/**
	 * The alarms the shadow has recorded on the application's AlarmManager, newest last; the list
	 * keeps growing across one test.
	 */
	static List<ScheduledAlarm> alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/** Asserts an RTC_WAKEUP alarm to Alramservice, with Time=PM, at 22:00 the given number of days from today. */
	static void assertEveningAlarm(ScheduledAlarm alarm, int daysFromToday) {
		// Both calendars use the current default zone, so a zone moved by AlramserviceTest shifts
		// the expected day as well.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, daysFromToday);
		Calendar trigger = Calendar.getInstance();
		trigger.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// Only the day of the year is compared. At 23:00 on 31 December, one day ahead expects day
		// 1 of the new year.
		assertEquals(day.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
		assertEquals(22, trigger.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, trigger.get(Calendar.MINUTE));
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(Alramservice.class.getName(), intent.getComponent().getClassName());
		assertEquals("PM", intent.getStringExtra("Time"));
	}

	@Test
	public void startSetsUpPadsBannerVolumeAndFirstLaunchAlarm() throws Exception {
		ActivityController<Activity> controller = Launch.start();
		MainActivity activity = (MainActivity) controller.get();
		for (MediaPlayer player : players(activity)) {
			assertNotNull(player);
		}
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The launch raises the music stream to its maximum when the ringer is not silent.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		LinearLayout banner = activity.findViewById(R.id.adview);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);

		List<ScheduledAlarm> alarms = alarms(activity);
		assertEquals(1, alarms.size());
		// The expected day depends on the hour at launch. At 21:30 the alarm is for 22:00 today
		// (0); at 22:15 it is for tomorrow (1).
		assertEveningAlarm(alarms.get(0), Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 22 ? 1 : 0);
		assertTrue(activity.getSharedPreferences("Drum", 0).getBoolean("IsFirsttime", false));

		// Stop and come back: the stand-in's interstitial fails quietly and the pads still play.
		controller.pause().stop().restart().start().resume();
		// Runs the ad-failure callback that the interstitial posts to the main looper, before the
		// pad is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btn_1).performClick();
		// Reads mPlayer1 after the click because the tap puts a new player in that field.
		assertTrue(activity.mPlayer1.isPlaying());
		controller.pause().stop().destroy();

		// A second launch, with the ringer silent, leaves the volume and schedules no alarm.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		// Builds a second activity in the same application, so the AudioManager and alarm shadow
		// seen above are the ones checked.
		Launch.start();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Still one alarm, so the second launch scheduled nothing.
		assertEquals(1, alarms(activity).size());
	}

	@Test
	public void eachPadPlaysItsOwnSoundAndStopsTheOthers() throws Exception {
		MainActivity activity = (MainActivity) Launch.start().get();
		for (int pad = 0; pad < PADS.length; pad++) {
			// Taken before the tap, which releases this player and stores a new one in its field.
			MediaPlayer replaced = players(activity)[pad];
			activity.findViewById(PADS[pad]).performClick();
			// END is the state a MediaPlayer reaches after release.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
			MediaPlayer[] players = players(activity);
			for (int other = 0; other < players.length; other++) {
				// Only the tapped pad's player plays. The message names pad and player so a
				// failure shows which pair broke.
				assertEquals("pad " + (pad + 1) + ", player " + (other + 1), pad == other, players[other].isPlaying());
			}
			assertEquals(DataSource.toDataSource("android.resource://com.meldatro.tablapd/" + SOUNDS[pad]),
					shadowOf(players[pad]).getDataSource());
		}

		// Tapping the playing pad again releases its player and plays from the start on a new one.
		MediaPlayer first = activity.mPlayer12;
		// Launch.start gives each sound 300 ms, so after 100 ms the player is still mid-sound at
		// position 100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(100, first.getCurrentPosition());
		activity.findViewById(R.id.btn_12).performClick();
		assertNotSame(first, activity.mPlayer12);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(activity.mPlayer12.isPlaying());
		// A position of 0 shows the new player starts from the beginning, not where the old one
		// stopped.
		assertEquals(0, activity.mPlayer12.getCurrentPosition());
	}

	/** Presses and releases Back, and returns the dialog it shows. */
	private static AlertDialog back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Runs the looper so the dialog that Back opens is shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// Each press opens a new dialog, and the latest one is the one just shown.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		// getButton only returns a button once the dialog is shown, so this must follow back.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backShowsSupportDialogWhoseButtonsShareRateAndLeave() throws Exception {
		MainActivity activity = (MainActivity) Launch.start().get();
		AlertDialog dialog = back(activity);
		assertEquals(Global.message_alert, shadowOf(dialog).getTitle().toString());
		assertEquals(Global.message_back, shadowOf(dialog).getMessage().toString());
		// Button roles: positive is "not now", neutral is share, negative is rate.
		assertEquals(Global.button_notnow, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(Global.button_share, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals(Global.button_rate, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		// Taking the next started activity also removes it, so each later check sees only intents
		// started after this point.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the plain-text send intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(Global.message_share, share.getStringExtra(Intent.EXTRA_TEXT));

		// Rate opens the store app; where none is installed, the store's web page.
		String web = "http://play.google.com/store/apps/details?id=com.meldatro.tablapd";
		click(back(activity), AlertDialog.BUTTON_NEGATIVE);
		// Activity checks are still off here, so the market intent starts without anything having
		// to resolve it.
		assertEquals("market://details?id=com.meldatro.tablapd", shadowOf(activity).getNextStartedActivity().getDataString());
		// From here a start that no activity resolves throws ActivityNotFoundException, so the
		// market intent fails and the code falls back to the web page.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		// Registers a browser for the web URL so the fallback start can succeed.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		click(back(activity), AlertDialog.BUTTON_NEGATIVE);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(web, rate.getDataString());
		// Rating does not close the activity.
		assertFalse(activity.isFinishing());

		click(back(activity), AlertDialog.BUTTON_POSITIVE);
		// Only "not now" finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
