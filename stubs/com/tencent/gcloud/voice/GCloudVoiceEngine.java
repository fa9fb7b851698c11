// Stand-in for the GCloud voice SDK, which no registry serves: not the real SDK.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
	private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

	public static GCloudVoiceEngine getInstance() {
		return INSTANCE;
	}

	public void init(Context context, Activity activity) {
		// Only logs; the real engine initializes itself.
		Log.i("GCloudVoice", "init " + activity);
	}
}
