/*
 * Shows the QuickSDK splash on a white background, then starts QuDaoActivity and finishes itself
 * so back does not return here.
 */
package com.calrania.Ogre.wh3;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		// 闪屏结束后，开始你的游戏。
		Intent intent = new Intent(this, QuDaoActivity.class);
		startActivity(intent);
		this.finish();
	}

}
