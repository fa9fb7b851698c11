/*
 * Launches the app under Robolectric the way the launcher would. It passes the splash, grants
 * whatever permissions the game asks for, ends the logo clip and saves a picture of the resulting
 * screen to target/screen.png.
 */
package com.calrania.Ogre.wh3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import com.hxjh.guopan.R;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a user does, Robolectric as its host: `mvn test -Dtest=Start`; not part of the test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class Start {
	@Test
	public void start() throws Exception {
		// Sends all Log output to the console.
		ShadowLog.stream = System.out;
		ShadowChoreographer.setPaused(true); // frames come as the clock moves
		Application app = RuntimeEnvironment.getApplication();
		ConfigurationInfo gles3 = new ConfigurationInfo();
		gles3.reqGlEsVersion = 0x30000;
		// GLES 3 so that the app forwards messages to the engine stub.
		shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles3);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Starts whichever activity the manifest names as the launcher, using the launch intent.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Two seconds passes the splash's delay, so the splash has started the game by then.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Activity game = Robolectric.buildActivity(QuDaoActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
		shadowOf(app).grantPermissions(asked);
		// new int[n] is all zeros, which is PERMISSION_GRANTED for each permission asked.
		game.onRequestPermissionsResult(1, asked, new int[asked.length]);
		// Robolectric plays no media: end the logo clip.
		shadowOf((VideoView) game.findViewById(R.id.videoView1)).getOnCompletionListener().onCompletion(null);
		// Lets frames run so the screen is laid out and drawn after the grant.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View screen = game.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the whole window, decor included, in landscape as set by @Config.
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing " + game.getLocalClassName() + "; screen saved to target/screen.png");
	}
}
