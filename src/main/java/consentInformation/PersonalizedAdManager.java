/*
 * Loads a banner with either a plain ad request or one carrying the npa extra. Each call builds a
 * fresh request, keeps it in the field and loads it into the given view.
 */
package consentInformation;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

//This class loads ads into the view with or without personalization
public class PersonalizedAdManager {

    private AdRequest adRequest;

    public void updatePersonalized(AdView mAdView){

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void updateNonPersonalized(AdView mAdView){


        Bundle extras = new Bundle();
        // Setting npa to "1" in the AdMob adapter extras requests non-personalized ads.
        extras.putString("npa", "1");

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mAdView.loadAd(adRequest);

    }

}
