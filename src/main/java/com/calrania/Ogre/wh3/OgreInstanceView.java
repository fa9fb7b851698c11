/*
 * A SurfaceView that checks a static request flag once per frame and, when it is set, copies the
 * whole view or a stored region into a bitmap. It then saves the bitmap as a PNG, reports the path
 * to the game and can open a share chooser. A request is made by writing m_doScreenShot, plus the
 * static fields in OgreInstanceActivity for a region. The frame callback is live only while the
 * view is attached.
 */
package com.calrania.Ogre.wh3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.PixelCopy;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The surface the native engine draws on; it also takes the screenshots that the game asks for. */
public class OgreInstanceView extends SurfaceView implements Choreographer.FrameCallback {

	/** 0: no shot; 1: the whole view; 2: the region stored in OgreInstanceActivity. */
	public static int m_doScreenShot = 0;

	public OgreInstanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Choreographer.getInstance().postFrameCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		Choreographer.getInstance().removeFrameCallback(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void doFrame(long frameTimeNanos) {
		// Re-posted first so the check goes on every frame, including frames that return early.
		Choreographer.getInstance().postFrameCallback(this);
		// Read once and cleared before the copy, so one request gives exactly one shot.
		final int mode = m_doScreenShot;
		if (mode != 1 && mode != 2) {
			return;
		}
		m_doScreenShot = 0;
		Rect rect = new Rect(0, 0, getWidth(), getHeight());
		if (mode == 2) {
			// Example: start 10,20 with size 50x40 gives Rect(10, 20, 60, 60) and a 50x40 bitmap.
			// Width and height must be positive, since createBitmap rejects zero.
			rect.set(OgreInstanceActivity.m_startX, OgreInstanceActivity.m_startY,
					OgreInstanceActivity.m_startX + OgreInstanceActivity.m_shotWidth,
					OgreInstanceActivity.m_startY + OgreInstanceActivity.m_shotHeight);
		}
		final Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		PixelCopy.request(this, rect, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
			@Override
			public void onPixelCopyFinished(int result) {
				if (result == PixelCopy.SUCCESS) {
					// A region shot shares only when m_shareFlag is set; a whole-view shot never
					// shares.
					savePhoto(bitmap, mode == 2 && OgreInstanceActivity.m_shareFlag);
				} else {
					Log.e(OgreInstanceActivity.TAG, "screenshot failed: " + result);
				}
			}
		}, getHandler());
	}

	private void savePhoto(Bitmap bitmap, boolean share) {
		Context context = getContext();
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e(OgreInstanceActivity.TAG, "screenshot not saved: " + e);
			return;
		}
		// Reached only after a successful write; a failed write neither reports nor shares.
		QuDaoActivity.sendLastPhoto(file.getAbsolutePath());
		if (share) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("image/png");
			// The authority is the package name plus .fileprovider, which must match the provider
			// declared for the app. The read grant lets the chosen app open the content URI.
			send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
			send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(Intent.createChooser(send, "分享"));
		}
	}
}
