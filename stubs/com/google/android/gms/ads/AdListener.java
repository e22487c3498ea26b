/*
 * Stand-in for the ad SDK (com.google.android.gms.ads), which no registry here serves. The app
 * overrides its callbacks a() and d(); as this stand-in loads no ad, it never calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void d() {
    }
}
