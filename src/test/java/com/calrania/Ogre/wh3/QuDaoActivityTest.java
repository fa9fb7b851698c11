/*
 * Robolectric tests that run QuDaoActivity against the stubbed engine and SDK and check the
 * results through log lines: the engine stub logs under OgreJNILib and the SDK stubs under
 * QuickSDK. Each test builds a fresh activity with start, lets frames pass with idle and reads the
 * logs. The logs build up over a whole test, so assertions use contains or endsWith. Static state
 * in the app and in the SDK stubs survives from one test to the next, which is why reset clears it
 * before each test.
 */
package com.calrania.Ogre.wh3;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.hxjh.guopan.R;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuDaoActivityTest {
	private static final String[] ASKED = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
	/**
	 * Role fields separated by @; roleDataReachesTheSdk shows where each one lands, for example r1
	 * becomes gameRoleID and 123 becomes roleCreateTime.
	 */
	private static final String ROLE = "1@r1@10@s1@server@union@u1@100@p1@prof@m@999@3@t1@title@f@123";

	@Before
	public void reset() throws Exception {
		// The app keeps per-process state in statics, which outlive one test here.
		ShadowChoreographer.setPaused(true);
		Field init = QuDaoActivity.class.getDeclaredField("has_INIT");
		init.setAccessible(true);
		// Cleared so the SDK init can run again in this test.
		init.set(null, false);
		Field account = User.class.getDeclaredField("account");
		account.setAccessible(true);
		account.set(User.getInstance(), null);
		QuickSDK.getInstance().showExitDialog = false;
	}

	private static ActivityController<QuDaoActivity> start(boolean gles3, String... granted) {
		ConfigurationInfo info = new ConfigurationInfo();
		// 0x30000 reports OpenGL ES 3.0; 0x20000 (2.0) makes the app drop every engine message.
		info.reqGlEsVersion = gles3 ? 0x30000 : 0x20000;
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
		// setup drives the activity through create, start and resume before any permissions or
		// frames are checked.
		ActivityController<QuDaoActivity> controller = Robolectric.buildActivity(QuDaoActivity.class).setup();
		idle(); // the first frame lays the window out
		return controller;
	}

	private static QuDaoActivity game() {
		return start(true, ASKED).get();
	}

	/** Lets a frame pass: posted work and frame callbacks run. */
	private static void idle() {
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	/** What was logged under the tag, a line each. */
	private static String logs(String tag) {
		idle();
		// Each log message becomes one line, so the joined log ends with a newline.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
	}

	private static String engine() {
		return logs("OgreJNILib");
	}

	private static void login(QuDaoActivity game, String name) {
		game.openSDKLogin();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static void back(QuDaoActivity game) {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void launchOpensTheGameAfterTheSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(QuDaoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startUpHandsTheChannelToAGles3EngineAndPlaysTheLogo() {
		start(false, ASKED);
		assertTrue(engine().isEmpty());
		QuDaoActivity game = game();
		assertTrue(engine().endsWith("\nsetQuDao guopan|guanshenguser|sdkui|qudaochongzhi\n"));
		assertTrue(game.findViewById(R.id.ogre_view) instanceof OgreInstanceView);
		assertEquals(View.GONE, game.findViewById(R.id.hidecontainer).getVisibility());
		VideoView video = game.findViewById(R.id.videoView1);
		assertEquals("android.resource://com.hxjh.guopan/" + R.raw.logo, shadowOf(video).getVideoURIString());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(View.GONE, video.getVisibility());
	}

	@Test
	public void grantedPermissionsInitTheSdkOnce() {
		game();
		game();
		// A split count of 2 means one occurrence: the second activity in the same process does
		// not init the SDK again.
		assertEquals(2, logs("QuickSDK").split("\ninit ").length);
		assertEquals(2, engine().split("sendDataToGame 201 \\[sdkInit, 1]").length);
	}

	@Test
	public void missingPermissionsAreAskedForAndAGrantInitsTheSdk() {
		QuDaoActivity game = start(true).get();
		assertArrayEquals(ASKED, shadowOf(game).getLastRequestedPermission().requestedPermissions);
		assertFalse(engine().contains("sdkInit"));
		// Request code 1 with both results 0 (PERMISSION_GRANTED) acts as the user accepting.
		game.onRequestPermissionsResult(1, ASKED, new int[] {0, 0});
		assertTrue(engine().contains("sendDataToGame 201 [sdkInit, 1]"));
	}

	@Test
	@SuppressWarnings("removal")
	public void refusedPermissionsToastAndExit() {
		QuDaoActivity game = start(true).get();
		SecurityManager before = System.getSecurityManager();
		// System.exit is turned into an exception so the test JVM keeps running; every other
		// permission check is allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// -1 is PERMISSION_DENIED. The app is expected to exit with status 0 within the two
			// idle seconds; otherwise fail() is reached.
			game.onRequestPermissionsResult(1, ASKED, new int[] {-1, -1});
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals("获取必需的权限失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginSendsTheAccountToTheGame() {
		QuDaoActivity game = game();
		login(game, "");
		// An empty name goes to onFailed, which the app logs under the ogre tag and does not pass
		// to the engine.
		assertTrue(logs("ogre").contains("quick 登陆失败:no account name"));
		assertFalse(engine().contains("sendDataToGame 0 "));
		login(game, "alice");
		// Type 0 carries the account name prefixed with quick## and a 36-character random UUID as
		// the password.
		assertTrue(engine().matches("(?s).*\nsendDataToGame 0 \\[username, quick##alice, password, [-0-9a-f]{36}]\n"));
		assertFalse(engine().contains("changeZhangHao"));
	}

	@Test
	public void switchingAccountChangesAccountThenSendsTheNewOne() {
		QuDaoActivity game = game();
		login(game, "alice");
		// A second, different name counts as an account switch in the User stub, so the engine
		// gets changeZhangHao before the new account.
		login(game, "bob");
		assertTrue(engine().contains("changeZhangHao\nsendDataToGame 0 [username, quick##bob, password, "));
	}

	@Test
	public void logoutChangesAccount() {
		QuDaoActivity game = game();
		login(game, "alice");
		game.logOut();
		assertTrue(engine().contains("changeZhangHao"));
	}

	@Test
	public void payReachesTheSdkAndComesBackUnpaid() {
		game().pay(600, "order1", "gold");
		// pay(600, ...) is expected to become amount 6.0 and goodsID 60元宝, with count 1.
		assertTrue(logs("QuickSDK").contains(
				"pay {cpOrderID=order1, goodsName=gold, count=1, amount=6.0, goodsID=60元宝, goodsDesc=default, extrasParams=calrania}"));
		// The Payment stub fails every order, so the failure text comes back logged under ogre.
		assertTrue(logs("ogre").contains("quick 支付失败:pay failed,cpOrderID:order1,message:unpaid: billing stand-in"));
	}

	@Test
	public void roleDataReachesTheSdk() {
		QuDaoActivity game = game();
		game.setStringValue("hero", 1);
		// Too few fields, so no setGameRoleInfo call is made; that is why the split count of 3
		// shows only two calls.
		game.setStringValue("1@r2@short", 9995);
		// With 9995 the role is reported with create true, and with 9999 with false. The name hero
		// comes from the earlier value set under 1.
		game.setStringValue(ROLE, 9995);
		game.setStringValue(ROLE, 9999);
		String roles = logs("QuickSDK");
		assertEquals(3, roles.split("setGameRoleInfo").length);
		assertTrue(roles.contains("setGameRoleInfo {serverID=s1, serverName=server, gameRoleName=hero, gameRoleID=r1, gameBalance=100, vipLevel=3, "
				+ "gameUserLevel=10, partyName=union, roleCreateTime=123, partyId=u1, gameRoleGender=m, gameRolePower=999, partyRoleId=t1, "
				+ "partyRoleName=title, professionId=p1, profession=prof, friendlist=f} true\n"));
		assertTrue(roles.endsWith("} false\n"));
	}

	@Test
	public void backKeyExitsThroughTheSdkOrTheGameDialog() {
		QuDaoActivity game = game();
		back(game);
		// With showExitDialog false, the back key opens the game's own dialog, and its negative
		// button keeps the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(game.isFinishing());
		back(game);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
		// With the SDK's own exit dialog, the back key goes to Sdk.exit, whose stub reports
		// success, and the activity finishes.
		QuickSDK.getInstance().showExitDialog = true;
		game = game();
		back(game);
		assertTrue(game.isFinishing());
		assertTrue(logs("QuickSDK").endsWith("exit\n"));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		ActivityController<QuDaoActivity> controller = start(true, ASKED).newIntent(new Intent()).pause().stop().restart().resume();
		// Called directly between resume and pause, so the SDK must log it between onResume and
		// onPause.
		controller.get().onActivityResult(5, 0, null);
		controller.pause().stop().destroy();
		assertTrue(logs("QuickSDK").endsWith("onCreate\nonStart\nonResume\nonNewIntent Intent {  }\nonPause\nonStop\nonRestart\nonStart\n"
				+ "onResume\nonActivityResult 5 0\nonPause\nonStop\nonDestroy\n"));
	}

	@Test
	public void messagesReachTheEngine() {
		QuDaoActivity game = game();
		QuDaoActivity.sendBattery("80");
		// No shot has been taken yet, so the path sent is empty.
		game.getLastPhoto();
		QuDaoActivity.sendLastPhoto("/shot.png");
		assertTrue(engine().endsWith("sendDataToGame 200 [battery, 80]\nsendDataToGame 202 [getLastPhoto, ]\n"
				+ "sendDataToGame 202 [getLastPhoto, /shot.png]\n"));
	}

	@Test
	public void deviceDataReachesTheGame() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(31.5);
		location.setLongitude(121.25);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		game();
		// ASKED holds no location permission, so no type 203 is sent.
		assertFalse(engine().contains("sendDataToGame 203"));
		start(true, ACCESS_FINE_LOCATION);
		assertTrue(engine().contains("sendDataToGame 203 [latitude, 31.5, longitude, 121.25]"));
		// The negative lookahead rejects a 127.x address, matching getIpAddress skipping loopback
		// addresses.
		assertTrue(engine().matches("(?s).*sendDataToGame 204 \\[ipAddress, (?!127\\.)\\d+\\.\\d+\\.\\d+\\.\\d+]\n.*"));
	}

	private static Bitmap shot() throws Exception {
		idle();
		// The frame consumed the request and cleared it.
		assertEquals(0, OgreInstanceView.m_doScreenShot);
		// Takes the path after the first getLastPhoto message and cuts it off after .png, at
		// indexOf of .png] plus 4.
		String sent = engine().split("sendDataToGame 202 \\[getLastPhoto, ")[1];
		byte[] png = Files.readAllBytes(Paths.get(sent.substring(0, sent.indexOf(".png]") + 4)));
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	/**
	 * NATIVE graphics mode so the bitmaps hold real pixels for PixelCopy and for PNG decoding.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshotSavesTheWholeView() throws Exception {
		QuDaoActivity game = game();
		OgreInstanceActivity.m_shareFlag = true; // left by a shared region shot
		game.do_screenShot();
		Bitmap png = shot();
		View view = game.findViewById(R.id.ogre_view);
		assertEquals(view.getWidth() + "x" + view.getHeight(), png.getWidth() + "x" + png.getHeight());
		// Mode 1 never shares, even with the flag left true.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void regionScreenshotIsSavedAndShared() throws Exception {
		QuDaoActivity game = game();
		game.screenWindowAndShare(10, 20, 50, 40, 1, true);
		Bitmap png = shot();
		// Region 10,20 with size 50x40 yields a 50x40 PNG.
		assertEquals("50x40", png.getWidth() + "x" + png.getHeight());
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, and its stream is a FileProvider content URI,
		// not a file path.
		Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		game.screenWindowAndShare(10, 20, 50, 40, 1, false);
		idle();
		// With share false the shot is still saved, but no chooser is started.
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
