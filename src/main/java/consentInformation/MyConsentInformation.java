/*
 * Drives a consent flow for one banner. The constructor stores the context and view, gets the
 * shared ConsentInformation and starts an asynchronous consent info update for a single publisher
 * id. On the first run, the update callback builds a consent form. When that form closes, its
 * status either loads personalized or non-personalized ads through PersonalizedAdManager or sends
 * the user to a store page. On later runs, the reported status loads ads directly. A registered
 * ConsentInformIntface is told when to close the activity.
 */
package consentInformation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdView;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.CompatUtils;

public class MyConsentInformation {

    //This class is used to manage the gdpr toc of the admob manager

    private PersonalizedAdManager AdManager;
    /**
     * Always holds exactly one entry, filled in the constructor, because requestConsentInfoUpdate
     * takes an array of publisher ids.
     */
    private String[] publisherIds = new String[1];
    private ConsentInformation consentInformation;
    /**
     * Stays null until the first-run update callback reaches its form-building branch.
     */
    private ConsentForm consentForm;
    private AdView mAdView;
    private Context context;

    private ConsentInformIntface consentInformIntface;

    public MyConsentInformation(Context context, String publisherId, AdView mAdView, boolean firstTime){

        this.context = context;
        this.mAdView = mAdView;
        // Starts null, so a form closed with UNKNOWN before setConsentInformIntface is called
        // opens the store page but notifies nobody.
        consentInformIntface = null;


        publisherIds[0] = publisherId;

        consentInformation = ConsentInformation.getInstance(context);
        this.AdManager = new PersonalizedAdManager();

        // A true firstTime takes the path that builds a consent form; false loads ads straight
        // from the status the update reports.
        if(firstTime) consrtInfoUpdate();
        else consrtInfoUpdateSecond();



    }

    //Here you enter the test id of the device
    public void setTestDevice(boolean isDebug, String testId) {
        // With isDebug false nothing changes; with true the geography is forced to EEA and testId
        // is added as a test device on the shared instance.
        if (isDebug) {
            ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
            ConsentInformation.getInstance(context).addTestDevice(testId);
        }
    }

    public boolean isRequestLocationInEeaOrUnknown() {

        // The result comes from CompatUtils.KitKat_2(); the getInstance value here is not kept.
        ConsentInformation.getInstance(context);
        return CompatUtils.KitKat_2();

    }

    //Update consent info
    private void consrtInfoUpdate() {

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // Both update callbacks gate all their work on this check, so when it is false no
                // form is built and no ad is loaded.
                if(isRequestLocationInEeaOrUnknown()) {
                    consentForm = makeConsentForm(context);
                    CompatUtils.KitKat();

                    // PERSONALIZED and NON_PERSONALIZED do nothing further here; any other status,
                    // such as UNKNOWN, reaches the default branch.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            break;
                        case NON_PERSONALIZED:
                            break;
                        default:
                            makeConsentForm(context);
                            CompatUtils.KitKat();
                    }
                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });

    }

    private ConsentForm makeConsentForm(final Context context) {
        // Stays null if the URL literal fails to parse, and that null is then passed to the
        // builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://www.your.com/privacyurl"); //--> here you enter your privacy policy url

        } catch (MalformedURLException e) {
            e.printStackTrace();}

        // The form offers personalized, non-personalized and ad-free choices. Its listener turns
        // the user's choice into an ad load or a store redirect.
        return new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.

                        CompatUtils.KitKat();

                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                        // The closing consentStatus picks the branch; userPrefersAdFree is not read.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                AdManager.updatePersonalized(mAdView);
                                break;
                            case NON_PERSONALIZED:
                                AdManager.updateNonPersonalized(mAdView);
                                break;
                            // UNKNOWN sends the user to a store page and then asks the host to
                            // close the activity.
                            case UNKNOWN:
//                              Get out of app
                                final String appPackageName = context.getPackageName();
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);

                                // The market URI is tried first; if no activity handles it,
                                // ActivityNotFoundException is caught and the same intent is
                                // reused with the web store URL.
                                try {
                                    marketIntent.setData(Uri.parse("market://details?id=com.example.consentapp"));
                                    context.startActivity(marketIntent);

                                } catch (ActivityNotFoundException anfe) {
                                    marketIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.consentapp"));
                                    context.startActivity(marketIntent);
                                }

                                // Runs after the store intent starts, whichever URI was used, and
                                // only if a listener was registered.
                                if(consentInformIntface != null) consentInformIntface.closeActivity();
                                break;
                        }

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
    }

    //Update consent info (for second time)
    private void consrtInfoUpdateSecond() {


        // No form is built on this path; the status the update reports decides which ad request
        // the view gets.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {



                if(isRequestLocationInEeaOrUnknown()) {

                    // UNKNOWN has no case, so nothing is loaded in that state.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            AdManager.updatePersonalized(mAdView);
                            break;
                        case NON_PERSONALIZED:
                            AdManager.updateNonPersonalized(mAdView);
                            break;
                    }
                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns the close callback off.
     */
    public void setConsentInformIntface(ConsentInformIntface consentInformIntface) {
        this.consentInformIntface = consentInformIntface;
    }
}
