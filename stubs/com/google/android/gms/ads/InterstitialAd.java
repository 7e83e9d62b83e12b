// Stand-in for the Google Mobile Ads SDK (not served by the registries here): a full-screen ad.
// There is no ad server, so a load never brings an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing, unlike the real ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
