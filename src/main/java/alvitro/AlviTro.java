/*
 * Lists three datasheet sites and, when one is tapped, opens the browser on that site's search for
 * the term passed in the "internet" extra. onCreate loads the banner ad only after a consent
 * check, starts the PreferencesReklama helper, keeps the search term in the field www and fills
 * the list. onItemClick calls the helper's display() before each link is opened.
 */
package alvitro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import consentInformation.MyConsentInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quanerel.PreferencesReklama;

import valdelio.alex1001000r.R;

import unnamed.CompatUtils;

public class AlviTro extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Search term from the launching intent; onItemClick appends it unchanged to each site's URL.
     */
    private String www;
    private final String INTERNET = "internet";
    /**View admob*/
    AdView mAdView;
    AdRequest adRequest;

    PreferencesReklama preferencesReklama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_code_internet);

        //Init admob
        String publisherIds = this.getString(R.string.publisherIds);
        mAdView = findViewById(R.id.adView);
        MyConsentInformation myConsentInformation = new MyConsentInformation(this, publisherIds, mAdView, false);
        // An ad is requested only when the consent helper reports the location as neither in the
        // EEA nor unknown.
        if(!(myConsentInformation.isRequestLocationInEeaOrUnknown())) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        preferencesReklama = new PreferencesReklama(this, false);
        preferencesReklama.flag(true, true);

        Intent i = getIntent();
        www = i.getStringExtra(INTERNET);

        // This local array shadows the field www for the rest of onCreate, so the list shows site
        // names while onItemClick still reads the search term.
        String[] www = {
            getResources().getString(R.string.www_alldatasheet_com),
            getResources().getString(R.string.www_datasheetcatalog_com),
            getResources().getString(R.string.www_datasheetspdf_com)
        };

        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>(
                www.length);
        Map<String, Object> m;

        for (int n = 0; n < www.length; n++) {
            m = new HashMap<String, Object>();
            m.put(ATTRIBUTE_NAME_TEXT, www[n]);
            data.add(m);
        }

        String[] from = {ATTRIBUTE_NAME_TEXT};
        int[] to = {R.id.tvText};

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.my_list_view,
                from, to);

        lvInternet = findViewById(R.id.internet);
        lvInternet.setAdapter(adapter);
        lvInternet.setOnItemClickListener(this);
    }

    ListView lvInternet;
    /**
     * Declared after onCreate but, as an instance field, it is set when the activity is built,
     * before onCreate reads it.
     */
    final String ATTRIBUTE_NAME_TEXT = "text";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        preferencesReklama.display();

        if (id == 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.alldatasheet.com/view.jsp?Searchword=".concat(www))));
        }
        if (id == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://search.datasheetcatalog.net/key/".concat(www))));
        }
        if (id == 2) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.datasheetspdf.com/datasheet/".concat(www))));
        }


    }

    @Override
    protected void onDestroy() {

        CompatUtils.KitKat();

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        preferencesReklama.flag(true, false);

    }

    @Override
    protected void onPause() {

        CompatUtils.KitKat();

        super.onPause();
    }
}
