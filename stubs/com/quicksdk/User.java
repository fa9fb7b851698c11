// Stand-in for the QuickSDK channel SDK, which no registry serves: not the real SDK.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

public class User {
	private static final User INSTANCE = new User();
	private String account;

	public static User getInstance() {
		return INSTANCE;
	}

	/** The sign-in screen: a new account name while another is signed in is an account switch. */
	public void login(Activity activity) {
		final EditText name = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("QuickSDK stand-in: account").setView(name)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String given = name.getText().toString().trim();
						LoginNotifier notifier = notifier(account != null && !account.equals(given));
						Log.i(QuickSDK.TAG, "login as '" + given + "'");
						if (given.isEmpty()) {
							notifier.onFailed("no account name", "");
						} else {
							account = given;
							// The token is a fresh random UUID that no server issued, whereas the
							// real SDK returns a token from the channel's sign-in for the game
							// server to verify.
							notifier.onSuccess(new UserInfo(given, given, UUID.randomUUID().toString()));
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i(QuickSDK.TAG, "login cancelled");
						notifier(account != null).onCancel();
					}
				}).show();
	}

	private LoginNotifier notifier(boolean switching) {
		QuickSDK sdk = QuickSDK.getInstance();
		return switching ? sdk.switchAccountNotifier : sdk.loginNotifier;
	}

	public void logout(Activity activity) {
		Log.i(QuickSDK.TAG, "logout " + account);
		if (account == null) {
			QuickSDK.getInstance().logoutNotifier.onFailed("no account signed in", "");
		} else {
			account = null;
			QuickSDK.getInstance().logoutNotifier.onSuccess();
		}
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.i(QuickSDK.TAG, "setGameRoleInfo " + roleInfo + " " + isCreateRole);
	}
}
