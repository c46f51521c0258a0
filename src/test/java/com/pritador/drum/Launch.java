package com.pritador.drum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: starts the app the way a launcher does and writes its screen to
 * target/screen.png. Run it by name: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** Builds the activity that the manifest's launcher entry names, with the launch intent, to resumed. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> start() throws ClassNotFoundException {
		// The device decodes audio; Robolectric does not, so every sound is given a 300 ms length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// This is null when the manifest has no launcher entry, and the next line then throws
		// NullPointerException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<Activity> activityClass = (Class<Activity>) Class
				.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(activityClass, intent).setup();
	}

	@Test
	public void launch() throws Exception {
		Activity activity = start().get();
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws when either size is zero, so this relies on setup() having laid out
		// the window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory. An existing file is overwritten.
		File png = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getName());
		System.out.println(png);
	}
}
