// Stand-in for the QuickSDK channel SDK, which no registry serves: not the real SDK.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.i(QuickSDK.TAG, "init " + productCode + " " + productKey);
		// Success comes at once, for any product code and key; the real SDK checks the pair and
		// can answer onFailed instead.
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.i(QuickSDK.TAG, "onCreate"); }
	public void onRestart(Activity activity) { Log.i(QuickSDK.TAG, "onRestart"); }
	public void onStart(Activity activity) { Log.i(QuickSDK.TAG, "onStart"); }
	public void onResume(Activity activity) { Log.i(QuickSDK.TAG, "onResume"); }
	public void onPause(Activity activity) { Log.i(QuickSDK.TAG, "onPause"); }
	public void onStop(Activity activity) { Log.i(QuickSDK.TAG, "onStop"); }

	public void onNewIntent(Intent intent) {
		Log.i(QuickSDK.TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onDestroy(Activity activity) { Log.i(QuickSDK.TAG, "onDestroy"); }

	public void exit(Activity activity) {
		Log.i(QuickSDK.TAG, "exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
