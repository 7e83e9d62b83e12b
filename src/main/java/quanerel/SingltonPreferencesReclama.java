/*
 * Keeps one shared instance that counts list taps in SharedPreferences and, once the count reaches
 * fifty, loads a single static AdMob interstitial through a consent check. The constructor creates
 * that interstitial and getAd hands it out, so getAd returns null until an instance has been
 * built. flag raises the counter and starts loading; display checks the same threshold and resets
 * the counter. The counter uses the same file and key as PreferencesReklama, so the two classes
 * share one value.
 */
package quanerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import valdelio.alex1001000r.R;

import unnamed.CompatUtils;

public class SingltonPreferencesReclama {

    private static SingltonPreferencesReclama singleton;
    private Context context;
    private SharedPreferences preference;
    private int r = 0;
    private final int KLIKI = 50;
    public static final String APP_PREFERENCES = "reklama";
    public static final String REKLAMA = "1";
    /**
     * Static, so the ad object outlives instances; every constructor run, including direct calls
     * to the public constructor, replaces it.
     */
    private static InterstitialAd interstitial;
    private String[] publisherIds = new String[1];
    private ConsentInformation consentInformation;
    private final String TAG = "reklama";
    /**
     * debug - для отладки
     */
public SingltonPreferencesReclama (Context context, boolean debug){
    this.context = context;
    preference = context.getSharedPreferences(APP_PREFERENCES,Context.MODE_PRIVATE);
    consentInformation = ConsentInformation.getInstance(context);
    publisherIds[0] = context.getString(R.string.publisherIds);
    /**
     * Создаем обьект InterstitialAd
     */
    interstitial = new InterstitialAd(context);
    // Every later load in flag reuses this one object and its ad unit id.
    interstitial.setAdUnitId(context.getString(R.string.shestigrannik_interstitial_ad_unit_id));
    // With debug on, the consent SDK treats the device as inside the EEA and the given test device
    // id is registered.
    if (debug){
        Log.d(TAG,"test");
        ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        ConsentInformation.getInstance(context).addTestDevice("YOUR_TEST_DEVICE_ID");
    }
}

    /**
     * Singlton для создание класса только один раз
     */
    public static SingltonPreferencesReclama getInstance(Context context, boolean debug){
    // Only the first call builds the instance; later calls return it unchanged and ignore their
    // context and debug arguments.
    if (singleton == null){
        singleton = new SingltonPreferencesReclama(context,debug);
    }
    return singleton;
}

    /**
     * метод для помещение объекта InterstitialAd за предела класса
     */
    public static InterstitialAd getAd(){
        return interstitial;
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
     * flag для загрузки interstitial - обьявления,
     * setR - счетчик, после KLIKI перестает считать.
     */
    public void flag(boolean reklama, boolean train){
        // With KLIKI at 50 the stored count stops at 50; from 49 one train call gives 50 and
        // starts a load.
        if (getR() < KLIKI && train) setR(getR() + 1);
        // Every call at or above the threshold with reklama true issues another load on the same
        // static interstitial.
        if (getR() >= KLIKI && reklama){
            Log.d(TAG,"load");
            ConsentInformation.getInstance(context);
            if (CompatUtils.KitKat_2()) {
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // PERSONALIZED loads a plain request, NON_PERSONALIZED sends npa=1 in the
                        // AdMob adapter extras; other statuses and a failed update load nothing.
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
                AdRequest adRequest = new AdRequest.Builder().build();

                interstitial.loadAd(adRequest);
            }
        }
}

    public void display(){
    // Resetting to 0 means fifty more counted taps before flag loads again.
    if (getR() >= KLIKI){
        displayInterstitial();
        setR(0);
    }
}

    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {

        // Forwards to CompatUtils.KitKat() only when CompatUtils.KitKat_2() returns true.
        if (CompatUtils.KitKat_2()){
            CompatUtils.KitKat();
        }
    }

    /**
     * Writes msg to logcat at debug level under the tag reklama.
     */
    public void log(String msg){
        Log.d(TAG,msg);
    }
}
