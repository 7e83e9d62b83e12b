/*
 * Expands abbreviations in a column text using two parallel string-array resources, where abrev[i]
 * is replaced by vse_nazvanie[i].
 */
package adapter;

import android.content.Context;

import valdelio.alex1001000r.R;

public class AbreviatureAdapter {


    private String[] abrev;
    private String[] vse_nazvanie;
    private String stolbec;
    private Context context;
    private String TAG = "Abreviatura";
    private StringBuffer sb;

    public AbreviatureAdapter(Context context, String stolbec) {
        this.context = context;
        this.stolbec = stolbec;
        sb = new StringBuffer(stolbec);
        abrev = context.getResources().getStringArray(R.array.abrev);
        vse_nazvanie = context.getResources().getStringArray(R.array.vse_nazvanie);

    }

    public String abreviature() {
        for (int i = 0; i < abrev.length; i++) {
            if (stolbec.contains(abrev[i])) {
                // Only the first occurrence of each abbreviation is replaced. sb and stolbec hold
                // the same text after every step, so indexes taken from stolbec fit sb, and later
                // entries also search text inserted by earlier ones.
                sb.replace(stolbec.indexOf(abrev[i]), (abrev[i].length() + stolbec.indexOf(abrev[i])), vse_nazvanie[i]);
                stolbec = sb.toString();
            }
        }
        return stolbec;
    }


}
