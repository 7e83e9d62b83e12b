// Stand-in for Google's consent SDK (not served by the registries here): the consent form, built
// from its options; there is no consent server to load it from.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private ConsentForm() {
    }

    public static class Builder {
        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        /**
         * Options are dropped here; the real form uses them.
         */
        public ConsentForm build() {
            return new ConsentForm();
        }
    }
}
