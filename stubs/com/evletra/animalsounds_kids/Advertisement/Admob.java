/*
 * Stand-in for the app's hook into the AdMob interstitial ad service, whose SDK isn't served here.
 * It shows no ad: each call only writes a log line.
 */
package com.evletra.animalsounds_kids.Advertisement;

import android.util.Log;

public class Admob {

    public static void Show() {
        Log.i("Admob", "Show: no ad in this stand-in");
    }

    public static void ShowNow() {
        Log.i("Admob", "ShowNow: no ad in this stand-in");
    }
}
