// Stand-in for Google's consent SDK (not served by the registries here).
package com.google.ads.consent;

public enum DebugGeography {
    /**
     * Only EEA here; the real enum has more values.
     */
    DEBUG_GEOGRAPHY_EEA
}
