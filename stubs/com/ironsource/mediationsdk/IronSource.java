// Stand-in for the ironSource ad SDK (not served): ads show nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    private static boolean ready;

    /**
     * Ready at once, unlike the ironSource SDK, which loads asynchronously.
     */
    public static void loadInterstitial() { ready = true; }

    public static boolean isInterstitialReady() { return ready; }

    public static void showInterstitial() { ready = false; }

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}
}
