// Stand-in for the native Ogre engine's JNI entry points (the engine is not rebuilt here):
// each logs what it receives, which is how a run or a test sees what reached the game.
package com.calrania.Ogre.wh3;

import android.util.Log;

import java.util.Arrays;

public class OgreJNILib {
	static final String TAG = "OgreJNILib";

	public static void setQuDao(String quDao) {
		Log.i(TAG, "setQuDao " + quDao);
	}

	public static void changeZhangHao() {
		Log.i(TAG, "changeZhangHao");
	}

	public static void sendDataToGame(String[] data, int type) {
		Log.i(TAG, "sendDataToGame " + type + " " + Arrays.toString(data));
	}
}
