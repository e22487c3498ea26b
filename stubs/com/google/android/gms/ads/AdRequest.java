/*
 * Stand-in for the ad SDK (com.google.android.gms.ads), which no registry here serves. It never
 * serves an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
