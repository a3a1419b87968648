// Stand-in for the ad service's listener; the stand-in ads never load.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
