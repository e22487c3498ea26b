/*
 * Stand-in for the ad SDK's full-screen ad (com.google.android.gms.ads), which no registry here
 * serves. It never loads an ad: b() (is loaded) is always false, so c() (show) is never reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
