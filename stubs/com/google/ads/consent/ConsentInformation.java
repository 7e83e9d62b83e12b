// Stand-in for Google's consent SDK (not served by the registries here). There is no consent
// server: a request is answered, on the main thread, with the status kept here, UNKNOWN.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    /**
     * Always UNKNOWN here; the real SDK asks a server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN));
    }

    public void setDebugGeography(DebugGeography debugGeography) {
    }

    public void addTestDevice(String deviceId) {
    }
}
