/*
 * Base activity that gathers device data and SDK events and hands them to the native engine as
 * flat lists of alternating keys and values, each tagged with a numeric type: 201 for SDK init
 * done, 203 for location and 204 for an IPv4 address. onCreate must run first, since it decides
 * whether sendDataToGame forwards anything at all. initViewData sets up the layout and the logo
 * clip. The static region fields are shared with OgreInstanceView, which reads them when it takes
 * a region screenshot.
 */
package com.calrania.Ogre.wh3;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Vector;

public class OgreInstanceActivity extends Activity {

	public static final String TAG = "Ogre";
	public Handler mBackKeyHandler = new Handler(Looper.getMainLooper());
	/**
	 * Static, so the last onCreate of any instance decides it for the whole process;
	 * sendDataToGame drops every message while it is false.
	 */
	public static boolean mIsSupportGLES3 = false;
	/**
	 * Read by initViewData as the logo clip's URI, so it must hold one before that call.
	 */
	public String R_raw_logo = "";
	public String channel = "";
	// screenWindowAndShare's region and share settings
	public static int m_startX = 0;
	public static int m_startY = 0;
	public static int m_shotWidth = 0;
	public static int m_shotHeight = 0;
	public static int m_shareType = 0;
	public static boolean m_shareFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// reqGlEsVersion packs the major version into the high 16 bits, so 0x30000 is 3.0. A 3.x
		// device passes, but a 0x20000 (2.0) device fails and no data ever reaches the engine.
		mIsSupportGLES3 = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000;
	}

	/**
	 * Shows the layout and plays the logo clip over the game view; the clip's view goes away when
	 * it ends or fails. The text-input overlay stays hidden.
	 */
	public void initViewData(int layout, int button, int editText, int ogreView, int hideContainer, int videoView) {
		setContentView(layout);
		findViewById(hideContainer).setVisibility(View.GONE);
		final VideoView video = findViewById(videoView);
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				video.setVisibility(View.GONE);
			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.e(TAG, "logo video error " + what);
				video.setVisibility(View.GONE);
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		});
		video.setVideoURI(Uri.parse(R_raw_logo));
		video.start();
	}

	/**
	 * Reads the first line of the asset channel.txt, trimmed, into channel. An empty file or a
	 * missing asset leaves channel as it was; a missing asset also writes a log line.
	 */
	public void readChannelTxT() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("channel.txt"), "UTF-8"));
			String line = reader.readLine();
			reader.close();
			if (line != null) {
				channel = line.trim();
			}
		} catch (IOException e) {
			Log.e(TAG, "readChannelTxT: " + e);
		}
	}

	/**
	 * Sends the first non-null last-known location among the enabled providers as type 203, for
	 * example [latitude, 31.5, longitude, 121.25]. With neither location permission, or with no
	 * provider holding a fix, nothing is sent.
	 */
	public void getLocLat() {
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		for (String provider : lm.getProviders(true)) {
			Location location = lm.getLastKnownLocation(provider);
			if (location != null) {
				Vector<String> data = new Vector<String>();
				data.add("latitude");
				data.add(String.valueOf(location.getLatitude()));
				data.add("longitude");
				data.add(String.valueOf(location.getLongitude()));
				sendDataToGame(data, 203);
				return;
			}
		}
	}

	/**
	 * Sends the first non-loopback IPv4 address found across all interfaces as type 204. IPv6 and
	 * 127.x addresses are skipped, and nothing is sent when none is left.
	 */
	public void getIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						Vector<String> data = new Vector<String>();
						data.add("ipAddress");
						data.add(address.getHostAddress());
						sendDataToGame(data, 204);
						return;
					}
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "getIpAddress: " + e);
		}
	}

	public void onQudaoSDKInitFinish() {
		Vector<String> data = new Vector<String>();
		data.add("sdkInit");
		data.add("1");
		sendDataToGame(data, 201);
	}

	/**
	 * Only the positive button acts; the negative one just dismisses the dialog, since its
	 * listener is null.
	 */
	public void popUpMyExitDialog() {
		new AlertDialog.Builder(this).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	public static void sendDataToGame(Vector<String> data, int type) {
		if (mIsSupportGLES3) {
			OgreJNILib.sendDataToGame(data.toArray(new String[0]), type);
		}
	}
}
