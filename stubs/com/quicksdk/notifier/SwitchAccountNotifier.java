// Stand-in for the QuickSDK channel SDK, which no registry serves: not the real SDK.
package com.quicksdk.notifier;

/** Same answers as a login; the stand-in's sign-in screen picks one of the two. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
