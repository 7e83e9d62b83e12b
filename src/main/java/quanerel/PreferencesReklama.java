/*
 * Counts list taps in a persisted counter and, after five, loads an AdMob interstitial; display
 * later resets the counter. The counter lives in SharedPreferences and getR reads it back on every
 * call, so the field r only mirrors the last read or write. flag must run before display for an ad
 * to be loaded: flag raises the counter and starts the load, display checks the same threshold and
 * resets it. Loading goes through a consent check where CompatUtils.KitKat_2() returns true.
 */
package quanerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import valdelio.alex1001000r.R;

import unnamed.CompatUtils;

/**
 * Задача считать сколько раз мы нажали в списке элемент,
 * как только нажали 5 раз подгружаем рекламу в переменку interstitial
 * и в display() показываем созданный обьект.
 *
 *  KLIKI - колличество кликов.
 */
public class PreferencesReklama {

    private Context context;
    private SharedPreferences preference;
    private int r = 0;
    private final int KLIKI = 5;
    /**
     * Same file name and key as SingltonPreferencesReclama, so both classes read and write one
     * shared counter.
     */
    public static final String APP_PREFERENCES = "reklama";
    public static final String REKLAMA = "1";
    public InterstitialAd interstitial;
    private String[] publisherIds = new String[1];
    private ConsentInformation consentInformation;

    /**
     * debug - для отладки
     */
    public PreferencesReklama(Context context, boolean debug){
        this.context = context;
        preference = context.getSharedPreferences(APP_PREFERENCES,Context.MODE_PRIVATE);
        consentInformation = ConsentInformation.getInstance(context);
        publisherIds[0] = context.getString(R.string.publisherIds);
        // With debug on, the consent SDK treats the device as inside the EEA and the given test
        // device id is registered.
        if (debug){
            ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
            ConsentInformation.getInstance(context).addTestDevice("YOUR_TEST_DEVICE_ID");
        }
    }

    // Устанавлилваем рейтинг r переменной и local записи в преференс.
    public int getR(){
        r = read();
        return r;
    }

    // Установка рейтинга R
    public void setR(int r){
        this.r = r;
        write(r);
    }

    // Записываем значение в преференс.
    private void write(int r){
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(REKLAMA,r);
        editor.apply();
    }

    // Читаем значение из преференс.
    private int read(){
        r = preference.getInt(REKLAMA,0);
        return r;
    }

    /**
     * flag для инициализации interstitial - обьявления,
     * setR - счетчик, после KLIKI перестает считать.
     */
    public void flag(boolean reklama, boolean train){
        // Increments only while below KLIKI and only when train is true, so the stored value stops
        // at 5; from 4 one call gives 5, and further calls leave it at 5.
        if (getR() < KLIKI && train) setR(getR() + 1);
        if (getR() >= KLIKI && reklama){
            // A new ad object is built on every qualifying call, replacing any earlier one in the
            // public field.
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(context.getString(R.string.shestigrannik_interstitial_ad_unit_id));
            ConsentInformation.getInstance(context);
            if (CompatUtils.KitKat_2()) {
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // PERSONALIZED loads a plain request; NON_PERSONALIZED adds npa=1 through
                        // the AdMob adapter extras; any other status, and a failed update, loads
                        // nothing.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                AdRequest adRequest = new AdRequest.Builder().build();
                                interstitial.loadAd(adRequest);
                                break;
                            case NON_PERSONALIZED:
                                Bundle extras = new Bundle();
                                extras.putString("npa", "1");
                                AdRequest request = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                        .build();
                                interstitial.loadAd(request);
                                break;
                            default:
                                break;
                        }
                        return;
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                    }
                });
            } else {
                // Without the consent check a plain request with no npa extra is loaded directly.
                AdRequest adRequest = new AdRequest.Builder().build();

                interstitial.loadAd(adRequest);
            }
        }
    }

    public void display(){
        // Resetting to 0 after display means five more counted taps are needed before the next
        // load.
        if (getR() >= KLIKI){
            displayInterstitial();
            setR(0);
        }
    }

    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {

        // Forwards to CompatUtils.KitKat() only when CompatUtils.KitKat_2() returns true;
        // otherwise nothing happens.
        if (CompatUtils.KitKat_2()){
            CompatUtils.KitKat();
        }
    }
}
