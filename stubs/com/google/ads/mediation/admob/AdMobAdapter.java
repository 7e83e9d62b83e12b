// Stand-in for the Google Mobile Ads SDK (not served by the registries here): the key under which
// AdMob's own network extras ("npa") travel in an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
