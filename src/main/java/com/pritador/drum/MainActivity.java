/*
 * Runs a screen of twelve drum samples, each held in its own MediaPlayer and played by a matching
 * ButtonN handler. A handler restarts its own sample on a fresh player and stops whichever of the
 * other eleven are still sounding. onCreate loads all twelve samples and finds the twelve image
 * views. It also raises the music volume when the ringer is in normal mode, attaches a banner ad,
 * and requests an interstitial that is shown as soon as it loads. On a first run, tracked by the
 * "IsFirsttime" preference, it schedules an evening alarm broadcast. onRestart requests another
 * interstitial, onDestroy releases the banner and all twelve players, and back opens a dialog to
 * leave, share or open the store page.
 */
package com.pritador.drum;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meldatro.tablapd.R;

import java.io.IOException;
import java.util.Calendar;

public class MainActivity extends Activity {
	/**
	 * Image views for the twelve pads, used in this class only so onCreate can switch off their
	 * click sounds.
	 */
	ImageView btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9, btn_10, btn_11, btn_12;
	/**
	 * Player N holds the sample for pad N. It is first created in onCreate, swapped for a new
	 * instance by ButtonN on each tap of that pad, and released in onDestroy.
	 */
	MediaPlayer mPlayer1, mPlayer2, mPlayer3, mPlayer4, mPlayer5, mPlayer6, mPlayer7, mPlayer8, mPlayer9, mPlayer10,
			mPlayer11, mPlayer12;
	/**
	 * Private preferences file named "Drum"; the only key read or written in this class is
	 * "IsFirsttime".
	 */
	SharedPreferences sp;
	/**
	 * One editor, opened in onCreate and reused by setAlarmPM to store the first-run flag.
	 */
	SharedPreferences.Editor edit;
	/**
	 * Banner ad built in code in onCreate; it receives the activity's resume, pause and destroy
	 * events below.
	 */
	private AdView adView;
	/**
	 * Full-screen ad, loaded in onCreate and loaded again in every onRestart.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Container from activity_main that the banner is added to.
	 */
	LinearLayout linear;
	/**
	 * A single request, built once in onCreate and reused for the banner load, the first
	 * interstitial load and each reload in onRestart.
	 */
	AdRequest adRequest;

	/**
	 * Setup runs in a fixed order: the layout first, because every findViewById below needs it;
	 * then the players, views, volume, ads, and last the first-run alarm.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// This preferences file holds the "IsFirsttime" flag that setAlarmPM uses.
		sp = getSharedPreferences("Drum", MODE_PRIVATE);
		edit = sp.edit();

		// MediaPlayer.create hands back a player that is already prepared. These first instances
		// give the sweeps in the handlers and onDestroy a player for every pad before any tap. A
		// pad's own handler releases and replaces its instance on the first tap of that pad.
		mPlayer1 = MediaPlayer.create(MainActivity.this, R.raw.one);
		mPlayer2 = MediaPlayer.create(MainActivity.this, R.raw.two);
		mPlayer3 = MediaPlayer.create(MainActivity.this, R.raw.three);
		mPlayer4 = MediaPlayer.create(MainActivity.this, R.raw.four);
		mPlayer5 = MediaPlayer.create(MainActivity.this, R.raw.five);
		mPlayer6 = MediaPlayer.create(MainActivity.this, R.raw.six);
		mPlayer7 = MediaPlayer.create(MainActivity.this, R.raw.saven);
		mPlayer8 = MediaPlayer.create(MainActivity.this, R.raw.eight);
		mPlayer9 = MediaPlayer.create(MainActivity.this, R.raw.nine);
		mPlayer10 = MediaPlayer.create(MainActivity.this, R.raw.ten);
		mPlayer11 = MediaPlayer.create(MainActivity.this, R.raw.elevan);
		mPlayer12 = MediaPlayer.create(MainActivity.this, R.raw.twell);

		// The casts rely on these twelve ids being ImageViews in activity_main.
		btn_1 = (ImageView) findViewById(R.id.btn_1);
		btn_2 = (ImageView) findViewById(R.id.btn_2);
		btn_3 = (ImageView) findViewById(R.id.btn_3);
		btn_4 = (ImageView) findViewById(R.id.btn_4);
		btn_5 = (ImageView) findViewById(R.id.btn_5);
		btn_6 = (ImageView) findViewById(R.id.btn_6);
		btn_7 = (ImageView) findViewById(R.id.btn_7);
		btn_8 = (ImageView) findViewById(R.id.btn_8);
		btn_9 = (ImageView) findViewById(R.id.btn_9);
		btn_10 = (ImageView) findViewById(R.id.btn_10);
		btn_11 = (ImageView) findViewById(R.id.btn_11);
		btn_12 = (ImageView) findViewById(R.id.btn_12);

		// With sound effects off, a tap on a pad plays no system click sound, so only the drum
		// sample is heard.
		btn_1.setSoundEffectsEnabled(false);
		btn_2.setSoundEffectsEnabled(false);
		btn_3.setSoundEffectsEnabled(false);
		btn_4.setSoundEffectsEnabled(false);
		btn_5.setSoundEffectsEnabled(false);
		btn_6.setSoundEffectsEnabled(false);
		btn_7.setSoundEffectsEnabled(false);
		btn_8.setSoundEffectsEnabled(false);
		btn_9.setSoundEffectsEnabled(false);
		btn_10.setSoundEffectsEnabled(false);
		btn_11.setSoundEffectsEnabled(false);
		btn_12.setSoundEffectsEnabled(false);

		// Called for its effect on the music stream volume, which changes only when the ringer
		// mode is normal.
		IsstatusRing();

		// The interstitial takes its unit id from Global before any load. The banner is created in
		// code and placed into the adview container, rather than being declared in the layout.
		interstitialAd = new InterstitialAd(MainActivity.this);
		interstitialAd.setAdUnitId(Global.AD_UNIT_ID_Interstitial);
		linear = (LinearLayout) findViewById(R.id.adview);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Global.AD_UNIT_ID);

		// The request built here is passed to both loads below and kept in a field so onRestart
		// can reuse it.
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The banner already has a load pending from the line above; adding it to the container is
		// what puts it on screen.
		linear.addView(adView);

		interstitialAd.loadAd(adRequest);
		// This listener shows the interstitial as soon as its content arrives, so it can appear
		// over the pads at any moment after start-up.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			// A failed load is ignored; no further attempt is made until the next onRestart.
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});
		// getBoolean returns false when the key has never been written, so the alarm is scheduled
		// on a first launch. setAlarmPM stores true before scheduling, so later launches skip it
		// for as long as the flag stays true.
		if (sp.getBoolean("IsFirsttime", false) == false)
			setAlarmPM();
	}

	/**
	 * Tap handler for pad 1, with the single View argument that a layout onClick attribute
	 * requires; nothing in this class calls it. It restarts sample one from the top on a new
	 * player, then stops any of players 2 to 12 that are playing.
	 */
	public void Button1(View view) {
		// Both branches end with a newly created player started from the beginning. Only the
		// playing branch stops and resets the old player before releasing it.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
			// The old player is released, and the field then points to the new player.
			mPlayer1.release();
			mPlayer1 = MediaPlayer.create(MainActivity.this, R.raw.one);
			// Both exception types are logged rather than thrown, so start() below is still
			// reached if this prepare fails.
			try {
				mPlayer1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer1.start();
		} else {
			// When sample one is idle, its old instance is released straight away, with no stop or
			// reset first.
			mPlayer1.release();
			mPlayer1 = MediaPlayer.create(MainActivity.this, R.raw.one);
			try {
				mPlayer1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer1.start();
		}
		// Sweep over the other eleven players. A playing one is stopped, reset to idle, and
		// prepare is attempted with any exception discarded, so one failure does not end the
		// sweep. Players that are not playing are left untouched.
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Pad 2 counterpart of Button1: sample two restarts on a new player, then players 1 and 3 to
	 * 12 are stopped if they are playing.
	 */
	public void Button2(View view) {
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
			// As in Button1, the stopped player is released and the field is pointed at a fresh
			// player made from the same sample.
			mPlayer2.release();
			mPlayer2 = MediaPlayer.create(MainActivity.this, R.raw.two);
			try {
				mPlayer2.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer2.start();
		} else {
			mPlayer2.release();
			mPlayer2 = MediaPlayer.create(MainActivity.this, R.raw.two);
			try {
				mPlayer2.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer2.start();
		}

		// Same sweep as in Button1, over players 1 and 3 to 12. Player 2 is skipped so the sample
		// just started keeps playing.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 3 handler, following the same steps as Button1 with sample three; players 1, 2 and 4 to
	 * 12 are swept afterwards.
	 */
	public void Button3(View view) {
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
			mPlayer3.release();
			mPlayer3 = MediaPlayer.create(MainActivity.this, R.raw.three);
			try {
				mPlayer3.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer3.start();
		} else {
			mPlayer3.release();
			mPlayer3 = MediaPlayer.create(MainActivity.this, R.raw.three);
			try {
				mPlayer3.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer3.start();
		}

		// The sweep covers every player except 3, which was just started above.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 4 handler: sample four restarts on a new player, then players 1 to 3 and 5 to 12 are
	 * stopped if they are playing.
	 */
	public void Button4(View view) {
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
			mPlayer4.release();
			mPlayer4 = MediaPlayer.create(MainActivity.this, R.raw.four);
			try {
				mPlayer4.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer4.start();
		} else {
			mPlayer4.release();
			mPlayer4 = MediaPlayer.create(MainActivity.this, R.raw.four);
			try {
				mPlayer4.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer4.start();
		}

		// The sweep leaves out player 4 so the new sample is not cut off.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 5 handler, the same two phases as Button1: restart sample five, then sweep players 1 to
	 * 4 and 6 to 12.
	 */
	public void Button5(View view) {
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
			mPlayer5.release();
			mPlayer5 = MediaPlayer.create(MainActivity.this, R.raw.five);
			try {
				mPlayer5.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer5.start();
		} else {
			mPlayer5.release();
			mPlayer5 = MediaPlayer.create(MainActivity.this, R.raw.five);
			try {
				mPlayer5.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer5.start();
		}

		// Sweep over all players but 5.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 6 handler: restart sample six on a fresh player, then stop players 1 to 5 and 7 to 12 if
	 * they are playing.
	 */
	public void Button6(View view) {
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
			mPlayer6.release();
			mPlayer6 = MediaPlayer.create(MainActivity.this, R.raw.six);
			try {
				mPlayer6.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer6.start();
		} else {
			mPlayer6.release();
			mPlayer6 = MediaPlayer.create(MainActivity.this, R.raw.six);
			try {
				mPlayer6.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer6.start();
		}

		// Sweep over all players but 6.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 7 handler, using the sample loaded in onCreate for player 7, followed by a sweep of
	 * players 1 to 6 and 8 to 12.
	 */
	public void Button7(View view) {
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
			mPlayer7.release();
			mPlayer7 = MediaPlayer.create(MainActivity.this, R.raw.saven);
			try {
				mPlayer7.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer7.start();
		} else {
			mPlayer7.release();
			mPlayer7 = MediaPlayer.create(MainActivity.this, R.raw.saven);
			try {
				mPlayer7.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer7.start();
		}

		// Sweep over all players but 7.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 8 handler: restart sample eight, then stop players 1 to 7 and 9 to 12 if they are
	 * playing.
	 */
	public void Button8(View view) {
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
			mPlayer8.release();
			mPlayer8 = MediaPlayer.create(MainActivity.this, R.raw.eight);
			try {
				mPlayer8.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer8.start();
		} else {
			mPlayer8.release();
			mPlayer8 = MediaPlayer.create(MainActivity.this, R.raw.eight);
			try {
				mPlayer8.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer8.start();
		}

		// Sweep over all players but 8.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 9 handler: restart sample nine, then stop players 1 to 8 and 10 to 12 if they are
	 * playing.
	 */
	public void Button9(View view) {
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
			mPlayer9.release();
			mPlayer9 = MediaPlayer.create(MainActivity.this, R.raw.nine);
			try {
				mPlayer9.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer9.start();
		} else {
			mPlayer9.release();
			mPlayer9 = MediaPlayer.create(MainActivity.this, R.raw.nine);
			try {
				mPlayer9.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer9.start();
		}

		// Sweep over all players but 9.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 10 handler: restart sample ten, then stop players 1 to 9, 11 and 12 if they are playing.
	 */
	public void Button10(View view) {
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
			mPlayer10.release();
			mPlayer10 = MediaPlayer.create(MainActivity.this, R.raw.ten);
			try {
				mPlayer10.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer10.start();
		} else {
			mPlayer10.release();
			mPlayer10 = MediaPlayer.create(MainActivity.this, R.raw.ten);
			try {
				mPlayer10.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer10.start();
		}

		// Sweep over all players but 10.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 11 handler, using the sample loaded in onCreate for player 11, followed by a sweep of
	 * players 1 to 10 and 12.
	 */
	public void Button11(View view) {
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
			mPlayer11.release();
			mPlayer11 = MediaPlayer.create(MainActivity.this, R.raw.elevan);
			try {
				mPlayer11.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer11.start();
		} else {
			mPlayer11.release();
			mPlayer11 = MediaPlayer.create(MainActivity.this, R.raw.elevan);
			try {
				mPlayer11.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer11.start();
		}

		// Sweep over all players but 11.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Pad 12 handler. It differs from the other eleven only in how the old player is released when
	 * it was still playing.
	 */
	public void Button12(View view) {
		if (mPlayer12.isPlaying()) {
			mPlayer12.stop();
			mPlayer12.reset();
			try {
				mPlayer12.prepare();
				// These two lines run only if prepare() above does not throw. The old player is
				// released on both paths, and the create below reassigns the field either way.
				mPlayer12.release();
				mPlayer12 = null;
			} catch (Exception e) {
				// Reached when prepare throws, so the old player is still released on this path.
				mPlayer12.release();
			}
			// Both paths through the try above lead here, so mPlayer12 holds a fresh player before
			// prepare and start.
			mPlayer12 = MediaPlayer.create(MainActivity.this, R.raw.twell);
			try {
				mPlayer12.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer12.start();
		} else {
			mPlayer12.release();
			mPlayer12 = MediaPlayer.create(MainActivity.this, R.raw.twell);
			try {
				mPlayer12.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlayer12.start();
		}

		// Sweep over players 1 to 11, leaving the newly started player 12 running.
		if (mPlayer1.isPlaying()) {
			mPlayer1.stop();
			mPlayer1.reset();
			try {
				mPlayer1.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer2.isPlaying()) {
			mPlayer2.stop();
			mPlayer2.reset();
			try {
				mPlayer2.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer3.isPlaying()) {
			mPlayer3.stop();
			mPlayer3.reset();
			try {
				mPlayer3.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer4.isPlaying()) {
			mPlayer4.stop();
			mPlayer4.reset();
			try {
				mPlayer4.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer5.isPlaying()) {
			mPlayer5.stop();
			mPlayer5.reset();
			try {
				mPlayer5.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer6.isPlaying()) {
			mPlayer6.stop();
			mPlayer6.reset();
			try {
				mPlayer6.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer7.isPlaying()) {
			mPlayer7.stop();
			mPlayer7.reset();
			try {
				mPlayer7.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer8.isPlaying()) {
			mPlayer8.stop();
			mPlayer8.reset();
			try {
				mPlayer8.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer9.isPlaying()) {
			mPlayer9.stop();
			mPlayer9.reset();
			try {
				mPlayer9.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer10.isPlaying()) {
			mPlayer10.stop();
			mPlayer10.reset();
			try {
				mPlayer10.prepare();
			} catch (Exception e) {

			}
		}
		if (mPlayer11.isPlaying()) {
			mPlayer11.stop();
			mPlayer11.reset();
			try {
				mPlayer11.prepare();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Lets the banner resume its work once the activity is back in the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Runs only when a stopped activity comes back, not on the first start, so onCreate covers the
	 * first interstitial and this method covers each return. A fresh listener replaces the
	 * previous one and again shows the ad as soon as it loads.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});
	}

	/**
	 * The banner is paused before super.onPause, the reverse of the order used in onResume.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * The banner is destroyed and the twelve players are released before the activity itself, so
	 * they stop their work while the activity is still valid.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// The array is built from the current field values, so the instances released are the
		// players that the ButtonN handlers created last.
		for (MediaPlayer player : new MediaPlayer[] { mPlayer1, mPlayer2, mPlayer3, mPlayer4, mPlayer5,
				mPlayer6, mPlayer7, mPlayer8, mPlayer9, mPlayer10, mPlayer11, mPlayer12 })
			player.release();
		super.onDestroy();
	}

	/**
	 * Reports whether the ringer mode is normal. Only in that case does it ask AudioManager to set
	 * the music stream to index 100, with flags 0 so no volume panel is requested. Silent and
	 * vibrate modes leave the volume as it is and return false.
	 */
	public boolean IsstatusRing() {
		boolean status = false;
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			status = true;
			am.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
		}
		return status;
	}

	/**
	 * Schedules a one-shot broadcast to Alramservice at the next 22:00, today or tomorrow, tagged
	 * with the extra "Time" = "PM". onCreate calls it only while "IsFirsttime" is still false.
	 */
	public void setAlarmPM() {
		// The flag is committed synchronously before the alarm is built, so the next onCreate
		// reads true and does not schedule again.
		edit.putBoolean("IsFirsttime", true);
		edit.commit();
		Intent myIntent;
		// This explicit intent names Alramservice as the component that receives the broadcast.
		myIntent = new Intent(MainActivity.this, Alramservice.class);
		Calendar calendar = Calendar.getInstance();
		// Only the hour and minute are set. Seconds and milliseconds keep their current values.
		// If 22:00 has already passed today, the alarm moves to 22:00 tomorrow.
		calendar.set(Calendar.HOUR_OF_DAY, 22);
		calendar.set(Calendar.MINUTE, 0);
		// Example: opened at 23:15, the calendar reads 22:00 today, which is before now, so it
		// moves to 22:00 tomorrow. Opened at 09:30, 22:00 today is still ahead and is kept.
		if (calendar.before(Calendar.getInstance()))
			calendar.add(Calendar.DATE, 1);
		// The extra tags this broadcast as the evening one for the receiver.
		myIntent.putExtra("Time", "PM");
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The request code is the trigger time in milliseconds narrowed to int, which keeps only
		// its low 32 bits. With flags 0, an existing PendingIntent that matches both the intent
		// and the code is reused.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this,
				(int) calendar.getTimeInMillis(), myIntent, 0);
		// RTC_WAKEUP reads the time as wall-clock time and may wake the device. set schedules a
		// single delivery, not a repeating one.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}

	/**
	 * Replaces the default back action. The activity closes only through the dialog's positive
	 * button, while the other two buttons open a share or store screen on top of this activity.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder ab = new AlertDialog.Builder(
				MainActivity.this);
		ab.setTitle(Global.message_alert);
		ab.setMessage(Global.message_back);
		ab.setPositiveButton(Global.button_notnow,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// finish() is what actually leaves the screen, because the back press
						// itself has been consumed by this method.
						finish();
					}
				});

		ab.setNeutralButton(Global.button_share,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						shareText();
					}
				});
		ab.setNegativeButton(Global.button_rate,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The market scheme opens the store app. If no activity handles it, the
						// ActivityNotFoundException path opens the same details page over the web.
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ Global.packagename)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ Global.packagename)));
						}
					}
				});
		ab.create().show();
	}

	/**
	 * Sends the share text from Global as plain text through a system chooser titled with the
	 * share_using string, so the user picks the target app each time.
	 */
	private void shareText() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, Global.message_share);
		startActivity(Intent.createChooser(i, MainActivity.this.getResources().getString(
				R.string.share_using)));
	}
}
